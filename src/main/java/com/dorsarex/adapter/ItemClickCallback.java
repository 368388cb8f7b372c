/*
 * Receives the position of a clicked row. ShopSearchClickListener calls it.
 */
package com.dorsarex.adapter;

public interface ItemClickCallback {
    void onItemClick(int postion);
}
