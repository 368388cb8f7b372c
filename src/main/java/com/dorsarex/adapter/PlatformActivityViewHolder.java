/*
 * Caches the name, description and status button views of one activity row.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.TextView;

final class PlatformActivityViewHolder {
    TextView nameText;
    View descLayout;
    TextView descText;
    TextView statusButton;
}
