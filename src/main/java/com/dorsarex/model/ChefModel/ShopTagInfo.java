/*
 * Two plain strings; either stays null when the server omits it.
 */
package com.dorsarex.model.ChefModel;

/**
 * 店铺横幅: its text and the page it opens.
 */
public class ShopTagInfo {
    public String banner;
    public String redirectUrl;

    public ShopTagInfo() {
    }
}
