/*
 * Public-field holder carrying a single shop id.
 */
package com.dorsarex.model;

/**
 * 闪电开门model类
 */
public class OpenShop {
    public int shopId;
}
