/*
 * Caches the address text view of one inflated address row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

final class BuyerAddressViewHolder {
    TextView cityText;
}
