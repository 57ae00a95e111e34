package com.teldatro.openai.server.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 快照标签关系表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/mark/label")
public class OpenAiSnapshootMarkLabelController {
}
