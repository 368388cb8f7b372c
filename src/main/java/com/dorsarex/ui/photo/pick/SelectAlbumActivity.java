/*
 * Album chooser launched by GalleryPickerActivity. It lists the albums passed in "album_data",
 * marks the one at "init_index", and scrolls to it. A row click, handled by
 * AlbumItemClickListener, returns the chosen index and closes the screen.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.galleno.imagechooser.model.ImageGroup;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;

import java.util.ArrayList;

public class SelectAlbumActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_album);
		Intent intent = getIntent();
		if (intent != null) {
			int index = intent.getIntExtra("init_index", 0);
			ArrayList<ImageGroup> data = intent.getParcelableArrayListExtra("album_data");
			ListView listView = (ListView) findViewById(R.id.lv);
			listView.setAdapter(new AlbumListAdapter(this, index, data));
			// Posted rather than called directly, so the selection is applied after the adapter
			// has been attached.
			listView.post(new SelectAlbumScrollRunnable(this, listView, index));
		}
	}
}
