/*
 * Holds the name text view of a recycled keyword grid cell.
 */
package com.dorsarex.widget;

import android.widget.TextView;

final class KeywordViewHolder {
	
	TextView nameView;
	
	final KeywordsAdapter adapter;
	
	KeywordViewHolder(KeywordsAdapter adapter) {
		this.adapter = adapter;
	}
}
