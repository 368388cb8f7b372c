/*
 * Click handler for one album row: it sends the row's position back to the activity that launched
 * the album screen, under "select_index" with RESULT_OK, then closes the screen.
 */
package com.dorsarex.ui.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {

    final int position;
    
    final AlbumListAdapter adapter;
    
    AlbumItemClickListener(AlbumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("select_index", position);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }

}
