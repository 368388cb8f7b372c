/*
 * Finishes the list's show animation by clearing the list's animating flag and setting it as
 * shown, the counterpart of CategoryHideEndListener, which sets shown to false. A null listView is
 * skipped; start, cancel and repeat do nothing.
 */
package com.dorsarex.ui.custom;

import android.animation.Animator;

// Marks the list as shown once the animation ends
class CategoryShowEndListener implements Animator.AnimatorListener {
    final CategoryBrowseActivity activity;
    
    CategoryShowEndListener(CategoryBrowseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.listView != null) {
            activity.listView.setIsAnimationing(false);
            activity.listView.setIsShow(true);
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
