/*
 * Caches the views of one goods row. ActivitiesGoodsAdapter toggles the top line and the two
 * bottom lines by position.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GoodsHolder {
    ImageView picture;
    TextView unitText;

    TextView nameText;
    TextView priceText;
    TextView dayLimitText;
    
    TextView numText;

    View topLine;
    View bottomLine;
    View bottomLongLine;
}
