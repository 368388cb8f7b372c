/*
 * Single-method callback that PasswordValidateCallback calls through the static
 * ContextTools.refreshListener field.
 */
package com.dorsarex.util;

import com.dorsarex.model.ShopBankAccount;

/**
 * Receives the user's bank account once it is loaded; null when none is bound.
 */
public interface ShopBankAccountListener {
    void onBankAccountLoaded(ShopBankAccount account);
}
