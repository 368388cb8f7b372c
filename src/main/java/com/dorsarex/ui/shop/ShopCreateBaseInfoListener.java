/*
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
package com.dorsarex.ui.shop;

public interface ShopCreateBaseInfoListener
{
}
