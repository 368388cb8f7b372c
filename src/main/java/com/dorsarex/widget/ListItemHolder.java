/*
 * Holds a list row's position and its container layout.
 */
package com.dorsarex.widget;

import android.widget.LinearLayout;

class ListItemHolder {

    int position;
    LinearLayout container;

}
