/*
 * Mirrors an animation's running state into the activity's animationSuppressed flag: it is true
 * from the start until the animation ends, then false again; repeats change nothing.
 */
package com.dorsarex.ui.custom;

import android.view.animation.Animation;

class AlbumListAnimationListener implements Animation.AnimationListener
{
	final AlbumListActivity activity;
	
	AlbumListAnimationListener(AlbumListActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
    public void onAnimationEnd(Animation animation)
    {
        activity.animationSuppressed = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    	activity.animationSuppressed = true;
    }
}
