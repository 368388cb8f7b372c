/*
 * Forwards a click on its view to doEditImage on the ImageEditButton it was built with.
 */
package com.dorsarex.widget;

import android.view.View;

final class EditButtonClickListener implements View.OnClickListener {

	final ImageEditButton button;

	EditButtonClickListener(ImageEditButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		this.button.doEditImage();
	}
}
