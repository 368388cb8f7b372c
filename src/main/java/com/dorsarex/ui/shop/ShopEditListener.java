/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.dorsarex.ui.shop;

public interface ShopEditListener {
}
