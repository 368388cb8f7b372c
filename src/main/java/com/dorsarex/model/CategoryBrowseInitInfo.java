/*
 * Bundles the starting state for category browsing: the selected id and level, the ids for three
 * levels, two titles, a category list and one category.
 */
package com.dorsarex.model;

import java.util.List;

public class CategoryBrowseInitInfo {
    public Integer selectedCategoryId;
    public Integer oneLevelCategoryId;
    public Integer twoLevelCategoryId;
    public Integer threeLevelCategoryId;
    public Integer selectedlevel;
    public String leftTitle;
    public String rightTitle;
    public List<Category> lists;
    public Category category;
}
