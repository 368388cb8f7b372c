/*
 * Click handler that closes the popup of a CategoriesExpandTabView by calling its dismissPopup.
 */
package com.dorsarex.widget;

import android.view.View;

class CloseTabClickListener implements View.OnClickListener {
    final CategoriesExpandTabView view;

    CloseTabClickListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onClick(View v) {
        this.view.dismissPopup();
    }
}
