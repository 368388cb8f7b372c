/*
 * Loads the current shop's opening schedule into a CustomScheduleView, lets the seller save it
 * from the action bar, and returns the schedule text to the caller. Both the load and the save
 * request are sent only when the account has a shop. Their callbacks receive this activity, so
 * they can call applySchedule and finishWithResult.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.ShopScheduleBO;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.widget.CustomScheduleView;

public class ShopScheduleActivity extends BaseActivity {

	ShopScheduleBO shopSchedule = null;
	@InjectView(R.id.ui_csv_ScheduleView) CustomScheduleView customScheduleView;
	private String scheduleText = "";
	private int loadCount = 0;
	private boolean isOpen = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_schedule);
        ButterKnife.inject(this);
        AccountService accountService = AccountService.getInstance(null);
        if(accountService.hasShop()){
        	ApiClient.getShopScheduleVOByShopId(ShopScheduleActivity.this, accountService.getShopId(), new ShopScheduleLoadCallback(ShopScheduleActivity.this,this));
        }
	}
	
	/**
	 * Requires shopSchedule to be set, because it reads isOpen and scheduleBOs from it; the view
	 * gets the list with a work-day size of 2.
	 */
	final void applySchedule(){
		isOpen = shopSchedule.isOpen;
		customScheduleView.setWorkDaySize(2);
		customScheduleView.setList(shopSchedule.scheduleBOs);
		loadCount++;
	}

	@Override
	protected boolean enableSaveActionButton() {
		return true;
	}

	@Override
	protected void actionBarSaveAction() {
        // With no schedule loaded there is nothing to send, so a save tap before the load
        // completes does nothing.
        if(shopSchedule != null && AccountService.getInstance(null).hasShop() &&  shopSchedule != null){
	        ApiClient.modifyLunchShopSchedule(ShopScheduleActivity.this, shopSchedule.scheduleBOs, new ShopScheduleSaveCallback(ShopScheduleActivity.this,this));
        }
	}

	final void finishWithResult(){
		Intent intent = new Intent();
		// ShopSettingsActivity reads this "data" extra for request code 108 and shows it as the
		// shop's schedule text.
		intent.putExtra("data", getScheduleText());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	
	public String getScheduleText() {
		scheduleText = customScheduleView.getString();
		return scheduleText;
	}

}
