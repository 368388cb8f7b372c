/*
 * Holds one option's display name; it stays null when unset.
 */
package com.dorsarex.model.ConfigModel;

/**
 * 首页排序方式
 */
public class HomeSortInfo {
    /** 排序方式名称，排序弹窗显示 */
    public String name;

    public HomeSortInfo() {
    }
}
