/*
 * Editing screen for shelf-life details. It reads an optional ShelfLifeInfoBean from the
 * "shelf_life_info" JSON extra, fills a storage-method row and a numeric shelf-life input from it,
 * and updates the storage-method row when that editor returns. ShelfLifeCloseListener handles the
 * title bar's close action and ShelfLifeConfirmListener its save action.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.TitleBar4;
import com.dorsarex.baseui.widget.InfoItem1;
import com.dorsarex.baseui.widget.InfoItem2;
import com.dorsarex.baseui.widget.PaddingStyle;
import com.dorsarex.model.ShelfLifeInfoBean;
import com.dorsarex.ui.BaseActivity;

public class ShelfLifeActivity extends BaseActivity {
	InfoItem1 saveWayItem;

	InfoItem2 shelfLifeItem;
	private void initTitleBar() {
		TitleBar4 titleBar = (TitleBar4) findViewById(R.id.title_bar);
		titleBar.setOnLeftButtonClick(new ShelfLifeCloseListener(this));
		titleBar.setTitle(R.string.shelf_life);
		titleBar.setTitleAndListener(R.string.save, new ShelfLifeConfirmListener(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply with data for request code 0x293 is handled. The returned
		// "save_value" replaces the row's value, and a null or empty value clears it to an empty
		// string.
		if (requestCode == 0x293 && resultCode == Activity.RESULT_OK && data != null) {
			String saveWayValue = data.getStringExtra("save_value");
			if (TextUtils.isEmpty(saveWayValue)) {
				saveWayItem.setValue("");
			} else {
				saveWayItem.setValue(saveWayValue);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shelf_life);
		// The action bar is hidden because the layout supplies its own TitleBar4 under title_bar.
		getActionBar().hide();
		String jsonStr = null;
		ShelfLifeInfoBean shelfLifeInfo = null;
		Intent intent = getIntent();
		if (intent != null) {
			jsonStr = intent.getStringExtra("shelf_life_info");
			// A missing or empty extra leaves shelfLifeInfo null, so both rows start empty and
			// show their hints.
			if (!TextUtils.isEmpty(jsonStr))
				shelfLifeInfo = JSON.parseObject(jsonStr, ShelfLifeInfoBean.class);
		}
		// initTitleBar must run after setContentView because it looks up title_bar in the inflated
		// layout.
		initTitleBar();

		saveWayItem = (InfoItem1) findViewById(R.id.save_way);
		saveWayItem.setPaddingStyle(PaddingStyle.STYLE_2);
		saveWayItem.setLabel(R.string.save_way);
		saveWayItem.setValueHint(R.string.title_please_write);
		saveWayItem.setOnClickListener(new ShelfLifeSaveWayClickListener(this));

		shelfLifeItem = (InfoItem2) findViewById(R.id.shelf_life);
		shelfLifeItem.setPaddingStyle(PaddingStyle.STYLE_2);
		shelfLifeItem.setLabel(R.string.shelf_life_with_unit);
		shelfLifeItem.setValueHint(R.string.shelf_life_hint);
		shelfLifeItem.setupInput();
		shelfLifeItem.makeFocusable();
		if (shelfLifeInfo != null) {			
			saveWayItem.setValue(shelfLifeInfo.mSaveWay);
			// A shelf life of zero or less counts as unset, so the hint shows instead of "0".
			if (shelfLifeInfo.mShelfLife > 0) {
				shelfLifeItem.setValue(String.valueOf(shelfLifeInfo.mShelfLife));
			}
		}
	}
}
