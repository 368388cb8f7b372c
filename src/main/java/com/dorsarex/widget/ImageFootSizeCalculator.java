/*
 * Turns a downward drag distance into a view height by adding the distance divided by 2.5 to a
 * base height.
 */
package com.dorsarex.widget;

public class ImageFootSizeCalculator {
	private int width;
	private int baseHeight;

	final XImageFootListView listView ;
	
	public ImageFootSizeCalculator(XImageFootListView listView, int width, int baseHeight, int viewWidth, int viewHeight) {
		this.listView = listView ;
		this.width = width;
		this.baseHeight = baseHeight;
	}

	public int computeHeight(float downY) {
		// Example: baseHeight 200 and downY 100 gives 240. The fraction is dropped when cast.
		float h = baseHeight + downY / (2.5f);
		return (int) h;
	}
}
