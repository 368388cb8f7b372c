/*
 * Callbacks asking the owner to refresh or load more items.
 */
package com.dorsarex.widget;

public interface XListViewLoadListener {

    void onRefresh();

    void onLoadMore();

}
