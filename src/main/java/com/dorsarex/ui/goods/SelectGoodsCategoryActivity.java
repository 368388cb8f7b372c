/*
 * First step of choosing a goods category. It shows the list, asks the server for all categories,
 * and on a tap opens AddGoodsActivity for a category without children or the two-stage screen for
 * one with children. Categories are passed between screens as fastjson strings.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;

import java.util.List;

public class SelectGoodsCategoryActivity extends BaseActivity {

	@InjectView(R.id.ui_lv_select_category)
	ListView lvCategories;

	List<Category> categories;
	private boolean firstResume = true;

	@OnItemClick(R.id.ui_lv_select_category)
	void onCategorySelected(int position) {
		// The position indexes categories directly because this list has no header view; the list
		// must be filled before any tap.
		Category category = categories.get(position);
		if(category.categories == null || category.categories.size() == 0){			
			Intent intent = new Intent(this, AddGoodsActivity.class);
			intent.putExtra("category", JSON.toJSONString(category));
			// CLEAR_TOP with SINGLE_TOP reuses an AddGoodsActivity already in the task and clears
			// the screens above it. This screen then finishes itself.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);

		    finish();
		} else {
			Intent intent = new Intent(this, SelectGoodsCategoryTwoStageActivity.class);
			// The three extras "data", "title" and the category name are the same keys that the
			// two-stage screen reads in onCreate.
			intent.putExtra("data", JSON.toJSONString(category));
			intent.putExtra("title", category.name);
			startActivity(intent);
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_goods_category);
		ButterKnife.inject(this);
		
		lvCategories.setDivider(null);
		// The callback receives this activity both as its target and as its context.
		ApiClient.findAllCategory(getApplicationContext(), new SelectGoodsCategoryCallback(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}		

	@Override
	protected void onResume() {
		super.onResume();
		// tracked only on the first resume
		if (firstResume) {
			Logger.debug("test","================bug event_addfood_category");
			StatisticsHelper.trackDevice("addfood_category");
		}
		// Cleared after every resume, so coming back from a deeper category screen does not track
		// again.
		firstResume = false;
	}
	
}
