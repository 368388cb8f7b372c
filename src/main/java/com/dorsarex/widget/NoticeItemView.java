/*
 * A notice row with an icon, text and arrow. setNotice loads the icon and sets the text. It makes
 * the row clickable only when a target URL is given, and then opens that URL through
 * NoticeClickListener.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class NoticeItemView extends LinearLayout {

	private ImageView iconView;
	private TextView noticeText;
	private ImageView arrowView;

	public NoticeItemView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View container = inflater.inflate(R.layout.view_notice_item, this, true);
		iconView = (ImageView) container.findViewById(R.id.icon);
		noticeText = (TextView) container.findViewById(R.id.notice);		
		arrowView = (ImageView) container.findViewById(R.id.arrow);
	}

	public void setNotice(String iconUrl, String notice, String url) {
		Context context = getContext();
		// With no icon URL the plain white drawable is set. Otherwise Picasso shows that same
		// drawable while loading and on error, so a reused row does not keep an earlier icon.
		if(TextUtils.isEmpty(iconUrl)){
			iconView.setImageResource(R.drawable.bg_pure_white);
		} else {
			com.squareup.picasso.Picasso.with(context).load(iconUrl)
			  .error(R.drawable.bg_pure_white)
			  .placeholder(R.drawable.bg_pure_white)
			  .into(iconView);
		}
		noticeText.setText(notice);
		// An empty URL disables the row, hides the arrow and removes any listener left from an
		// earlier call on a reused view.
		if (TextUtils.isEmpty(url)) {
			setEnabled(false);
			arrowView.setVisibility(View.GONE);
			setOnClickListener(null);
		} else {
			setEnabled(true);
			arrowView.setVisibility(View.VISIBLE);
			setOnClickListener(new NoticeClickListener(this, url, context));
		}		
	}	
}
