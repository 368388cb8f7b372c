/*
 * Finishes the list's hide animation: when the Animator ends, the list is told it is no longer
 * animating and no longer shown. A null listView gets nothing; start, cancel and repeat do
 * nothing.
 */
package com.dorsarex.ui.custom;

import android.animation.Animator;

class CategoryHideEndListener implements Animator.AnimatorListener {
    final CategoryBrowseActivity activity;
    
    CategoryHideEndListener(CategoryBrowseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.listView != null) {
            activity.listView.setIsAnimationing(false);
            activity.listView.setIsShow(false);
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
