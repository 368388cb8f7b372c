package com.dorsarex.util;

/**
 * 应用类型 of a detect record (CPDetectInsert.mAppType). No value is used yet.
 */
public enum AppType {
}
