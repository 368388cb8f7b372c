/*
 * Callback that asks for the item at a position to move to the next or the previous place.
 */
package com.dorsarex.widget;

public interface MovePositionListener {

	public void onMoveRequested(int position, boolean isNext);
}
