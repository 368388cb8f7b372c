/*
 * Callbacks for the end and the reset of a favour button animation.
 */
package com.dorsarex.widget;

public interface FavourAnimationCallback {
	
	public void onFavourAnimationEnd();
	
	public void onFavourAnimationReset();

}
