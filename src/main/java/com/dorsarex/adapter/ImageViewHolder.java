/*
 * Caches the single image view of an image-only row.
 */
package com.dorsarex.adapter;

import android.widget.ImageView;

final class ImageViewHolder {
    ImageView image;
}
