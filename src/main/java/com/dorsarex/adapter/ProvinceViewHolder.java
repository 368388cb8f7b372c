/*
 * Caches the name text view of one province row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class ProvinceViewHolder {
    TextView nameText;
}
