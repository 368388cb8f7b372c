/*
 * Caches the single time text view of a wheel row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class TimeHolder {
    TextView timeText;
}
