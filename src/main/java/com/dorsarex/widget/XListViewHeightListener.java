/*
 * Stores the header content's height on the list once a layout pass has given it a real size. It
 * then unregisters itself, so each registration runs only once.
 */
package com.dorsarex.widget;

import android.view.ViewTreeObserver;

class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    XListViewHeightListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.headerHeight = listView.headerContent.getHeight();
        ViewTreeObserver observer = listView.getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this);
    }

}
