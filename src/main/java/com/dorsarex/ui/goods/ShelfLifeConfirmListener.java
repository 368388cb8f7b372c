/*
 * Validates the shelf-life form and returns it to whoever opened ShelfLifeActivity. The storage
 * method must be non-blank, and the shelf life must be present and parse as an integer no greater
 * than 999. Each failure shows its own warning and keeps the screen open. Accepted values are
 * packed into a ShelfLifeInfoBean, serialized to JSON under shelf_life_info, and returned with
 * RESULT_OK.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.ShelfLifeInfoBean;

class ShelfLifeConfirmListener implements View.OnClickListener {
	final ShelfLifeActivity activity;

	ShelfLifeConfirmListener(ShelfLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String saveWay = activity.saveWayItem.getValue();
		if (TextUtils.isEmpty(saveWay) || TextUtils.isEmpty(saveWay.trim())) {
			activity.showWarningMessage(R.string.save_way_cannot_be_empty);
			return;
		}

		String shelfLife = activity.shelfLifeItem.getValue();
		// Unlike the storage method, whitespace is not checked first here; " 7" fails to parse and
		// is then rejected by the range check.
		if (TextUtils.isEmpty(shelfLife)) {
			activity.showWarningMessage(R.string.shelf_life_cannot_be_empty);
			return;
		}

		// MIN_VALUE marks a failed parse: "30" passes, while "1000" and "abc" both get the
		// overflow warning that names 999.
		int shelfLifeInt = Integer.MIN_VALUE;
		try {
			shelfLifeInt = Integer.valueOf(shelfLife);
		} catch (NumberFormatException e) {
			// not a number: left as MIN_VALUE and rejected below
		}

		if (shelfLifeInt == Integer.MIN_VALUE
				|| shelfLifeInt > 999) {
			activity.showWarningMessage(activity.getString(
					R.string.shelf_life_overflow, Integer.valueOf(999)));
			return;
		}

		ShelfLifeInfoBean shelfLifeInfoBean = new ShelfLifeInfoBean();
		shelfLifeInfoBean.mSaveWay = saveWay;
		// Parsing again cannot fail here, because the same string already parsed above.
		shelfLifeInfoBean.mShelfLife = Integer.valueOf(shelfLife);

		Intent intent = new Intent();
		intent.putExtra("shelf_life_info", JSON.toJSONString(shelfLifeInfoBean));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

};
