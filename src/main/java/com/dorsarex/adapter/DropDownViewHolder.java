/*
 * Caches the label, icon, check mark and today tag of one drop-down row.
 */
package com.dorsarex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DropDownViewHolder {
    TextView label;
    ImageView icon;
    ImageView selectedMark;
    TextView todayTag;
}
