/*
 * Starts an AnimationDrawable from a view's pre-draw callback and returns true so the frame still
 * draws; ToastUtil attaches it to the loading dialog's icon.
 */
package com.dorsarex.baseui;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

/**
 * 动画执行者
 */

/* package */ final class AnimationStarter implements ViewTreeObserver.OnPreDrawListener {
    final AnimationDrawable animation;
    
    AnimationStarter(AnimationDrawable animation) {
        this.animation = animation;
    }
    
    @Override
    public boolean onPreDraw() {
        animation.start();
        return true;
    }
}
