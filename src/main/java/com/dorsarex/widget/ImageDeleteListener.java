/*
 * Dialog button handler that removes the given item's button from its ImageEditContainer when
 * clicked, whichever button index was pressed.
 */
package com.dorsarex.widget;

import android.content.DialogInterface;

import com.dorsarex.model.BaseImageItem;

class ImageDeleteListener implements DialogInterface.OnClickListener {

	final ImageEditContainer container;
	final BaseImageItem item;

	ImageDeleteListener(ImageEditContainer container, BaseImageItem item) {
		this.container = container;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.container.removeButton(this.item);
	}
}
