/*
 * Single hook through which a screen records a successful result, as OrderListActivity does with
 * RESULT_OK.
 */
package com.dorsarex.ui;

public interface OrderResultCallback {

    public void finishWithResult();

}
