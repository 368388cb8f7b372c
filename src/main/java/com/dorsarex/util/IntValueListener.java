/*
 * Callback that dialogs in this package reach through a static ContextTools field.
 */
package com.dorsarex.util;

/**
 * Receives the number a dialog produced.
 */
public interface IntValueListener {
    void onCountSelected(int count);
}
