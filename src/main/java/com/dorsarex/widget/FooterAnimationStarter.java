/*
 * Starts the footer's frame animation from a pre-draw callback. It is never removed, so start is
 * called before every draw; returning true lets each draw go ahead.
 */
package com.dorsarex.widget;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

class FooterAnimationStarter implements ViewTreeObserver.OnPreDrawListener {

    final XListViewFooter footer;
    final AnimationDrawable drawable;

    FooterAnimationStarter(XListViewFooter footer, AnimationDrawable drawable) {
        this.footer = footer;
        this.drawable = drawable;
    }

    @Override
    public boolean onPreDraw() {
        drawable.start();
        return true;
    }

}
