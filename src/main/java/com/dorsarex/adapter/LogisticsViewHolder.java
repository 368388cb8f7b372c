/*
 * Caches the name text view of one logistics row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class LogisticsViewHolder {
    TextView nameText;
}
