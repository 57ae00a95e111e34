/*
 * A plain controller under /system/openAiModelEnterprise with no handler methods, so it serves
 * nothing.
 */
package com.teldatro.openai.server.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/system/openAiModelEnterprise")
public class OpenAiModelEnterpriseController {
}
