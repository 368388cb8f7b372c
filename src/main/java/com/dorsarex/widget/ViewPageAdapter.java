/*
 * Pager adapter over a fixed list of image views, one per page. Each page's view is its own key,
 * added and removed by position and matched by identity.
 */
package com.dorsarex.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

final class ViewPageAdapter extends PagerAdapter {

	final CustomViewPage owner;
	
	public ViewPageAdapter(CustomViewPage owner, List pageViews) {
		this.owner = owner;
		this.pageViews = pageViews;
	}
	
	/**
	 * Field initializers run before the constructor body, so this null initializer cannot
	 * overwrite the list that the constructor passes in.
	 */
	private List<ImageView> pageViews = null; 

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}
	
	@Override
	public Object instantiateItem(View parent, int position) {
		((ViewPager) parent).addView(pageViews.get(position), 0);
		return pageViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}
}
