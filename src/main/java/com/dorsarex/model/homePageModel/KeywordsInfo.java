/*
 * isKeywords defaults to false, so a new instance reads as a category until it is set.
 */
package com.dorsarex.model.homePageModel;

import com.dorsarex.model.CategoryParentBO;

/**
 * 搜索关键词, or a category when isKeywords is false.
 */
public class KeywordsInfo {
    public String keyword;
    public boolean isKeywords;
    public Long categoryId;
    public CategoryParentBO categoryVO;

    public KeywordsInfo() {
    }
}
