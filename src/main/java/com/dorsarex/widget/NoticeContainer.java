/*
 * Runs a rotating notice banner: a ViewFlipper inflated in the constructor with slide-in-from-top
 * and slide-out-to-bottom animations. setData rebuilds one NoticeItemView per NoticeInfo and runs
 * flipping only while at least two notices exist, since a single child has nothing to cycle to.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.NoticeInfo;

import java.util.List;

public class NoticeContainer extends FrameLayout {

	private ViewFlipper flipper;

	public NoticeContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_notice_container, this, true);
		flipper = (ViewFlipper) v.findViewById(R.id.container);

		// The animations are set once on the flipper, so they also apply to children that setData
		// adds later.
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_in_top));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.slide_out_bottom));
	}

	public void setData(List<NoticeInfo> notiList) {
		// A null list leaves the current notices and flipping state as they are. An empty list
		// clears every notice and stops flipping.
		if (notiList != null) {
			flipper.removeAllViews();

			Context context = getContext();

			int count = notiList.size();

			for (int i = 0; i < count; i++) {
				NoticeInfo noticeInfo = notiList.get(i);

				NoticeItemView itemView = new NoticeItemView(context);
				itemView.setNotice(noticeInfo.icon, noticeInfo.title,
						noticeInfo.url);

				flipper.addView(itemView);
			}

			// For example, three notices keep cycling, while one notice, or none, stays still.
			if (count > 1) {
				flipper.startFlipping();
			} else {
				flipper.stopFlipping();
			}
		}
	}

}
