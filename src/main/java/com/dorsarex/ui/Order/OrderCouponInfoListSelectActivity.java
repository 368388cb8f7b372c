/*
 * Lists coupons fetched for the current user and a shop, and returns the one picked to the caller.
 * onCreate reads the order amount and shop id from the extras, shows progress and requests the
 * list. CouponInfoListCallback, the item click listener and the panel click listener all receive
 * this activity and work on its package-visible coupons, selectedIndex and orderAmount fields.
 * bindAdapter redraws the list and count from those fields, and confirmSelection ends the screen
 * with the chosen coupon.
 */
package com.dorsarex.ui.Order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.CouponListAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.CouponInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.CustomCountDisplayView;

import java.util.ArrayList;
import java.util.List;

public class OrderCouponInfoListSelectActivity extends AppBaseActivity implements View.OnClickListener {

	private ListView couponListView = null;

	/**
	 * -1 means nothing is picked; otherwise it is an index into coupons.
	 */
	Integer selectedIndex = -1;
	List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	CouponListAdapter couponAdapter = null;

	private CustomCountDisplayView countView = null;

	int orderAmount = 0;
	private Long shopId = null;

	/**
	 * Does nothing unless the pick is a valid index. Otherwise the chosen coupon goes back as a
	 * JSON string under "key_intent_couponinfo_list_item" with RESULT_OK.
	 */
	final void confirmSelection() {
		if (selectedIndex == -1 || selectedIndex >= coupons.size()) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("key_intent_couponinfo_list_item", JSON.toJSONString(coupons.get(selectedIndex.intValue())));
		setResult(RESULT_OK, intent);
		finish();
	}

	final void bindAdapter() {
		// Builds a new adapter on every call, taking the current selection and order amount.
		couponAdapter = new CouponListAdapter(this, coupons, selectedIndex, orderAmount);
		couponListView.setAdapter(couponAdapter);

		if (coupons.size() >= 0) {
			countView.setCount(coupons.size());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_ll_acsd_close:
			finish();
			break;

		case R.id.ui_lv_acsd_close:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_coupon_list_select);

		couponListView = (ListView) findViewById(R.id.listview_data);
		findViewById(R.id.ui_lv_acsd_close).setOnClickListener(this);

		countView = (CustomCountDisplayView) findViewById(R.id.v_count);

		final Intent sourceIntent = getIntent();
		if (sourceIntent != null) {
			final Bundle bl = sourceIntent.getExtras();
			Logger.debug("OrderCouponInfoListSelectActivity", "==============onCreate bl = " + bl);
			if (bl != null) {
				// These defaults apply only when extras exist. Without extras, shopId stays null
				// in the request below.
				orderAmount = bl.getInt("key_intent_order_amount", 0);
				shopId = bl.getLong("key_intent_shop_id", 0L);
			}
		}

		showProgress();

		// The list is fetched for the account's user id and this shop id.
		ApiClient.getCouponList(this, AccountService.getInstance(null).getUserId(), shopId, new CouponInfoListCallback(this, this));
		couponListView.setOnItemClickListener(new CouponSelectItemClickListener(this));
		findViewById(R.id.ui_ll_acsd).setOnClickListener(new CouponSelectClickListener(this));
	}
}
