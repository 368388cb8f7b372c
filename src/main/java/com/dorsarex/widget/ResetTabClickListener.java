/*
 * Click handler that calls toggleExpand on CategoriesExpandTabView, whatever view was clicked.
 */
package com.dorsarex.widget;

import android.view.View;

class ResetTabClickListener implements View.OnClickListener {
    final CategoriesExpandTabView view;

    ResetTabClickListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onClick(View v) {
        this.view.toggleExpand();
    }
}
