/*
 * Caches a plain image and the special-edition view for one row.
 */
package com.dorsarex.adapter;

import android.widget.ImageView;

import com.dorsarex.widget.CustomSpecialEditionView;

final class SpecialEditionViewHolder {
    ImageView image;
	CustomSpecialEditionView specialEditionView;
}
