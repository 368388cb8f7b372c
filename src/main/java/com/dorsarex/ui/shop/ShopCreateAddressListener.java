/*
 * A single callback, onAction, that takes no arguments and returns nothing.
 */
package com.dorsarex.ui.shop;

public interface ShopCreateAddressListener
{

    public abstract void onAction();
}
