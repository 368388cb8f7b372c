/*
 * Callbacks for a pager shown inside a list: one for a page click and one for a page change, each
 * given the list position and the page position.
 */
package com.dorsarex.widget;

public interface PageListener {

	public void onPageSelected(int listPosition, int pagePosition);

	public void onPageScrolled(int listPosition, int pagePosition);
}
