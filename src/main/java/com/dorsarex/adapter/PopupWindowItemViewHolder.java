/*
 * Caches the title and icon views of one popup row.
 */
package com.dorsarex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PopupWindowItemViewHolder {

    //item标题
    TextView titleText;

    //item图标
    ImageView iconImage;
}
