/*
 * Caches the date, weekday and closed label of one schedule row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class ScheduleDateViewHolder {
    TextView dateText;
    TextView weekText;
    TextView closedText;
}
