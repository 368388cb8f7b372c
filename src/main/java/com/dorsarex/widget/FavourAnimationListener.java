/*
 * Tracks the favour button's animation. It sets the owner's disabled flag when the animation
 * starts, clears the flag when it ends and then notifies the favour listener if one is set.
 * Repeats are ignored.
 */
package com.dorsarex.widget;

import android.view.animation.Animation;

class FavourAnimationListener implements Animation.AnimationListener{
	
	final CustomFavourBtn owner;
	
	FavourAnimationListener(CustomFavourBtn owner){
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.disabled = false;
		if (owner.favourListener != null) {
			owner.favourListener.onFavourAnimationEnd();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		owner.disabled = true;
	}
}
