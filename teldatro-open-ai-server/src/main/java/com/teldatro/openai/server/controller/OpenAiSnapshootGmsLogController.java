package com.teldatro.openai.server.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>
 *  前端控制器
 * </p>
 */
@Controller
@RequestMapping("/openAiSnapshootGmsLog")
public class OpenAiSnapshootGmsLogController {

}
