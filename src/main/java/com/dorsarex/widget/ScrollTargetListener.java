/*
 * A list scroll listener that is also told of a target view.
 */
package com.dorsarex.widget;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollTargetListener extends AbsListView.OnScrollListener {
	public void onScrollTarget(View targetView);
}
