/*
 * Callbacks fired when a refresh or a load begins.
 */
package com.dorsarex.widget;

public interface XListViewPullListener {

    void onRefreshStart();

    void onLoadStart();

}
