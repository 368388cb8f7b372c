/*
 * Grid adapter for the images of one ImageGroup. setGroup swaps the album in, and callers then
 * call notifyDataSetChanged. Each cell is a PhotoPickImageView that Picasso fills from the image's
 * file path, scaled and center-cropped to 120 by 120 pixels.
 */
package com.dorsarex.ui.photo.pick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galleno.imagechooser.model.ImageGroup;
import com.dorsarex.android.seller.R;

import java.io.File;

public class AlbumPhotoAdapter extends BaseAdapter {

    private Context context;

    private ImageGroup group;

    public AlbumPhotoAdapter(Context context) {
        this.context = context;
    }

    public String getPath(int position) {
        return group.getImagePath(position);
    }

    public void setGroup(ImageGroup group) {
        this.group = group;
    }

    @Override
    public int getCount() {
        // Until a group is set the count is 0, so the grid never asks for paths or ids, and
        // getPath and getItemId, which dereference group, are not reached.
        return group == null ? 0 : group.getImageCount();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the image's own id, not its position; GalleryPickerActivity appends the ids it
        // gets from the grid to the images content URI.
        return group.getImageId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoPickImageView imageView;
        if (convertView == null) {
            imageView = new PhotoPickImageView(context);
            // The scale type is set only on new views; recycled views already have it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (PhotoPickImageView) convertView;
        }
        Picasso.with(context).load(new File(getPath(position)))
        .placeholder(R.drawable.picker_photo_holder)
        .resize(120, 120)
        .centerCrop()
        .into(imageView);
        return imageView;
    }

}
