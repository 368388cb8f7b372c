/*
 * No fields are declared; only a no-argument constructor exists.
 */
package com.dorsarex.model.homePageModel;

/**
 * 点赞的人
 */
public class GoodsFansInfo {

    public GoodsFansInfo() {
    }
}
