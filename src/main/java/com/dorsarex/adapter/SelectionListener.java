/*
 * Called by GoodsSupplyAdapter after each supply switch change, with the resulting mode.
 */
package com.dorsarex.adapter;

// 表格切换监听器
public interface SelectionListener {
    void onSelectionChanged(SelectionMode selectionMode);
}
