/*
 * Sets the goods list's top margin on each animation frame, reusing one LayoutParams and
 * reapplying it to listView.
 */
package com.dorsarex.ui.custom;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;

// Moves the goods list while the animation runs
class CategoryMarginAnimator implements ValueAnimator.AnimatorUpdateListener {
    final CategoryBrowseActivity activity;
    final FrameLayout.LayoutParams layoutParams;
    
    CategoryMarginAnimator(CategoryBrowseActivity activity, FrameLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Margin is 86 dp in pixels plus value × barHeight / 40 in integer arithmetic; multiplying
        // first keeps precision, e.g. value 20 with barHeight 50 gives 25 px.
        layoutParams.setMargins(0, ContextTools.dpToPx(activity, 86.0F) + (Integer) animation.getAnimatedValue() * AppConfig.barHeight / 40, 0, 0);
        activity.listView.setLayoutParams(layoutParams);
    }
}
