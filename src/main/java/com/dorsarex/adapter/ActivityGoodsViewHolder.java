/*
 * Package-private holder that caches the views of one goods row so they are looked up once; it has
 * no behaviour, and only code in this package can read or set its fields.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomCountAddDeleteView;

final class ActivityGoodsViewHolder {
    TextView nameText;
    TextView priceText;
    TextView levelText;
    ImageView iconView;
    CustomActivityGiftInListView giftView;
    CustomCountAddDeleteView countView;
    CustomActiveTagRoundView activeTagView;
    View rootView;
    View dividerView;
}
