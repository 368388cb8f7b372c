package com.dorsarex.baseui.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The {@code WheelViewAdapter} interface defines an adapter for supplying
 * item views to a wheel widget.
 */
public interface WheelViewAdapter {

	
	/**
	 * Returns the view shown at the given index; convertView may be an earlier view handed back
	 * for reuse.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	
	int getItemsCount();

	
	
	/**
	 * Supplies the view for a position that has no item.
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	
	void registerDataSetObserver(DataSetObserver observer);

	
	void unregisterDataSetObserver(DataSetObserver observer);
}
