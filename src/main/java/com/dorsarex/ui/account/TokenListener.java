/*
 * Callback that receives a newly issued SMS token as a string.
 */
package com.dorsarex.ui.account;

public interface TokenListener {
    public void onTokenReceived(final String token);
}
