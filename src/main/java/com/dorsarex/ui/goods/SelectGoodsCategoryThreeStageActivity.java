/*
 * Last step of choosing a goods category. It takes a parent category from the "data" extra, shows
 * its children under a header row, and sends any tapped child straight to AddGoodsActivity without
 * checking for further children. Before display each child takes on the parent's type and
 * parent-name values.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.CategoryListAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Category;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsCategoryThreeStageActivity extends BaseActivity {

	@InjectView(R.id.ui_lv_select_category_three_stage)
	ListView lvCategories;

	List<Category> categories = new ArrayList<Category>();
	private boolean firstResume = true;
	private String dataJson  = null;
	private String titleText  = null;
	Category parentCategory = null;
	@OnItemClick(R.id.ui_lv_select_category_three_stage)
	void onCategorySelected(int position) {
		// position - 1 skips the list header view
		Category category = categories.get(position-1);
			Intent intent = new Intent(this, AddGoodsActivity.class);
			intent.putExtra("category", JSON.toJSONString(category));
			Logger.debug("good.SelectGoodsCategoryThreeStageActivity", "selectedCategory:  "+JSON.toJSONString(category));
			// CLEAR_TOP plus SINGLE_TOP returns to an AddGoodsActivity already in the task and
			// clears the category screens above it; finishing here removes this screen as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);

		    finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_goods_category_three_stage);
		ButterKnife.inject(this);
		// The header is inflated with the list as parent but not attached, so it keeps the list's
		// layout params. It is added as non-selectable before setAdapter, which older ListView
		// versions require.
		View header = getLayoutInflater().inflate(R.layout.view_13dp_height, lvCategories, false);
		lvCategories.addHeaderView(header,null,false);
		lvCategories.setDivider(null);
		// Without a "data" extra, categories keeps its empty initial list and the screen shows no
		// rows.
		dataJson = getIntent().getStringExtra("data");
		titleText = getIntent().getStringExtra("title");
		setTitle(titleText);
		if(dataJson != null){
			parentCategory = JSON.parseObject(dataJson, Category.class);
			// categories is replaced by the parent's own child list, so the adapter shows the same
			// objects that the loop changes.
			categories = parentCategory.categories;
			for(int i=0;i<categories.size();i++){				
				Category category = categories.get(i);
				// Copying the parent's type means a child serialized for AddGoodsActivity carries
				// the category type; setPName records the parent's names on it.
				category.type = parentCategory.type;
				category.setPName(parentCategory.pNameValue, parentCategory.name);
			}
		}
		CategoryListAdapter adapter = new CategoryListAdapter(getApplicationContext(), categories);
		lvCategories.setAdapter(adapter);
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
		// Cleared after each resume so that only the first resume tracks.
		firstResume = false;
	}
	
}
