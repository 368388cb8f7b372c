/*
 * Adds no fields to SimpleResponse; the type alone names this reply.
 */
package com.dorsarex.model.ActivityModel;

/**
 * 店铺能否参加平台活动
 */
public class AuditStatusResponse extends SimpleResponse {

    public AuditStatusResponse() {
    }
}
