/*
 * Callback that receives a chosen map point of interest together with a title string.
 */
package com.dorsarex.ui.common;

import com.amap.api.services.core.PoiItem;

public interface PoiSelectListener {
	public void onPoiSelected(PoiItem poiItem, String title);
}
