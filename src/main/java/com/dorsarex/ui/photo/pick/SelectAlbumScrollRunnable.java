/*
 * Scrolls a ListView to the given index when run; SelectAlbumActivity posts it to the list so it
 * runs after setup.
 */
package com.dorsarex.ui.photo.pick;

import android.widget.ListView;

class SelectAlbumScrollRunnable implements Runnable {

	final ListView listView;

	final int index;

	final SelectAlbumActivity activity;

	SelectAlbumScrollRunnable(SelectAlbumActivity activity, ListView listView,
							  int index) {
		this.activity = activity;
		this.listView = listView;
		this.index = index;
	}

	@Override
	public void run() {
		listView.setSelection(index);
	}
}
