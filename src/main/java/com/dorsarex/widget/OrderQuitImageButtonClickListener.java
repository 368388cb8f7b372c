/*
 * Forwards every click to the button's doEditImage, whichever view was clicked.
 */
package com.dorsarex.widget;

import android.view.View;

final class OrderQuitImageButtonClickListener implements View.OnClickListener {

    final OrderQuitImageButton button;

    OrderQuitImageButtonClickListener(OrderQuitImageButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.doEditImage();
    }

}
