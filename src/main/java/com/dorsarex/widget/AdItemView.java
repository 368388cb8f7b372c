/*
 * Row view that shows one advertisement as an icon, a text label, an optional arrow and a divider
 * line. The constructor inflates the item layout and caches the child views, so setData and
 * hideDivider can be called any time after that. setData loads the icon from its URL with Picasso,
 * or shows a plain white background when there is none, and makes the row clickable only when the
 * ad has a URL.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.AdInfo;

public class AdItemView extends RelativeLayout {
	private View itemView;
	private ImageView iconView;
	private ImageView arrowView;
	private TextView labelView;
	private View lineView;
	
	public AdItemView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// With attachToRoot true, inflate returns this layout itself, so the click listener and
		// enabled state set on itemView apply to the whole row.
		itemView = LayoutInflater.from(context).inflate(R.layout.layout_ad_item, this, true);
		iconView = (ImageView) itemView.findViewById(R.id.icon);
		arrowView = (ImageView) itemView.findViewById(R.id.arrow);
		labelView = (TextView) itemView.findViewById(R.id.label);
		lineView = (View) itemView.findViewById(R.id.line);
	}
	
	public void hideDivider() {
		lineView.setVisibility(GONE);
	}
	
	public void setData(final AdInfo data) {
		final Context context = getContext();
		if (TextUtils.isEmpty(data.icon)) {
			iconView.setImageResource(R.drawable.bg_pure_white);
		} else {
			com.squareup.picasso.Picasso.with(context).load(data.icon).error(R.drawable.bg_pure_white).placeholder(R.drawable.bg_pure_white).into(iconView);
		}
		labelView.setText(data.content);
		// Without a URL the listener is cleared and the row disabled, so a view reused from an ad
		// that had a URL does not keep its old click behaviour.
		if (TextUtils.isEmpty(data.url)) {
			arrowView.setVisibility(GONE);
			itemView.setOnClickListener(null);
			itemView.setEnabled(false);
		} else {
			arrowView.setVisibility(VISIBLE);
			itemView.setOnClickListener(new AdClickListener(this, data, context));
			itemView.setEnabled(true);
		}
	}
}
