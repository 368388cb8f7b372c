/*
 * Holds a chat username and an activated flag, which is false by default.
 */
package com.dorsarex.model.homePageModel;

/**
 * 聊天账号
 */
public class ShopIMInfo {
    public String username;
    public boolean activated;

    public ShopIMInfo() {
    }
}
