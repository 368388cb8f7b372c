/*
 * SELECT_NONE and SELECT_ALL follow the linked city and country switches; NORMAL covers every
 * other change.
 */
package com.dorsarex.adapter;

// 表格切换模式
public enum SelectionMode {
    NORMAL,
    SELECT_ALL,
    SELECT_NONE
}
