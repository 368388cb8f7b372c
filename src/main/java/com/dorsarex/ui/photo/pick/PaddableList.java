package com.dorsarex.ui.photo.pick;

import java.util.List;

/**
 * Represents a list that may be padded at the end to form a complete
 * table row (if necessary) as determined by a GridView's column setting.
 *
 * @param <T> the generic item class stored in the list
 */
interface PaddableList<T> {

	/**
	 * Returns the current items of the list.
	 */
	List<T> getItems();

	/**
	 * Replaces the contents. OptimizeGridView passes the old items followed by placeholders.
	 */
	void setItems(List<T> items);

	/**
	 * Create an object that represents a padding entry in the list.
	 *
	 * @return T Placeholder list item
	 */
	T createPlaceholder();
}
