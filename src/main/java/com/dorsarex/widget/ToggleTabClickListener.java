/*
 * Click handler that closes CategoriesExpandTabView's popup through dismissPopup, ignoring which
 * view was clicked.
 */
package com.dorsarex.widget;

import android.view.View;

class ToggleTabClickListener implements View.OnClickListener {
    final CategoriesExpandTabView view;

    ToggleTabClickListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onClick(View v) {
        this.view.dismissPopup();
    }
}
