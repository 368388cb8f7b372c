/*
 * Receives one string value; ShopCreateSetNameCallback passes the shop name here.
 */
package com.dorsarex.ui.shop;

public interface ShopNameSetListener
{

    public abstract void onValueSet(String value);
}
