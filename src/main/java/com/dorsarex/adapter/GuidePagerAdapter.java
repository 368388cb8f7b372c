/*
 * Backs a ViewPager with a fixed list of prebuilt page views; each page is added to the container
 * when instantiated and removed when destroyed. Each page view is its own key object, which
 * isViewFromObject compares by identity. For TYPE_BITMAP, a position first uses the bitmap at the
 * same index. Only when no bitmap exists there does it start a Picasso load from the URL at that
 * index, into a Target that sets the background later.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages, each showing its image as background: the given bitmap, or else the one loaded
 * from its URL.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<View> pages;
    private final List<Bitmap> bitmaps;
    private final List<String> imageUrls;
    private final PagerImageType type;
    // Picasso keeps targets weakly, so they are held here while they load.
    private final List<Target> targets = new ArrayList<Target>();

    public GuidePagerAdapter(Context context, List<View> pages, List<Bitmap> bitmaps, List<String> imageUrls,
            PagerImageType type) {
        this.context = context;
        this.pages = pages;
        this.bitmaps = bitmaps;
        this.imageUrls = imageUrls;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The page list alone sets the count. The bitmap and URL lists may be shorter or null,
        // which leaves those pages without a background.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View page = pages.get(position);
        container.addView(page);
        if (type == PagerImageType.TYPE_BITMAP) {
            // Example: with 3 pages, 1 bitmap and 3 URLs, page 0 uses the bitmap and pages 1 and 2
            // load from URLs 1 and 2.
            if (bitmaps != null && position < bitmaps.size()) {
                page.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmaps.get(position)));
            } else if (imageUrls != null && position < imageUrls.size()) {
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        page.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        // Dropping the target on success or failure lets it be collected once
                        // Picasso is done with it.
                        targets.remove(this);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                targets.add(target);
                Picasso.with(context).load(imageUrls.get(position)).into(target);
            }
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
