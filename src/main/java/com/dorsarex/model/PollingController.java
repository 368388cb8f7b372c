package com.dorsarex.model;

/**
 * 轮训管理类
 */
public class PollingController {
    /** 未确认数量轮训是否在运行中 */
    public boolean performing;

    /** 开关门中 */
    public boolean opening;
}
