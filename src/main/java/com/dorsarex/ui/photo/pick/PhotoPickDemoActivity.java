/*
 * Demo screen with two buttons that start PhotoPicker, an unlimited one and a limited one, and a
 * grid showing what comes back. The callbacks keep this activity and write into photoAdapter,
 * replacing its items with a captured photo or with the picked URIs.
 */
package com.dorsarex.ui.photo.pick;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.PhotoPicker;

public class PhotoPickDemoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Kept across activity recreation through the saved-instance bundle under "KEY_MULTIPLE".
	 */
	boolean multiple;

	GridView gridView;

	/**
	 * Package-visible so the demo callbacks can replace its items.
	 */
	SelectedPhotoAdapter photoAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.multiple:
				PhotoPicker.startPicker(this, new DemoSingleCaptureCallback(
												this), new DemoMultiPickCallback(this));
				break;
			case R.id.multiple_limited:
				PhotoPicker.startPicker(this, 5, new DemoLimitedCaptureCallback(
												this), new DemoLimitedMultiPickCallback(this));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_pick_demo);
		gridView = (GridView) findViewById(R.id.grid);
		photoAdapter = new SelectedPhotoAdapter(this);
		gridView.setAdapter(photoAdapter);
		if (savedInstanceState != null) {
			multiple = savedInstanceState.getBoolean("KEY_MULTIPLE");
		}
		findViewById(R.id.multiple).setOnClickListener(this);
		findViewById(R.id.multiple_limited).setOnClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("KEY_MULTIPLE", multiple);
	}
}
