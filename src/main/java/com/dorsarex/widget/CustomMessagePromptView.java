/*
 * Shows a tinted banner with an icon, a title, a description and a right-side indicator image, all
 * found in an inflated layout. applyStyle picks colors and icons from a MessageType value, and
 * setDescription or setData fill the text and show or hide the indicator. setOnCloseListener turns
 * the indicator into a close button and stores the callback in closeListener.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

public class CustomMessagePromptView extends LinearLayout {
	private TextView titleView;
	private TextView descView;
	private ImageView iconView;
	private ImageView indicatorView;
	private LinearLayout mainLayout;
	private Context context;
	
	/**
	 * Package-private and null until setOnCloseListener stores a callback.
	 */
	ActionCallback closeListener = null;
	
	public CustomMessagePromptView(Context context) {
		this(context, null);
	}
	
	public CustomMessagePromptView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		LayoutInflater.from(getContext()).inflate(R.layout.chef_task, this, true);
		this.context = context;
		mainLayout = (LinearLayout)findViewById(R.id.ui_ll_ct_main);
		// 242 of 255 makes the background about 95% opaque, so the content behind it shows through
		// slightly.
		mainLayout.getBackground().setAlpha(242);
		titleView = (TextView)findViewById(R.id.ui_tv_ct_title);	
		descView = (TextView)findViewById(R.id.ui_tv_shop_task_desc);
		iconView = (ImageView)findViewById(R.id.ui_iv_ct_icon);
		indicatorView = (ImageView)findViewById(R.id.ui_iv_cwdv_intro_indicator);
	}
	
	private void setLeftSmallIcon(int resId) {
		iconView.setBackgroundResource(resId);
	}
	
	private void setTextColor(int colorId) {
		// The argument is a color resource ID, not a color value, so it is resolved to a color
		// before being applied to both texts.
		titleView.setTextColor(this.getResources().getColor(colorId));
		descView.setTextColor(this.getResources().getColor(colorId));
	}
	
	private void setTextSize(float sp) {
		// TextView.setTextSize(float) takes scaled pixels, so both texts scale with the user's
		// font setting.
		titleView.setTextSize(sp);
		descView.setTextSize(sp);
	}
	
	public void applyStyle(MessageType type) {
		// Each case sets its own background color and icon. Values with no case fall to default,
		// which leaves the current look unchanged.
		switch (type.getValue()) {
		case 0:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_green));
			// setAlpha follows each setBackgroundColor so the new background gets the same 242
			// alpha the constructor applied. Case 6 skips this step.
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(R.drawable.task_icon);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		case 1:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_green));
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(R.drawable.task_icon);
			// Only case 1 replaces the description, with a fixed tip text, so any text set earlier
			// is overwritten.
			descView.setText("悦厨小贴士：关注家厨论坛，分享成功经验");
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		case 2:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_black));
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(R.drawable.express_icon);
			// Only case 2 makes the title visible, and it fills it from a string resource.
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(R.string.express_query);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);			
			break;
		case 3:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_red));
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(R.drawable.warning_icon);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		case 4:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_green));
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(com.dorsarex.android.seller.R.drawable.icon_task_success);
			// Case 4 hides the indicator, so the drawable set on the next line does not show until
			// the indicator is made visible again.
			indicatorView.setVisibility(View.GONE);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		case 5:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_orange));
			mainLayout.getBackground().setAlpha(242);
			iconView.setBackgroundResource(R.drawable.time_icon);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		case 6:
			mainLayout.setBackgroundColor(getResources().getColor(R.color.ms_gray));
			iconView.setBackgroundResource(R.drawable.warning_icon);
			indicatorView.setBackgroundResource(R.drawable.more_icon_white);
			break;
		default:
            break;
		}
	}
	
	public void setDescription(String desc, boolean hasMoreInfo) {
		descView.setText(desc);
		// Callers that pass true show the indicator image, and callers that pass false remove it
		// from the layout.
		if(hasMoreInfo)
			indicatorView.setVisibility(View.VISIBLE);
		else
			indicatorView.setVisibility(View.GONE);
	}
	
	public void setCenterVertical(final boolean center) {
		// The cast only works when the icon's parent is a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
		if(center)
			iconLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		else {
			// A value of 0 removes the centering rule, and the icon is then pinned 4dp below the
			// top instead.
			iconLp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			iconLp.topMargin = ContextTools.dpToPx(context, 4.0f);
		}
	}
	
	public void setData(String description) {
		// Unlike setDescription, this always shows the indicator.
		indicatorView.setVisibility(View.VISIBLE);
		descView.setText(description);
	}
	
	public void setOnCloseListener(final ActionCallback listener) {
		closeListener = listener;	
		indicatorView.setVisibility(View.VISIBLE);
		indicatorView.setBackgroundResource(R.drawable.homepage_bottom_couponinfo_prompt_ui_close);
		// PromptClickListener gets this whole view, not the callback, and the callback stays
		// reachable through closeListener.
		indicatorView.setOnClickListener(new PromptClickListener(this));
	}
}
