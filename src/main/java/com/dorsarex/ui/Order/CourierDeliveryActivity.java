/*
 * Records that an order was shipped by courier. The company comes back from CourierCompanyActivity
 * under request 100. The tracking number is typed in or filled from CodeScannerActivity under
 * request 101. The confirm button validates both values and shows a dialog that cannot be
 * cancelled. Its buttons go to CourierDeliveryConfirmListener and CourierDeliveryDismissListener.
 * submitDelivery shows the loading dialog and sends an UpdateOrderInfo through
 * ApiClient.updateOrder with the caller's callback. onCreate reads the order id and a JSON-encoded
 * OrderActionInfo from the intent extras.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.baseui.CodeScannerActivity;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.Logistics;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;

public class CourierDeliveryActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.ui_tv_acd_courier_company)
	TextView tvCourierCompany;
	@InjectView(R.id.ui_et_acd_courier_number)
	EditText etCourierNumber;
	/**
	 * Filled by validateInput from the label and shown in the confirmation dialog.
	 */
	private String companyName = null;
	String courierNumber = null;
	/**
	 * Set from the JSON that CourierCompanyActivity returns under request code 100.
	 */
	Logistics selectedLogistics = null;
	String orderId = null;
	OrderActionInfo actionInfo = null;

	private void bindListeners() {
		findViewById(R.id.ui_rl_acd_courier_company).setOnClickListener(this);
		findViewById(R.id.ui_btn_confirm_delivery).setOnClickListener(this);
		findViewById(R.id.scan_code).setOnClickListener(this);
		etCourierNumber.addTextChangedListener(new CharFilterWatcher(this,
				50,
				2,
				getString(R.string.activity_courier_delivery_numbersize_toast)));
	}

	/**
	 * Copies the current texts into companyName and courierNumber, which the confirmation dialog
	 * then displays. The company is checked before the number, and only the first missing value
	 * produces a warning.
	 */
	private boolean validateInput() {
		boolean valid = false;
		companyName = tvCourierCompany.getText().toString();
		courierNumber = etCourierNumber.getText().toString();

		if (companyName == null || companyName.length() == 0) {
			showWarningMessage(getString(R.string.activity_courier_delivery_company_toast));
		} else if (courierNumber == null || courierNumber.length() == 0) {
			showWarningMessage(getString(R.string.activity_courier_delivery_number_toast));
		} else {
			valid = true;
		}
		return valid;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = this.getCurrentFocus();
		// 隐藏软键盘
		if (null != v) {
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The loading dialog is shown before the request, so the passed callback is where the result
	 * arrives.
	 */
	public void submitDelivery(UpdateOrderInfo irofi, ApiUICallback called) {
		showLoadingDialog();
		ApiClient.updateOrder(this, irofi, called);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request 100 carries the picked company as JSON under "data". It is parsed, and its
			// name is written into the company label that validateInput reads.
			if (requestCode == 100) {
				String logisticsStr = data.getStringExtra("data");
				if (logisticsStr != null) {
					selectedLogistics = JSON.parseObject(logisticsStr,
							Logistics.class);
					Logger.debug("CourierDeliveryActivity",
							"========onActivityResult logistics = "
									+ JSON.toJSONString(selectedLogistics));
					tvCourierCompany.setText(selectedLogistics.logisticsName);
				}
			} else if (requestCode == 101
					&& data != null) {
				String code = data
						.getStringExtra("scanned_code");

				// An empty scan result leaves any number already typed in place.
				if (!TextUtils.isEmpty(code)) {
					etCourierNumber.setText(code);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_rl_acd_courier_company:
			Intent intent = new Intent(this, CourierCompanyActivity.class);
			startActivityForResult(intent,
					100);
			break;
		case R.id.scan_code:
			startActivityForResult(new Intent(this, CodeScannerActivity.class),
					101);
			break;
		case R.id.ui_btn_confirm_delivery:
			if (validateInput()) {
				hideKeyboard();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CourierDeliveryActivity.this);
				builder.setTitle(getString(R.string.confirm_delivery_alertdialog));
				// The message shows the values captured by the validateInput call just above.
				builder.setMessage(companyName + "\n" + courierNumber);
				builder.setPositiveButton("确认",
						new CourierDeliveryConfirmListener(CourierDeliveryActivity.this));
				builder.setNegativeButton("取消",
						new CourierDeliveryDismissListener(CourierDeliveryActivity.this));
				// Not cancellable, so the dialog closes only through one of its two buttons.
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.show();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToastMsg = "请等待...";
		setContentView(R.layout.activity_courier_delivery);
		ButterKnife.inject(this);
		bindListeners();

		Intent ii = getIntent();
		if (ii != null) {
			Bundle bundle = ii.getExtras();
			if (bundle != null) {
				// Both extras are read with string casts; the action info is JSON and is parsed
				// into OrderActionInfo.
				orderId = (String) bundle
						.get("key_intent_order_id");
				String actionInfoStr = (String) bundle
						.get("key_goto_courier_delivery_action_id");
				actionInfo = JSON.parseObject(actionInfoStr,
						OrderActionInfo.class);
				Logger.debug("CourierDeliveryActivity",
						"===============mOrderId = " + orderId);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
