/*
 * Registers an empty REST controller at /system/openAiReportLabel. It declares no handler methods,
 * so it serves no routes.
 */
package com.teldatro.openai.server.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system/openAiReportLabel")
public class OpenAiSnapshootReportLabelController {
}
