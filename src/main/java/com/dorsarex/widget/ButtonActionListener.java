/*
 * Forwards a click on its view to deleteImage on the ImageEditButton it was built with.
 */
package com.dorsarex.widget;

import android.view.View;

class ButtonActionListener implements View.OnClickListener {

	final ImageEditButton button;

	ButtonActionListener(ImageEditButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		this.button.deleteImage();
	}
}
