/*
 * A REST controller under /system/openAiModelDataRelation with no handler methods, so it serves no
 * requests.
 */
package com.teldatro.openai.server.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/system/openAiModelDataRelation")
public class OpenAiModelDataRelationController {
}
