/*
 * Runnable that ShareInfoBridge posts to the UI thread to show or hide WebViewActivity's share
 * button.
 */
package com.dorsarex.ui.common;

import android.view.View;

import com.dorsarex.android.seller.R;

class ShareButtonUpdater implements Runnable {

    final ShareInfoBridge bridge;
    final boolean visible;

    ShareButtonUpdater(ShareInfoBridge bridge, boolean visible) {
        this.bridge = bridge;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            bridge.activity.shareButton.setImageResource(R.drawable.btn_share_green_selector);
            bridge.activity.shareButton.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the button's space from the layout; the image resource is set only
            // when the button is shown.
            bridge.activity.shareButton.setVisibility(View.GONE);
        }
    }
}
