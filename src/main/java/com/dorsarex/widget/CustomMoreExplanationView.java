/*
 * Wraps an input box, a remaining-count label and an optional title from an inflated layout.
 * Callers set hints, text, a title and a length limit, and read the input back with getText. When
 * a positive limit is set, a MoreExplanationTextWatcher bound to this view is attached to the
 * input. returnListener holds the callback given to setOnReturnContentListener.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomMoreExplanationView extends LinearLayout {
	public EditText inputView;
	
	public TextView remainingView;
	
	private TextView titleView;
	
	public Context context = null;
		
	public int maxInputSize = 0;
	
	private View rootView;
	
	ExplanationListener returnListener;

	public CustomMoreExplanationView(Context context) {
		this(context, null);
	}
	
	public CustomMoreExplanationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;		
		// With attachToRoot true, inflate returns this view, so the root lookup searches the newly
		// inflated children.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_more_explanation_view, this, true).findViewById(R.id.root);
		inputView = (EditText)rootView.findViewById(R.id.ui_et_aafm_advise);
		remainingView = (TextView)rootView.findViewById(R.id.ui_tv_aafm_remaining);
		titleView = (TextView)rootView.findViewById(R.id.ui_et_cmev_title);
	}	
	
	public void applyStyle() {
		rootView.setBackgroundResource(R.color.ms_group_divider);
		// The divider-colored background shows only in the 1-pixel side padding, which looks like
		// a thin left and right border.
		rootView.setPadding(1, 0, 1, 0);

		Resources res = this.getResources();
        // getDimension already returns pixels, so the size is applied in pixel units to avoid
        // scaling it a second time.
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.size_t11));
	}
	
	public String getText() {
		return inputView.getText().toString();
	}
	
	public void setHint(int resId) {
		inputView.setHint(resId);
	}
	
	public void setHint(String hint) {
		inputView.setHint(hint);
	}
	
	public void setMaxInputSize(int maxSize) {
		maxInputSize = maxSize;
		// A limit of 0 or less only stores the value. It leaves the counter text alone and
		// attaches no watcher. Each call with a positive limit adds another watcher.
		if (maxInputSize > 0) {
			remainingView.setText(maxInputSize + "");
			inputView.addTextChangedListener(new MoreExplanationTextWatcher(this));
		}
	}
	
	public void setOnReturnContentListener(final ExplanationListener listener) {
		returnListener = listener;
	}
	
	public void setText(String s) {
		// A null argument leaves the current text unchanged, while any other value replaces the
		// whole text.
		if (s != null) {
			inputView.setText("");
			inputView.append(s);
		}
	}
	
	public void setTitle(String title) {
		// A null or empty title leaves the title view as it was, hidden or showing an earlier
		// title.
		if(!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}
	
}
