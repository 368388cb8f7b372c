/*
 * Holds one business-hour row's title and its top and bottom lines.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

final class BusinessHourHolder {
    TextView titleText;
    View topLine;
    View bottomLine;
}
