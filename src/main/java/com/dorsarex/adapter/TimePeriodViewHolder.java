/*
 * Caches the time text view of one time period row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class TimePeriodViewHolder {
    TextView timeText;
}
