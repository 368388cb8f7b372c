/*
 * Row view for one tab: an icon, a type label, a count label, a toggle button and a separator
 * line, all taken from one inflated layout. ExpandTabView reads toggleButton and lineView
 * directly, and the setters change only what the row shows.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorsarex.android.seller.R;

public class CustomToggleButtonView extends LinearLayout{
	private Context context =null ;
	
	private ImageView iconView;
	private TextView typeView;
	private TextView countView;
	/**
	 * Public, because ExpandTabView reads this button and attaches its click listener to it.
	 */
	public  ToggleButton toggleButton;
	public TextView lineView;

	public CustomToggleButtonView(Context context) {
		this(context, null);
	}

	public CustomToggleButtonView(Context context, AttributeSet attrs) {
		super(context,attrs);
		
		this.context = context;
		LayoutInflater.from(getContext()).inflate(R.layout.custom_toggle_button, this, true); 
		this.iconView = (ImageView) findViewById(R.id.toggle_button_iv_image);
		this.typeView = (TextView) findViewById(R.id.toggle_button_tv_type);
		this.countView = (TextView) findViewById(R.id.toggle_button_tv_count);
		this.toggleButton = (ToggleButton) findViewById(R.id.toggle_button);
		this.lineView = (TextView) findViewById(R.id.toggle_button_line);
	}
	
	public void hideLine(){
		// GONE also removes the line's space; ExpandTabView calls this for its last tab.
		lineView.setVisibility(View.GONE);
	}
	
	public CharSequence getText(){
		 return typeView.getText();
	}
	
	public void setChecked(Boolean bool){
		// Only swaps the icon between the up and down drawables and leaves the toggle button's own
		// checked state untouched; a null Boolean throws when it is unboxed.
		if (bool) {
			iconView.setBackgroundResource(R.drawable.toggle_button_up);
		} else {
			iconView.setBackgroundResource(R.drawable.toggle_button_down);
		}
	}
	
	public void setCount(int count){
		// Concatenating with an empty string turns the number into its decimal text, so 12 becomes
		// "12".
		countView.setText(""+count);
	}
	
	public void setText(String type){
		typeView.setText(type);
	}
	
	
}
