/*
 * Click listener that forwards any click on its view to the fragment's onAddressCommentSetDone,
 * whichever view was clicked.
 */
package com.dorsarex.ui.common;

import android.view.View;

/**
 * 地址备注设置完成的回调
 */
final class AddressCommentSetDoneListener implements View.OnClickListener {

    final AddressDespFragment fragment;

    AddressCommentSetDoneListener(AddressDespFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onAddressCommentSetDone();
    }
}
