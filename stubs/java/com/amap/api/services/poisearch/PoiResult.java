// Stand-in for the AMap search SDK (not served): one page of places a PoiSearch found, and, when
// none were found in the asked city, the cities where the keyword does match.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final ArrayList<PoiItem> pois;
    private final List<String> suggestionCities;

    PoiResult(ArrayList<PoiItem> pois, List<String> suggestionCities) {
        this.pois = pois;
        this.suggestionCities = suggestionCities;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /**
     * Only city names are kept in this stub, unlike the AMap SDK, whose list holds SuggestionCity
     * objects.
     */
    public List<String> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
