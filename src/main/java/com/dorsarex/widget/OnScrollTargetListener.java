/*
 * A list scroll listener that is also handed a target view.
 */
package com.dorsarex.widget;

import android.view.View;
import android.widget.AbsListView;

public interface OnScrollTargetListener extends AbsListView.OnScrollListener {
	public void onScrollTarget(View targetView);
}
