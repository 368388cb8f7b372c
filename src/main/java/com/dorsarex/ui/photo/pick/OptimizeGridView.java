/*
 * A GridView that, after measuring, pads an adapter implementing PaddableList with placeholder
 * items so that the last row is full. Nothing is done when the column count is AUTO_FIT or the
 * adapter is not a PaddableList.
 */
package com.dorsarex.ui.photo.pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class OptimizeGridView extends GridView {

	public OptimizeGridView(Context context) {
		super(context);
	}

	public OptimizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptimizeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int columnCount = getNumColumns();
		if (columnCount == AUTO_FIT) {
			return;
		}
		Adapter adapter = getAdapter();
		if (adapter instanceof PaddableList<?>) {
			int count = adapter.getCount();
			// For example, 7 items in 3 columns leave a remainder of 1, so 2 placeholders are
			// added, making 9.
			int remainder = count % columnCount;
			if (remainder != 0) {
				int padding = columnCount - remainder;
				@SuppressWarnings("unchecked")
				PaddableList<Object> list = (PaddableList<Object>) adapter;
				List<Object> items = new ArrayList<Object>();
				// The current items are copied into a new list, placeholders follow them, and the
				// adapter gets that list.
				items.addAll(list.getItems());
				for (int i = 0; i < padding; i++) {
					items.add(list.createPlaceholder());
				}
				( (PaddableList<Object>) adapter).setItems(items);
			}
		}
	}
}
