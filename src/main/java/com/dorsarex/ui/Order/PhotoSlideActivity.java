/*
 * Shows a swipeable pager of images whose URLs come from the "image_urls" extra, opening at
 * "click_position", with an indicator sized to the number of images.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.widget.ViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class PhotoSlideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slide);
        getActionBar().hide();

        int currentItem = 0;
        List<String> list = new ArrayList<String>();
        Intent intent = getIntent();
        if (intent != null) {
            List<String> extList = intent.getStringArrayListExtra("image_urls");
            if (extList != null) {
                list.addAll(extList);
                // The start position is read only when a URL list was given; otherwise the pager
                // starts at 0.
                currentItem = intent.getIntExtra("click_position", 0);
            }
        }

        ViewIndicator indicator = (ViewIndicator) findViewById(R.id.indicator);
        // An absent list gives an indicator count of 0 and an empty pager.
        indicator.setCount(list.size());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PhotoSlideAdapter(getSupportFragmentManager(), list));
        // The page listener is given the indicator, and the start item is set only after the
        // adapter and listener are in place.
        pager.setOnPageChangeListener(new PhotoSlidePageListener(this, indicator));
        pager.setCurrentItem(currentItem);
    }
}
