/*
 * Adapter for the demo grid of returned photos. setItem and setItems replace the whole content and
 * refresh the grid. Each cell loads its Uri with Picasso, resized and center-cropped to the cell's
 * size. Cells not yet laid out hand the load to PhotoLayoutListener.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectedPhotoAdapter extends BaseAdapter {

	/**
	 * Holds Parcelables, but getView casts each one to Uri, so only Uris may be stored.
	 */
	private ArrayList<Parcelable> items = new ArrayList<Parcelable>();

	private Context context;

	public SelectedPhotoAdapter(Context context) {
		this.context = context;
	}

	public void setItem(Parcelable p) {
		items.clear();
		items.add(p);
		notifyDataSetChanged();
	}

	public void setItems(Parcelable[] videos) {
		items.clear();
		// An empty array leaves the grid empty; the array itself must not be null.
		items.addAll(Arrays.asList(videos));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated without a parent, so the layout's root must itself be an ImageView for the
			// cast below.
			v = inflater.inflate(R.layout.photo_item, null);
		} else {
			v = convertView;
		}
		ImageView imageView = (ImageView) v;
		Context context = this.context;
		Uri data = (Uri) getItem(position);
		// A freshly inflated view has width 0 until it is laid out, so loading waits for the
		// layout pass and can then resize to the measured size.
		if (imageView.getWidth() <= 0) {
			//lazy load, onLayout
			imageView.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this, imageView, context, data));
		} else {
			Picasso.with(context).load(data)
			.placeholder(R.drawable.picker_photo_holder)
			.resize(imageView.getWidth(), imageView.getHeight())
			.centerCrop()
			.into(imageView);
		}
		return v;
	}
}
