/*
 * Caches the child views of one category row for CategoryListAdapter.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    ImageView iconView;
    TextView nameText;
    View topLine;
    View bottomLine;
    ImageView moreIconView;
}
