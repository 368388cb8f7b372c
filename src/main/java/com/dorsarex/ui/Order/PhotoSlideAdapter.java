/*
 * Supplies ViewPager pages, building a fresh PhotoSlidePageFragment for each entry in titles,
 * together with its one-based number and the total count.
 */
package com.dorsarex.ui.Order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorsarex.ui.fragment.PhotoSlidePageFragment;

import java.util.List;

class PhotoSlideAdapter extends FragmentStatePagerAdapter
{
    private List<String> titles;

    public PhotoSlideAdapter(FragmentManager fm, List<String> titles)
    {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // With three entries, for example, position 0 becomes page 1 of 3.
        return PhotoSlidePageFragment.newInstance(titles.get(position), position + 1, getCount());
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return titles == null ? 0 : titles.size();
    }
}
