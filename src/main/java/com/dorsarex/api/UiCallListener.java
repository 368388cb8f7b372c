/*
 * Minimal UI outcome callback: success carries a data object, failure an int code.
 */
package com.dorsarex.api;

public interface UiCallListener {
    public void onSuccess(Object dataModel);
    public void onFailed(int code);
}
