/*
 * Holds an id and a name, both null until assigned.
 */
package com.dorsarex.model.homePageModel;

/**
 * 店铺菜单分类
 */
public class GoodsCategory {
    public Long id;
    public String name;

    public GoodsCategory() {
    }
}
