/*
 * Screen that lists banks and returns the chosen one. onCreate builds the list and action bar,
 * then requests the banks through ApiClient.findAllBank with a BankListCallback. Row taps go to
 * BankItemClickListener. The save button returns selectedBank as JSON in the "data" extra with
 * RESULT_OK, while the back button finishes with no result.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.BankListAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.BankListItem;
import com.dorsarex.ui.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * These fields are package-private, so the listener and callback classes in this package can
	 * reach the list state.
	 */
	ListView listView = null;
	Integer selectedPosition = -1;
	List<BankListItem> bankList = new ArrayList<BankListItem>();
	BankListAdapter adapter = null;

	BankListItem selectedBank = null;

	private TextView rightButton;

	private void initViews() {
	    listView = (ListView) findViewById(R.id.ui_lv_asb_listview);
		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		findViewById(R.id.actionbar_right_text_btn).setOnClickListener(this);

		TextView actionBarTitle = (TextView) findViewById(R.id.actionbar_tv_title);
		actionBarTitle.setText(R.string.title_activity_bank_select);

		rightButton = (TextView) findViewById(R.id.actionbar_right_text_btn);
		rightButton.setText(R.string.save);

		OnItemClickListener itemListener = new BankItemClickListener(this);
		listView.setOnItemClickListener(itemListener);
	}

	private void returnSelectedBank() {
		Intent intent = new Intent();
		intent.putExtra("data", JSON.toJSONString(selectedBank));
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Only clickability changes, and the button stays visible whatever the argument.
	 */
	public void setRightButtonEnabled(boolean isVisible) {
		rightButton.setClickable(isVisible);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_btn_back: {
			// Finishing without setResult leaves the caller with RESULT_CANCELED.
			finish();
			break;
		}
		case R.id.actionbar_right_text_btn: {
			returnSelectedBank();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_select);
		initViews();
        // initViews runs first, so listView and rightButton are set before the request is made.
        ApiClient.findAllBank(context, new BankListCallback(SelectBankActivity.this, this));
	}
}
