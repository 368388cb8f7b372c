/*
 * When the popup is dismissed, unchecks CategoriesExpandTabView's toggleView, but only when its
 * toggleButton field is non-null.
 */
package com.dorsarex.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CategoriesExpandTabView view;

    PopupDismissListener(CategoriesExpandTabView categoriesExpandTabView) {
        this.view = categoriesExpandTabView;
    }

    @Override
    public void onDismiss() {
        if (this.view.toggleButton != null) {
            this.view.toggleView.setChecked(false);
        }
    }
}
