/*
 * Banner with an intro text over a main layout whose background is made slightly see-through. It
 * also has an indicator icon that is shown only when the second argument of setIntro is true.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomWarningDisplayView extends LinearLayout {

	private Context context;
	private TextView introView;
	private ImageView indicatorView;
	private LinearLayout mainLayout;
	


	public CustomWarningDisplayView(Context context) {
		this(context, null);
	}

	public CustomWarningDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.custom_warning_display_view, this, true);
		
	

		this.context = context;
		mainLayout = (LinearLayout) findViewById(R.id.ui_ll_cwdv_main);
		// Alpha 242 out of 255 leaves the background about 95% opaque. The layout must give this
		// view a background, or getBackground returns null here.
		mainLayout.getBackground().setAlpha(242);
		this.introView = (TextView) findViewById(R.id.ui_tv_cwdv_shop_intro);
		indicatorView = (ImageView) findViewById(R.id.ui_iv_cwdv_intro_indicator);

		
	}
	
	public void setIntro(String intro,boolean isCertify){
		introView.setText(intro);
		if(isCertify){
			indicatorView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the indicator's space, so the intro text does not move when the
			// indicator is hidden.
			indicatorView.setVisibility(View.INVISIBLE);
		}
	}
}
