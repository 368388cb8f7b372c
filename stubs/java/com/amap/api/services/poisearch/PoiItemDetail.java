// Stand-in for the AMap search SDK (not served): the detail of one place, the type of
// OnPoiSearchListener.onPoiItemDetailSearched. The app never asks for details, so nothing makes one.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
