/*
 * Code written first on each track line: 0 header, 1 content.
 */
package com.dorsarex.tracking;

/**
 * 记录类型
 */
enum LogLineType {
    /**
     * 头部信息
     */
    HEADER(0),

    /**
     * 事件信息
     */
    CONTENT_ITEM(1);

    LogLineType(int code) {
        this.code = code;
    }

    int code;
}
