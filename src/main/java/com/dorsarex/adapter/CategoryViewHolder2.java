/*
 * Holds the child views of one category row, looked up once per inflated row.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder2 {
    TextView name;
    View selectedLine;
    ImageView icon;
    View dividerLine;
    View rightLine;
}
