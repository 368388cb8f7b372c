/*
 * Reacts to page changes in the image pager. It stores the new index in the owner's counter and
 * currentPosition and highlights the matching indicator dot while unfocusing the others. It loads
 * the page's photo with Picasso while that page's pageLoaded flag is still set. It then reports
 * the list position and the new page index through onPageScrolled.
 */
package com.dorsarex.widget;

import android.support.v4.view.ViewPager;

import com.dorsarex.android.seller.R;

final class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

	final CustomViewPage owner;

	ViewPageChangeListener(CustomViewPage owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.counter.getAndSet(position);

		for (int index = 0; index < owner.pointViews.length; index++) {
			owner.pointViews[position]
					.setBackgroundResource(R.drawable.custom_viewpage_point_focused);
			if (position != index) {
				owner.pointViews[index]
						.setBackgroundResource(R.drawable.custom_viewpage_point_unfocused);
			}
		}

		// Load image (viewpager)
		if (owner.pageLoaded[position]) {
			// The flag is cleared before loading, so selecting the page again does not request the
			// photo again unless the flag is set anew.
			owner.pageLoaded[position] = false;
			com.squareup.picasso.Picasso.with(owner.context)
					.load(owner.photos.get(position).url)
					.placeholder(R.drawable.bg_image_square_default)
					.into(owner.imageViews.get(position));
		}

		owner.currentPosition = position;
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onPageScrolled(owner.initialPosition, position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
