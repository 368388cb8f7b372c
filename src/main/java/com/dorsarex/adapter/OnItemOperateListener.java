/*
 * Callbacks for selecting, range-selecting, removing, editing and deleting list items, each given
 * a position, an id or a maximum count.
 */
package com.dorsarex.adapter;

public interface OnItemOperateListener {
	void onItemSelected(int position, Long id);
	void onItemRangeSelected(int maxCount, Long whichPosition, Long id);
	void onItemRemoved(Long id);
	void onItemEdited(int position, Long id);
	void onItemDeleted(int position, Long id);
}
