/*
 * Fills SelectGoodsCategoryActivity's category list from a successful reply. The data object is
 * stored in activity.categories as a raw ArrayList, and that same list backs the new
 * CategoryListAdapter. Nothing is done if the activity is finishing, and any exception, such as
 * data of another type, is only logged.
 */
package com.dorsarex.ui.goods;

import android.content.Context;

import com.dorsarex.adapter.CategoryListAdapter;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

import java.util.ArrayList;

public class SelectGoodsCategoryCallback extends ApiUICallback {
	final SelectGoodsCategoryActivity activity;

	public SelectGoodsCategoryCallback(SelectGoodsCategoryActivity activity
					,Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ApiResponse response, Object userTag, Object data) {
		if (activity.isFinishing()) {
			return;
		}
		try {
			// This raw cast does not check element types.
			activity.categories = (ArrayList) data;
			
			// The adapter gets the application context, not the activity.
			CategoryListAdapter adapter = new CategoryListAdapter(
						activity.getApplicationContext(),activity.categories);
			activity.lvCategories.setAdapter(adapter);
		} catch (Exception e) {
			Logger.error("good.SelectGoodsCategoryActivity",e.toString());
		}
		
	}
}
