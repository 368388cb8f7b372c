/*
 * Success message view with a title line and a prompt line. Their starting text can come from two
 * XML attributes, and the setters can change it or hide the prompt later.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.StyleableIds;
import com.dorsarex.android.seller.R;

/**
 * 成功提示页,提示信息可变
 * 
 */
public class CustomSuccessPromptView extends LinearLayout {

	private Context context = null;
	private TextView successView;
	private TextView promptView;

	public CustomSuccessPromptView(Context context) {
		this(context, null);
	}

	public CustomSuccessPromptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.custom_success_prompt_view, this, true);
		this.successView = (TextView) findViewById(R.id.tv_cspv_title);
		this.promptView = (TextView) findViewById(R.id.tv_cspv_title2);
		
		// Styleable index 0 feeds the title and index 1 feeds the prompt. Both values are copied
		// out before recycle returns the array, which must not be read afterwards.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomSuccessPromptView);
		// 获取hint属性
		CharSequence success= a.getText(0);
		CharSequence prompt = a.getText(1);
		a.recycle();
		// 如果存在hint, set之
		if (!TextUtils.isEmpty(success)) {
			// The first attribute becomes a hint, not text, so text from setSuccessInfo is shown
			// in its place.
			this.successView.setHint(success);
		}
		// A missing or empty attribute leaves the layout's own text in place.
		if (!TextUtils.isEmpty(prompt)) {
			this.promptView.setText(prompt);
		}
	}
	
	public void hidePrompt(){
		// GONE frees the prompt's space in the layout; setPromptInfo changes the text but does not
		// make the prompt visible again.
		promptView.setVisibility(View.GONE);
	}
	
	public void setPromptInfo(String prompt){
		promptView.setText(prompt);
	}

	public void setSuccessInfo(String success) {
		successView.setText(success);
	}
}
