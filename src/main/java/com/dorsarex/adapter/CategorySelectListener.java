package com.dorsarex.adapter;

/**
 * Called by CategoryListAdapter2 when a category row is clicked.
 */
public interface CategorySelectListener {
    /**
     * @param position the position in its parent listview
     */
    public void onSelect(int position);
}
