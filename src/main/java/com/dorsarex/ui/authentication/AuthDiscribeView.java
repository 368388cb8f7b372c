/*
 * A tip row view that inflates layout_auth_discribe into itself and shows a value string in its
 * value TextView.
 */
package com.dorsarex.ui.authentication;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class AuthDiscribeView extends LinearLayout {

	private TextView mTvValue;

	public AuthDiscribeView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View parentView = inflater.inflate(R.layout.layout_auth_discribe,
				this, true);

		mTvValue = (TextView) parentView.findViewById(R.id.value);
	}

	/**
	 * The value is parsed as HTML, so tags in the string are shown as formatting rather than as
	 * text.
	 */
	public void setValue(String value) {
		mTvValue.setText(Html.fromHtml(value));
	}
}
