/*
 * Thin static wrappers over EventTracker.INSTANCE that supply the application context from
 * DorsarexSellerApp.appContext, which must be set before any call. Each method forwards an event
 * id and an optional value unchanged.
 */
package com.dorsarex.ui.common2;

import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.tracking.EventTracker;

/**
 * Counts app events. Each one is written by EventTracker as an event line with its value as the
 * extra field.
 */
public class StatisticsHelper {

    public static void trackDevice(String eventId) {
        // The only method without a value argument; it passes null in its place.
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, eventId, null);
    }

    public static void trackUserEvent(String eventId, String value) {
        // trackUserEvent, trackCityEvent and trackCategory make exactly the same call; their names
        // only group the call sites.
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, eventId, value);
    }

    public static void trackCityEvent(String eventId, String value) {
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, eventId, value);
    }

    public static void trackCategory(String eventId, String value) {
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, eventId, value);
    }

    /**
     * A goods item opened from the list of the given category.
     */
    public static void trackItemClick(String categoryId) {
        // The event ids of this method and trackCategoryList are fixed strings, so callers pass
        // only the category id.
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, "category_item_click", categoryId);
    }

    /**
     * The goods list of the given category was shown.
     */
    public static void trackCategoryList(String categoryId) {
        EventTracker.INSTANCE.trackEvent(DorsarexSellerApp.appContext, "category_list", categoryId);
    }
}
