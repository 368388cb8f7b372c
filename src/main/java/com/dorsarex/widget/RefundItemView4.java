/*
 * Shows a label and a row of rounded image thumbnails for one refund entry. setData sets the
 * label, copies both URL lists into fields and rebuilds the row with one image view per thumbnail
 * URL. Each image view gets a click listener built from this view, its URL and the context.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;

import java.util.ArrayList;
import java.util.List;

public class RefundItemView4 extends RelativeLayout {
    private TextView labelView;
    private LinearLayout imageContainer;
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> extraList = new ArrayList<>();
    public RefundItemView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_refund_item4, this, true);
        labelView = (TextView) view.findViewById(R.id.label);
        imageContainer = (LinearLayout) view.findViewById(R.id.image_container);
    }

    private void addImage(LinearLayout imageContainer, Context context, String url) {
        ImageView imageView = new ImageView(context);
        Resources res = context.getResources();
        // Each image is a square of the big_button_height size, and Picasso resizes and
        // center-crops the bitmap to that same pixel size.
        int imageSize = res.getDimensionPixelSize(R.dimen.big_button_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        layoutParams.leftMargin = res.getDimensionPixelSize(R.dimen.layout_ui_group_inner_horizon_margin_7dp);
        imageView.setLayoutParams(layoutParams);
        Picasso.with(context).load(url).resize(imageSize, imageSize).centerCrop().transform(new RoundedCornerTransformation(5, 0)).into(imageView);
        imageContainer.addView(imageView);
        imageView.setOnClickListener(new VoucherImageClickListener(this, url, context));
    }
    public void setData(int label, List<String> thumbnailUrls, List<String> origUrls) {
        labelView.setText(label);
        // When both lists are null only the label changes; the stored lists and the image row keep
        // what the previous call left.
        if (thumbnailUrls == null && origUrls == null) {
            return;
        }

        // A null list just empties its copy; for example, null thumbnails with two originals show
        // no images.
        imageUrls.clear();
        if (thumbnailUrls != null) {
            imageUrls.addAll(thumbnailUrls);
        }

        extraList.clear();
        if (origUrls != null) {
            extraList.addAll(origUrls);
        }

        Context context = getContext();
        // Old views are removed first so repeated calls don't stack images; three thumbnails give
        // exactly three views.
        imageContainer.removeAllViews();
        for (String origUrl :imageUrls) {
            addImage(imageContainer, context, origUrl);
        }
    }
}
