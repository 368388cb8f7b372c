/*
 * Sets the activity's favourAnimating field to true when an Animation starts and to false when it
 * ends, so the field reads true only while the animation runs; repeats leave it unchanged.
 */
package com.dorsarex.ui.custom;

import android.view.animation.Animation;

// Keeps the activity's animating flag in step with the animation
class CategoryAnimationFlagListener implements Animation.AnimationListener {
    final CategoryBrowseActivity activity;
    
    CategoryAnimationFlagListener(CategoryBrowseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
        activity.favourAnimating = true;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.favourAnimating = false;
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
