/*
 * Caches the four text views, the top spacer and the two bottom line views of one address row.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

final class ShippingAddressHolder {
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    TextView addressDetailText;

    View blankView;
    View line1View;
    View line2View;
}
