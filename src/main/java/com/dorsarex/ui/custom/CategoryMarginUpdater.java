/*
 * Updates the list's top margin every frame from the animator's integer value, applying the shared
 * LayoutParams again.
 */
package com.dorsarex.ui.custom;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;

// Moves the goods list down while the animation runs
class CategoryMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CategoryBrowseActivity activity;
    final FrameLayout.LayoutParams layoutParams;
    
    CategoryMarginUpdater(CategoryBrowseActivity activity, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The offset is value × barHeight / 40 added to 86 dp, so a value of 40 adds exactly
        // barHeight and 0 leaves the margin at 86 dp.
        layoutParams.setMargins(0, ContextTools.dpToPx(activity, 86.0F) + (Integer) animation.getAnimatedValue() * AppConfig.barHeight / 40, 0, 0);
        activity.listView.setLayoutParams(layoutParams);
    }
}
