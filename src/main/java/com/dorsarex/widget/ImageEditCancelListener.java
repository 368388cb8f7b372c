/*
 * Dialog button handler that holds an ImageEditContainer, but its click callback changes nothing
 * in that container.
 */
package com.dorsarex.widget;

import android.content.DialogInterface;

class ImageEditCancelListener implements DialogInterface.OnClickListener {

	final ImageEditContainer container;

	ImageEditCancelListener(ImageEditContainer container) {
		this.container = container;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
