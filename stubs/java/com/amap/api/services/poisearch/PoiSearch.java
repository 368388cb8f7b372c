// Stand-in for the AMap search SDK (not served): place search over PlaceTable, offline. A query
// matches places by keyword, category and city; with a bound set, only places within its radius
// are kept, nearest first. Results are paged (page numbers from 0) and reach the listener on the
// main thread with result code 0 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * This stub ignores the context; the AMap SDK keeps and uses it.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This stub runs the search itself on the main thread, unlike the AMap SDK, which
                // queries its server off the main thread and only delivers the result there.
                List<PoiItem> found = PlaceTable.search(query.query, query.category, query.city);
                if (bound != null) {
                    found = PlaceTable.near(found, bound.center, bound.radius);
                }
                List<String> cities = new ArrayList<String>();
                if (found.isEmpty() && query.city != null && query.city.length() > 0) {
                    for (PoiItem p : PlaceTable.search(query.query, query.category, null)) {
                        if (!cities.contains(p.getCityName())) {
                            cities.add(p.getCityName());
                        }
                    }
                }
                int from = Math.min(found.size(), query.pageNum * query.pageSize);
                int to = Math.min(found.size(), from + query.pageSize);
                PoiResult result = new PoiResult(new ArrayList<PoiItem>(found.subList(from, to)), cities);
                if (listener != null) {
                    listener.onPoiSearched(result, 0);
                }
            }
        });
    }

    public static class Query {
        final String query;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** radius is in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }
}
