/*
 * Adds the buy-and-gift section to the shared activity detail screen and turns its input into the
 * saved activity detail. bindExtraUi inflates the section into infoLayout and binds its fields;
 * the gift-value field is stored in the base class's quantityEdit, so the hint from updateLimitTip
 * and the warning from updatePriceTip both read it. When editing, the fields are filled from
 * goodsDetail; otherwise the condition comes from activityDefinition. On submit, isInputValid
 * checks the fields in a fixed order, plus a 7-day window for shop-hosted activities, and
 * buildGoodsDetail adds the condition, content and value to the base result.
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
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

import java.text.ParseException;
import java.util.Date;

public class BuyGiftActivitiesDetailActivity extends BaseActivitiesDetail implements View.OnClickListener {
	private EditText giftContentView = null; // 赠品内容
	private EditText conditionView = null; // 买赠条件。
	private TextView priceTipView = null; // 礼品价格提示文字。
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("BuyGiftActivitiesDetailActivity", "==================onCreate");
	}
	
	
	
	
	@Override
	protected void bindExtraUi() {
		Logger.debug("BuyGiftActivitiesDetailActivity", "==================setActivityDetailUI");

		// inflate“买赠”区域
		View v = LayoutInflater.from(this).inflate(R.layout.layout_buy_gift_for_detail, null);
		// The section is appended below whatever infoLayout already holds, and the lookups that
		// follow go through infoLayout so they find views inside this section.
		infoLayout.addView(v);
		
		giftContentView = (EditText) infoLayout.findViewById(R.id.et_gift_content);
		quantityEdit = (EditText) infoLayout.findViewById(R.id.et_gift_price);
		logisticsTitleView = (TextView) infoLayout.findViewById(R.id.tv_money_symbol);
		// Called only after quantityEdit and logisticsTitleView have been assigned from this
		// section.
		setupLimitInput();
		priceTipView = (TextView) infoLayout.findViewById(R.id.tv_gift_price_tip);
		conditionView = (EditText) infoLayout.findViewById(R.id.et_condition);
		limitEveryoneEdit = (EditText) infoLayout.findViewById(R.id.et_limit_num);
		logisticsRowView = infoLayout.findViewById(R.id.lay_delivery);
		
		
		// Only platform-hosted activities show the delivery row and handle its clicks;
		// logisticsTextView is assigned only here, which is why isInputValid checks it only for
		// PLATFORM.
		if (hostType.equals(SourcePlatform.PLATFORM)) {
			logisticsTextView = (TextView) infoLayout.findViewById(R.id.tv_delivery);
			logisticsRowView.setOnClickListener(this);
			logisticsRowView.setVisibility(View.VISIBLE);
		}
		else {
			logisticsRowView.setVisibility(View.GONE);
			// The separator line is looked up on the whole activity, not on infoLayout.
			findViewById(R.id.v_delivery_line).setVisibility(View.GONE);
		}
		
		
		 // Edit mode restores the seller's saved values; create mode takes the condition fixed by
		 // the activity definition.
		 if (isEdit) {
			if (goodsDetail != null) {
				Logger.debug("BuyGiftActivitiesDetailActivity", "===================mActivityGoodsDetail = "+JSON.toJSONString(goodsDetail));
				
				limitEveryoneEdit.setText(goodsDetail.limitEveryone.toString());
				updateLimitTip(goodsDetail.activityDefinition);
				
				if (goodsDetail.activityDetail != null) {
					giftContentView.setText(goodsDetail.activityDetail.giveawayContent);
					quantityEdit.setText(OrderUiUtils.formatYuan(goodsDetail.activityDetail.giveawayValue));
					conditionView.setText(goodsDetail.activityDetail.giveawayCondition.toString());
				}
			}
		} 
		else {
			// A condition set by the definition is shown but disabled, so the seller cannot change
			// it.
			if(activityDefinition != null && activityDefinition.giveawayCondition != null){
				conditionView.setText(activityDefinition.giveawayCondition.toString());
				conditionView.setEnabled(false);
			}
			
			updateLimitTip(activityDefinition);
		}
		
		// The watcher is attached after the setText calls above, so the prefilled value does not
		// fire it.
		quantityEdit.addTextChangedListener(new BuyGiftPriceWatcher(this));
		refreshLogistics();
	}
	

	/**
	 * Sets the gift-value hint only; when the definition is null the hint is left untouched.
	 */
	private void updateLimitTip(ActivityDefinition definition){
		if(definition != null){
			// 赠品价值
			if(definition.giveawayPriceRequirement != null){
				// A requirement of 0.25 gives (int)(0.25f * 100) = 25, so the hint reads "0.00
				// (不低于美食价值的25%)".
				quantityEdit.setHint("0.00 (不低于美食价值的" + (int)(definition.giveawayPriceRequirement.floatValue() * 100.0F) + "%)");
			}
			else{
				quantityEdit.setHint("0.00 (含运费）");
			}
		}
	}
	
	
	/**
	 * Shows or hides the under-value warning from the current gift-value text; with no price
	 * requirement, the warning's visibility is left as it was.
	 */
	void updatePriceTip(ActivityDefinition definition){
		if(definition != null){
			
			String strPrice = quantityEdit.getText().toString().trim();
			
			
			// 赠品价值
			if(strPrice.length() > 0){
				Float price = Float.valueOf(strPrice);
				
				if(definition.giveawayPriceRequirement != null){
					// The entered yuan amount is scaled by 100 before comparing with
					// goodsInfo.price times the ratio. For example, with input "12.5", price 5000
					// and ratio 0.2: 1250 > 1000, so the tip is hidden. An amount exactly at the
					// limit counts as too low.
					if(price * 100 > goodsInfo.price * definition.giveawayPriceRequirement){
						priceTipView.setVisibility(View.GONE);
					}
					else{
						priceTipView.setVisibility(View.VISIBLE);
						
						priceTipView.setText("不低于美食价值的" + (int)(definition.giveawayPriceRequirement.floatValue() * 100.0F) + "%");
					}
				}
				
			}
			else{
				// Clearing the field hides the warning.
				priceTipView.setVisibility(View.GONE);
			}
		}
	}
	
	

	@Override
	protected ActivityGoodsDetail buildGoodsDetail() {
		ActivityGoodsDetail activityGoodsDetail = super.buildGoodsDetail();
		
		// A fresh ActivityDetail replaces whatever the base result carried, so only the three gift
		// fields below are set on it.
		activityGoodsDetail.activityDetail = new ActivityDetail();
		// Integer.parseInt needs plain digits here; isInputValid only checks that the field is not
		// empty.
		activityGoodsDetail.activityDetail.giveawayCondition = Integer.parseInt(conditionView.getText().toString());
		activityGoodsDetail.activityDetail.giveawayContent = giftContentView.getText().toString();
		// The gift value is converted from the displayed yuan text by OrderUiUtils.parseYuanToFen,
		// the inverse of the formatYuan used when prefilling.
		activityGoodsDetail.activityDetail.giveawayValue = OrderUiUtils.parseYuanToFen(quantityEdit.getText().toString());
	

		Logger.debug("BuyGiftActivitiesDetailActivity", "=================prepareActivityDetail activityGoodsDetail = " + JSON.toJSONString(activityGoodsDetail));
		return activityGoodsDetail;
	}
	
	
	/**
	 * 判断页面上输入的数据是否合法。
	 */
	@Override
	protected boolean isInputValid(){
		// 买贈条件 买贈内容 赠品价值 每人限赠 限购总数 活动开始时间 活动结束时间
		if (conditionView.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写买赠条件");
		else if (giftContentView.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写买赠内容");
		else if (quantityEdit.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写买赠价值");
		else if (limitEveryoneEdit.getText().toString().length() <= 0)
			ContextTools.showBaseMessage(getApplicationContext(), 2, "请填写每人限赠");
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
				// A ParseException is swallowed, so start or end times that cannot be parsed skip
				// the 7-day check and the input is accepted.
				try {
					Date dateStart = OrderUiUtils.parseDate(startTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
					Date dateEnd = OrderUiUtils.parseDate(endTimeView.getText().toString(), "yyyy-MM-dd HH:mm");
					// The limit is 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int.
					// The test is strictly greater, so a span of exactly 7 days passes and 7 days
					// plus one minute fails.
					if (dateEnd.getTime() - dateStart.getTime() > 7 * 24 * 60 * 60 * 1000) { // 7天内
						ContextTools.showBaseMessage(getApplicationContext(), 2, "店铺自主活动，活动起止时间必须在7天以内");
						return false;
					}
				}
				catch (ParseException e) {
				}
			}
			
			// Reached only when every field is filled and, for shop-hosted activities, the window
			// check did not fail.
			return true;
		}
			
		
	
		// Reached after any missing-field message; only the first empty field in the order above
		// is reported.
		return false;
	}
}
