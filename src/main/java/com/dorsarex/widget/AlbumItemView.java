/*
 * Shows one image folder as a row, with a thumbnail of its first image and the folder name,
 * highlighted when selected. The constructor inflates the layout and caches the image and text
 * views. bindGroup then fills them from an ImageGroup, so it must run after construction.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleno.imagechooser.model.ImageGroup;
import com.dorsarex.android.seller.R;

import java.io.File;

public class AlbumItemView extends RelativeLayout {

    private View rootView;
    private ImageView imageView;
    private TextView titleView;

    public AlbumItemView(Context context) {
        super(context);
        initViews(context);

    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this RelativeLayout itself, so rootView is the
        // whole row and the background change in bindGroup covers all of it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_album_item, this, true);
        imageView = (ImageView) rootView.findViewById(R.id.iv);
        titleView = (TextView) rootView.findViewById(R.id.tv);
    }

    public void bindGroup(ImageGroup group, boolean selected) {
        // A null group leaves the row exactly as it was, including any earlier highlight.
        if (group == null) return;

        String imagePath = group.getFirstImagePath();
        // When the path is empty, no load is made and the previous thumbnail stays. Otherwise
        // Picasso shows the placeholder while loading, then scales the file to 80 by 80 pixels and
        // crops the centre.
        if (! TextUtils.isEmpty(imagePath)) {
            com.squareup.picasso.Picasso.with(getContext())
                    .load( new File(imagePath) )
                    .placeholder( R.drawable.picker_photo_holder)
                    .resize(80, 80)
                    .centerCrop()
                    .into(imageView);
        }

        String name = group.getDirName();
        // An empty name keeps whatever title text the view already had.
        if (! TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }

        // Change the background color
        int bgColor = selected ? R.color.ms_text_hint : android.R.color.transparent;
        // Non-selected rows get a transparent background, which clears the highlight from a row
        // reused after being selected.
        rootView.setBackgroundResource(bgColor);
    }

}
