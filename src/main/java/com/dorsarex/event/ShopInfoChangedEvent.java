/*
 * Carries no data; its type alone is the signal to shop screens.
 */
package com.dorsarex.event;

/**
 * Tells the shop screens that the shop's information has changed.
 */
public class ShopInfoChangedEvent {

    public ShopInfoChangedEvent() {
    }
}
