/*
 * Holds the views of one address row, looked up once when the row is inflated and reused each time
 * it is rebound.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AddressHolder {
    ImageView addImage;
    ImageView selectImage;
    TextView deliveryWayText;
    TextView outsideText;
    View dividerTop;
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    View nameRow;
    View dividerGroup;
    View dividerBottom;
}
