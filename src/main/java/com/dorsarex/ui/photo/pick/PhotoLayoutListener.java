/*
 * Waits until an ImageView has been laid out before loading its photo, so Picasso can resize to
 * the view's real width and height. SelectedPhotoAdapter registers it while the view's width is
 * still 0.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Context;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;

class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SelectedPhotoAdapter adapter;

	final ImageView imageView;

	final Context context;

	final Uri uri;

	PhotoLayoutListener(SelectedPhotoAdapter adapter, ImageView imageView,
						Context context, Uri uri) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.context = context;
		this.uri = uri;
	}

	@Override
	public void onGlobalLayout() {
		// Unregisters itself on the first call, so each registration loads the photo only once.
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		Picasso.with(context).load(uri)
		.placeholder(R.drawable.picker_photo_holder)
		.resize(imageView.getWidth(), imageView.getHeight())
		.centerCrop()
		.into(imageView);
	}
}
