/*
 * Card-like view with a title and a prompt line inside an inflated container, offering two preset
 * looks plus setters for text, colours, sizes, gravity and background. applyStyle applies a
 * preset, and the single setters can be called afterwards to override one property. The colour
 * setters take colour resource ids and resolve them through the context, whereas
 * setBackgroundARGBColor takes a ready colour value.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

public class CustomSpecialEditionView extends LinearLayout {

	/**
	 * These fields are public, so callers can also change the inner views directly.
	 */
	public Context context = null;

	public View container;
	public TextView titleView;
	public TextView promptView;

	public static final int STYLE_ALBUM = 1;
	public static final int STYLE_BASIC = 2;

	public CustomSpecialEditionView(Context context) {
		this(context, null);
	}

	public CustomSpecialEditionView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		LayoutInflater.from(getContext()).inflate(
				R.layout.custom_special_edition_view, this, true);

		container = findViewById(R.id.ui_ll_csstv);
		this.titleView = (TextView) findViewById(R.id.ui_tv_csstv_title);
		this.promptView = (TextView) findViewById(R.id.ui_tv_csstv_prompt);

	}

	public void applyStyle(int style) {
		switch (style) {
		case STYLE_ALBUM:

			setTitleTextSize(23);
			setTitleTextClolor(R.color.ms_white0);
			setPromptTextSize(15);
			setPromptTextClolor(R.color.ms_white0);

			container.setBackgroundResource(R.drawable.bg_gradient_album);

			break;

		case STYLE_BASIC:
			// INVISIBLE rather than GONE keeps the icon's space in the layout, so the text does
			// not shift.
			View v = (View) findViewById(R.id.ui_iv_csev_icon);
			v.setVisibility(View.INVISIBLE);
			setTitleTextSize(27);
			setTitleTextClolor(R.color.ms_most_black);
			// The basic style changes only the prompt's size, so its colour stays as it was
			// before.
			setPromptTextSize(16);

			// Padding is left 0, then 13, 13 and 20 for top, right and bottom, each passed through
			// ContextTools.dpToPx. This replaces any padding the layout gave the container.
			container.setPadding(0, ContextTools.dpToPx(context, 13),
					ContextTools.dpToPx(context, 13),
					ContextTools.dpToPx(context, 20));

			container.setBackgroundColor(context.getResources().getColor(
					R.color.ms_white0));
			break;

		// Any other style value leaves the view unchanged.
		default:
			break;
		}
	}

	public void setTexts(String title, String prompt) {
		titleView.setText(title);
		promptView.setText(prompt);
	}

	/**
	 * Unlike the text colour setters, this takes a colour value such as 0xFFFFFFFF, not a resource
	 * id.
	 */
	public void setBackgroundARGBColor(int color) {

		container.setBackgroundColor(color);
	}

	/**
	 * Gravity positions the text inside each TextView; the views keep their own place in the
	 * layout.
	 */
	public void setInCenter(boolean center) {
		if (center) {

			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			promptView.setGravity(Gravity.CENTER_HORIZONTAL);

		} else {
			titleView.setGravity(Gravity.LEFT);
			promptView.setGravity(Gravity.LEFT);
		}
	}

	public void setPromptTextClolor(int color) {
		// The argument is a colour resource id and is replaced by the resolved colour value before
		// use.
		color = context.getResources().getColor(color);
		promptView.setTextColor(color);

	}

	public void setPromptTextSize(int size) {
		promptView.setTextSize(size);

	}

	/**
	 * Sets one colour on both the title and the prompt.
	 */
	public void setTextClolor(int color) {
		color = context.getResources().getColor(color);
		titleView.setTextColor(color);
		promptView.setTextColor(color);

	}

	public void setTitleTextClolor(int color) {
		color = context.getResources().getColor(color);
		titleView.setTextColor(color);

	}

	public void setTitleTextSize(int size) {
		titleView.setTextSize(size);

	}

}
