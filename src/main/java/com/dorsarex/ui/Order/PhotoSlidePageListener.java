/*
 * Keeps a ViewIndicator in line with the pager of PhotoSlideActivity by updating it on every
 * scroll callback; page selection and scroll state changes are ignored.
 */
package com.dorsarex.ui.Order;

import android.support.v4.view.ViewPager;

import com.dorsarex.widget.ViewIndicator;

class PhotoSlidePageListener implements ViewPager.OnPageChangeListener
{
    final PhotoSlideActivity activity;
    final ViewIndicator indicator;

    PhotoSlidePageListener(PhotoSlideActivity activity, ViewIndicator indicator)
    {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int value)
    {
        // Nothing to do
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // ViewPager reports the index of the leftmost visible page as position, so the indicator
        // follows that page while scrolling.
        this.indicator.setCurrentIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int page)
    {
        // Nothing to do
    }
}
