/*
 * Has no fields and only a no-argument constructor, so it carries nothing.
 */
package com.dorsarex.model.searchModel;

/**
 * 搜索配置
 */
public class SearchConfig {

    public SearchConfig() {
    }
}
