/*
 * Forwards a click on its view to ImageEditActivity.onClickIcon.
 */
package com.dorsarex.ui.common;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
    IconClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    final ImageEditActivity activity;
    @Override
    public void onClick(View view) {
        activity.onClickIcon();
    }
}
