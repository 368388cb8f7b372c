/*
 * Adds the tasting-price section to the shared activity detail screen. The tasting price lives in
 * the base class's quantityEdit, whose hint and live warning follow the activity definition's
 * discount rate or fixed maximum price. When editing, the saved limit and price are restored. On
 * submit, isInputValid checks required fields; for shop-hosted activities it also enforces a 7-day
 * window and a price of at most half the original. buildGoodsDetail stores the price on a new
 * detail.
 */
package com.dorsarex.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityDefinition;
import com.dorsarex.model.ActivityModel.ActivityDetail;
import com.dorsarex.model.ActivityModel.ActivityGoodsDetail;
import com.dorsarex.model.Money;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

import java.text.ParseException;
import java.util.Date;

public class EatActivitiesDetailActivity extends BaseActivitiesDetail implements View.OnClickListener {
	private TextView tipView2 = null; // 限制价格显示
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("EatActivitiesDetailActivity", "==================onCreate");
	}
	
	
	@Override
	protected void bindExtraUi() {
		Logger.debug("EatActivitiesDetailActivity", "==================setActivityDetailUI");

		// inflate“试吃”区域
		View v = LayoutInflater.from(this).inflate(R.layout.layout_eat_for_detail, null);
		infoLayout.addView(v);

		// The tasting price is kept in the inherited quantityEdit so base-class code and the hint
		// and tip logic share one field.
		quantityEdit = (EditText) infoLayout.findViewById(R.id.et_eat_price);
		logisticsTitleView = (TextView) infoLayout.findViewById(R.id.tv_money_symbol);
		setupLimitInput();
		// Looked up on the whole activity rather than infoLayout, unlike the other section views.
		tipView2 = (TextView) findViewById(R.id.tv_lowest_foretaste_tip);
		
		limitEveryoneEdit = (EditText) infoLayout.findViewById(R.id.et_limit_num);
		logisticsRowView = infoLayout.findViewById(R.id.lay_delivery);
		// Only platform-hosted activities show the delivery row; logisticsTextView is bound only
		// in this branch, matching the PLATFORM-only check in isInputValid.
		if (hostType.equals(SourcePlatform.PLATFORM)) {
			logisticsTextView = (TextView) infoLayout.findViewById(R.id.tv_delivery);
			logisticsRowView.setOnClickListener(this);
			logisticsRowView.setVisibility(View.VISIBLE);
		}
		else {
			logisticsRowView.setVisibility(View.GONE);
			findViewById(R.id.v_delivery_line).setVisibility(View.GONE);
		}
		 
		if (isEdit) {
			// Logged before the null check, so a missing goodsDetail shows up as null in the log.
			Logger.debug("EatActivitiesDetailActivity", "===================mActivityGoodsDetail = "+JSON.toJSONString(goodsDetail));
			
			
			if (goodsDetail != null) {
				limitEveryoneEdit.setText(goodsDetail.limitEveryone.toString());
				updateLimitTip(goodsDetail.activityDefinition);
				
				// The price is restored only when a saved tasting price exists; otherwise the
				// field stays empty and shows its hint.
				if (goodsDetail.activityDetail != null && goodsDetail.activityDetail.foretastePrice != null){
					quantityEdit.setText(OrderUiUtils.formatYuan(goodsDetail.activityDetail.foretastePrice));
				}
			}
		} 
		else {
			updateLimitTip(activityDefinition);
		}
		
		// 试吃调整
		quantityEdit.addTextChangedListener(new EatPriceWatcher(this));
		// Attached after the price is prefilled, so restoring a saved value does not fire the
		// watcher.
		refreshLogistics();
	}
	
	
	/**
	 * The discount rate takes precedence over the fixed maximum in the hint; a rate of 0.5 becomes
	 * 0.5f * 10 = 5.0, shown as "不高于5.0折".
	 */
	private void updateLimitTip(ActivityDefinition definition){
		if(definition != null){
			if(definition.lowestForetasteRebate != null){
				// 折扣
				quantityEdit.setHint("0.00 (不高于" + definition.lowestForetasteRebate.floatValue() * 10.0F + "折，含运费）");
				
			}
			else if(definition.maxForetastePrice != null){
				// 固定价格
				quantityEdit.setHint( "0.00 (不高于" + new Money(definition.maxForetastePrice).toSimpleString() + "元，含运费）");

			}
			else{
				quantityEdit.setHint( "0.00 (含运费）");
			}
		}
	}
	
	
	/**
	 * Unlike the hint, both limits are checked in turn when both are set, so the fixed-price check
	 * runs last and decides the tip's visibility.
	 */
	void updatePriceTip(ActivityDefinition definition){
		String strPrice = quantityEdit.getText().toString().trim();

		if(strPrice.length() > 0){
			Float price = Float.valueOf(strPrice);
			
			if(definition != null){
				// 折扣
				if(definition.lowestForetasteRebate != null){
					// The entered yuan amount is scaled by 100 and compared with goodsInfo.price
					// times the rate. For example, input "30" with price 5000 and rate 0.5 gives
					// 3000 > 2500, so the tip is shown.
					if(price * 100 > goodsInfo.price * definition.lowestForetasteRebate){
						tipView2.setVisibility(View.VISIBLE);
						
						tipView2.setText("不高于" + definition.lowestForetasteRebate.floatValue() * 10.0F + "折");
					}
					else{
						tipView2.setVisibility(View.GONE);
					}
				}
				
				
				// 固定价格
				if(definition.maxForetastePrice != null){
					// With a maximum of 2000, input "25" gives 2500 > 2000 and shows the tip; "20"
					// gives exactly 2000 and hides it.
					if(price * 100 > definition.maxForetastePrice){
						tipView2.setVisibility(View.VISIBLE);
						
						tipView2.setText("不高于" + new Money(definition.maxForetastePrice).toSimpleString() + "元");
					}
					else{
						tipView2.setVisibility(View.GONE);
					}
				}
			}			
		}
		else{
			tipView2.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected ActivityGoodsDetail buildGoodsDetail() {
		ActivityGoodsDetail activityGoodsDetail = super.buildGoodsDetail();
		
		// A new ActivityDetail replaces any carried by the base result; only the tasting price is
		// set on it.
		activityGoodsDetail.activityDetail = new ActivityDetail();
		activityGoodsDetail.activityDetail.foretastePrice = OrderUiUtils.parseYuanToFen(quantityEdit.getText().toString());
	

		Logger.debug("EatActivitiesDetailActivity", "=================prepareActivityDetail activityGoodsDetail = " + JSON.toJSONString(activityGoodsDetail));
		return activityGoodsDetail;
	}
	
	
	
	
	@Override
	protected boolean isInputValid(){
		if (quantityEdit.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写优惠价格");
		else if (limitEveryoneEdit.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写每人限购");
		else if (startTimeView.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请选择活动开始时间");
		else if (endTimeView.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请选择活动结束时间");
		else if (hostType.equals(SourcePlatform.PLATFORM) && logisticsTextView.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请选择活动期发货方式");
		else if (limitTotalEdit.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写限量总数");
		else
		{
			// 	校验活动时间
			// 	店铺自主活动：活动起止时间不得超过7天
			if (hostType.equals(SourcePlatform.SHOP)) {
				// Both shop-only checks sit inside this try, so unparsable times skip the 7-day
				// check and the half-price check alike.
				try {
					Date dateStart = OrderUiUtils.parseDate(startTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
					Date dateEnd = OrderUiUtils.parseDate(endTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
					if (dateEnd.getTime() - dateStart.getTime() > 7 * 24 * 60 * 60 * 1000) { // 7天内
						ContextTools.showBaseMessage(getApplicationContext(), 2, "店铺自主活动，活动起止时间必须在7天以内");
						return false;
					}
					
					Integer foretastePrice = OrderUiUtils.parseYuanToFen(quantityEdit.getText().toString()); // 试吃
					Integer price = OrderUiUtils.parseYuanToFen(priceText.getText().toString()); // 原价
					String strPrice = OrderUiUtils.formatYuan((int)(price * 0.5));
					// With an original price of 3999, half is 1999.5; a tasting price of 2000 is
					// rejected and 1999 passes. The message shows formatYuan of the truncated
					// 1999.
					if (foretastePrice > price * 0.5) {
						ContextTools.showBaseMessage(getApplicationContext(), 2, "店铺自主活动，试吃价格不能超过原价的50%，即" + strPrice + "元");
						return false;
					}
				}
				catch (ParseException e) {
				}
			}
			
			return true;
		}
	
		// Reached after a missing-field message; only the first empty field is reported.
		return false;
	}

}
