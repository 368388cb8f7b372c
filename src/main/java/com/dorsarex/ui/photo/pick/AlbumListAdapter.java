/*
 * Shows the image groups in a ListView as AlbumItemView rows. The row whose position equals the
 * starting selected index is bound as selected. Each row gets a click listener that sends its
 * position back through this adapter's activity.
 */
package com.dorsarex.ui.photo.pick;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galleno.imagechooser.model.ImageGroup;
import com.dorsarex.widget.AlbumItemView;

import java.util.ArrayList;

class AlbumListAdapter extends BaseAdapter {

    private ArrayList<ImageGroup> albums;

    /**
     * Package-visible so AlbumItemClickListener can set the result on this activity and finish it.
     */
    Activity activity;

    private int selectedIndex;

    public AlbumListAdapter(Activity activity, int selectedIndex, ArrayList<ImageGroup> data) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        albums = data;
    }

    public ImageGroup getAlbum(int position) {
        return albums.get(position);
    }


    @Override
    public int getCount() {
        // A null album list gives an empty list view instead of throwing.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumItemView v;
        if (convertView == null) {
            v = new AlbumItemView(activity);
        } else {
            v = (AlbumItemView) convertView;
        }
        v.bindGroup(getAlbum(position), selectedIndex == position);
        // A new listener is made on every bind because recycled rows change position; reusing the
        // old listener would report the position the row had before.
        v.setOnClickListener(new AlbumItemClickListener(this, position));
        return v;
    }

}
