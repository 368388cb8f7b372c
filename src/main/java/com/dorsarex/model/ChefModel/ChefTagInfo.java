/*
 * authedTag is primitive, so an unset tag reads as false.
 */
package com.dorsarex.model.ChefModel;

/**
 * 家厨标签
 */
public class ChefTagInfo {
    /** 已认证 */
    public boolean authedTag;

    public ChefTagInfo() {
    }
}
