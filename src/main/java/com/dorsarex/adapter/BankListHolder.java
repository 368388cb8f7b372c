/*
 * Holds one bank row's title view and its three divider views.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

final class BankListHolder {
    View line1;
    View line2;
    View dividerView;
    TextView titleText;
}
