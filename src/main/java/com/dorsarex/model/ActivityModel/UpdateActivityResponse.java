/*
 * Adds no fields to SimpleResponse; the type alone names this reply.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 保存活动详情的结果
 */
public class UpdateActivityResponse extends SimpleResponse {

    public UpdateActivityResponse() {
    }
}
