/*
 * Shows a refund row with a ring-circle avatar and a label. Both setters load the avatar from a
 * URL into the avatar's inner circleImage, resized to a square of the timeline_circle_length
 * dimension and center-cropped. They then set the label, either from a string resource or from a
 * plain string.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;

public class RefundItemView1 extends RelativeLayout {

	private RingCircleImageView avatar;
	private TextView label;

	public RefundItemView1(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.view_refund_item1, this, true);

		avatar = (RingCircleImageView) v.findViewById(R.id.avatar);
		label = (TextView) v.findViewById(R.id.label);
	}

	private void loadAvatar(String url) {
		// A null or empty URL skips loading and leaves whatever image the avatar already shows.
		if (!TextUtils.isEmpty(url)) {
			// The dimension is read in pixels and used for both sides, so the crop is always
			// square and matches the circle.
			int circleLen = getResources().getDimensionPixelSize(
					R.dimen.timeline_circle_length);

			Picasso.with(getContext()).load(url)
					.resize(circleLen, circleLen).centerCrop()
					.into(avatar.circleImage);
		}
	}

	/**
	 * resId must be a string resource; unlike setAvatarAndLabel, the label is always overwritten.
	 */
	public void setAvatarAndLabelId(String url, int resId) {
		loadAvatar(url);
		label.setText(resId);
	}

	public void setAvatarAndLabel(String url, String labelText) {
		loadAvatar(url);

		// A null label keeps the previous text.
		if (labelText != null) {
			label.setText(labelText);
		}
	}

}
