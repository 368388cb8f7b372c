/*
 * Callback that receives one response object of any type.
 */
package com.dorsarex.bridge;

public interface ResponseCallback {
    void onResponse(Object msg);
}
