/*
 * Header tab with a title, a type label, an arrow icon and a ToggleButton, each looked up once in
 * the constructor from the inflated layout. setChecked keeps the arrow image and the toggle state
 * in step. getText and the color, size and right-title setters work on the type label.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorsarex.android.seller.R;

public class CategoriesExpandTabToggleButtonView extends LinearLayout {
	public ToggleButton toggleButton;
	private ImageView toggleIcon;
	private TextView leftTitleView;
	private TextView typeTextView;
	private TextView countTextView;
	private Context context = null;

	public CategoriesExpandTabToggleButtonView(Context context) {
		this(context, null);
	}

	public CategoriesExpandTabToggleButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.categories_expand_tab_toggle_button, this, true);
		toggleIcon = (ImageView)findViewById(R.id.toggle_button_iv_image);
		typeTextView = (TextView)findViewById(R.id.toggle_button_tv_type);
		countTextView = (TextView)findViewById(R.id.toggle_button_tv_count);
		toggleButton = (ToggleButton)findViewById(R.id.toggle_button);
		leftTitleView = (TextView)findViewById(R.id.actionbar_tv_title);

	}
	
	/**
	 * Returns the type label, the same text that setRightTitleText sets.
	 */
	public CharSequence getText() {
		return typeTextView.getText();
	}

	/**
	 * true shows the up arrow and false the down arrow. A null b throws when it is unboxed.
	 */
	public void setChecked(Boolean b){
		if (b) {
			this.toggleIcon.setBackgroundResource(R.drawable.categories_expand_tab_toggle_button_up);
		} else {
			this.toggleIcon.setBackgroundResource(R.drawable.categories_expand_tab_toggle_button_down);
		}
		toggleButton.setChecked(b);
	}

	/**
	 * Sets the separate left title view, not the label that getText reads.
	 */
	public void setLeftTitleText(String title){
		this.leftTitleView.setText(title);

	}

	public void setRightTitleText(String group) {
		this.typeTextView.setText(group);
	}

	public void setTextColor(int color) {
		typeTextView.setTextColor(color);
	}
	
	/**
	 * TextView.setTextSize(float) reads n as scaled pixels.
	 */
	public void setTextSize(int n) {
		typeTextView.setTextSize(n);
	}

	
}
