/*
 * One bottom-bar menu: a root view whose background the setters change, with a text label inside
 * it.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class BottomSingleMenu extends FrameLayout {
	
	private View root;
	private TextView textLabel;

	public BottomSingleMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_bottom_single_menu, this, true);
		root = layout.findViewById(R.id.root);
		textLabel = (TextView)root.findViewById(R.id.text);
	}

	/**
	 * colorId is a color resource resolved through getResources, and the label text comes from a
	 * string resource.
	 */
	public void setMenuResources(int drawableId, int colorId, int textResId) {
		root.setBackgroundResource(drawableId);
		textLabel.setTextColor(getResources().getColor(colorId));
		textLabel.setText(textResId);
	}

	/**
	 * Unlike setMenuResources, colorId goes straight to setTextColor as an ARGB color, and the
	 * text is a plain string.
	 */
	public void setMenuContent(int drawableId, int colorId, String text) {
		root.setBackgroundResource(drawableId);
		textLabel.setTextColor(colorId);
		textLabel.setText(text);
	}
}
