/*
 * PasswordSubmitListener calls it through the static ContextTools.cookieListener field.
 */
package com.dorsarex.util;

/**
 * Receives the string a dialog produced, such as the token from the password check.
 */
public interface StringValueListener {
    void onStringResult(String value);
}
