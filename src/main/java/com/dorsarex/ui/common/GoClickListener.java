/*
 * Forwards a click on its view to ImageEditActivity.onGo.
 */
package com.dorsarex.ui.common;

import android.view.View;

final class GoClickListener implements View.OnClickListener {
    GoClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    final ImageEditActivity activity;
    @Override
    public void onClick(View v) {
        activity.onGo();
    }
}
