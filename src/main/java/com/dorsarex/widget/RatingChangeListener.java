/*
 * Callback that receives a rating value together with the type it belongs to.
 */
package com.dorsarex.widget;

public interface RatingChangeListener {

	public void onRatingChanged(int type, int rating);
}
