package com.dorsarex.util;

/**
 * 进程状态 of a detect record (CPDetectInsert.mStatus). No value is used yet.
 */
public enum ProcessState {
}
