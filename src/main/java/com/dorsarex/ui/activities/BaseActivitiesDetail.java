/*
 * Shows one goods item's place in a promotional activity, lets the user change it, and sends the
 * result to the server. onCreate reads the activity type, host platform, edit flag and three
 * JSON-encoded objects from the intent extras. initActionBar then finds the shared views, and
 * initViews runs the bind methods in a fixed order; subclasses supply bindExtraUi and
 * isInputValid. In edit mode the existing goods detail is the data source, otherwise the activity
 * definition is. A click on lay_delivery opens ActivitiesDeliverActivity with request code 100,
 * whose logistics come back in onActivityResult; the right action-bar button validates the input,
 * builds an ActivityGoodsDetail and posts it, and UpdateActivityCallback handles the reply.
 */
package com.dorsarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.SwitchState;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityDefinition;
import com.dorsarex.model.ActivityModel.ActivityGoodsDetail;
import com.dorsarex.model.ActivityModel.ActivityLogistics;
import com.dorsarex.model.ActivityModel.GoodsInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.DateTimePickerDialog;

import java.text.ParseException;

public abstract class BaseActivitiesDetail extends AppBaseActivity implements View.OnClickListener {

	/**
	 * True when an existing goods detail is being edited, false when joining from an activity
	 * definition; most bind methods and buildGoodsDetail branch on it.
	 */
	protected boolean isEdit = false;
	protected Long activityId = null;
	protected UsageScene activityType = null;
	protected SourcePlatform hostType = null;
	protected GoodsInfo goodsInfo = null;
	protected ActivityDefinition activityDefinition = null;
	protected ActivityGoodsDetail goodsDetail = null;
	/**
	 * Delivery options: set in onCreate from goodsDetail or activityDefinition, replaced by the
	 * delivery screen's result, and copied as is into buildGoodsDetail.
	 */
	protected ActivityLogistics activityLogistics = null;

	protected ImageView goodsImage = null;
	protected TextView unitText = null;
	protected TextView goodsNameText = null;
	protected TextView priceText = null;
	protected TextView dayLimitText = null;
	
	protected View optionLayout = null;
	protected LinearLayout infoLayout = null;
	protected ViewGroup startTimeLayout = null;
	protected ViewGroup endTimeLayout = null;

	protected TextView activityTitleView = null;
	protected TextView activityNameView = null;
	protected TextView startTitleView = null;
	protected TextView endTitleView = null;
	protected TextView startTimeView = null;
	protected TextView endTimeView = null;
	
	protected TextView tipView = null;
	protected View limitTotalLayout = null;
	protected TextView limitTotalTitleView = null;
	protected EditText limitTotalEdit = null;
	protected EditText limitEveryoneEdit = null;
	protected TextView remainView = null;
	protected TextView numTipView = null;
	protected EditText quantityEdit = null;
	protected TextView logisticsTitleView = null;
	protected TextView logisticsTextView = null;
	protected View logisticsRowView = null;
	
	/**
	 * Created on the first tap by StartTimeClickListener or EndTimeClickListener and reused on
	 * later taps.
	 */
	protected DateTimePickerDialog startTimePicker = null;
	protected DateTimePickerDialog endTimePicker = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingMessage = "";
		setContentView(R.layout.activity_base_activities_detail);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Both enum extras are required in practice: bindActivityRow, bindTimeRows and
				// bindTipText call equals on them without a null check.
				this.activityType = (UsageScene) bundle.get("key_intent_activity_enum_type");
				this.hostType = (SourcePlatform) bundle.get("key_intent_activity_host_enum_type");
				this.isEdit = (Boolean) bundle.get("isEdit");
				// The model objects arrive as JSON strings and are parsed with fastjson.
				this.goodsInfo = JSON.parseObject(
						(String) bundle.get("key_intent_goods_obj_type"), GoodsInfo.class);
				this.activityDefinition = JSON.parseObject(
						(String) bundle.get("key_intent_activity_definition_obj_type"), ActivityDefinition.class);
				this.goodsDetail = JSON.parseObject(
						(String) bundle.get("key_intent_goods_activity_obj_type"), ActivityGoodsDetail.class);
				this.activityId = (Long) bundle.get("key_intent_activity_id");
			}
		}
		if (this.isEdit) {
			Logger.debug("BaseActivitiesDetailActivity", "============mIsEdit mActivityGoodsDetail = " + JSON.toJSONString(goodsDetail));
			// In edit mode the goods shown come from the goods detail, replacing any goods object
			// passed separately.
			this.goodsInfo = goodsDetail.goodsInfo;
			if (this.goodsDetail != null && this.goodsDetail.activityLogistics != null) {
				this.activityLogistics = this.goodsDetail.activityLogistics;
			}
		} else {
			Logger.debug("BaseActivitiesDetailActivity", "============mIsEdit mActivityDefinition = " + JSON.toJSONString(activityDefinition));
			if (this.activityDefinition != null && this.activityDefinition.activityLogistics != null) {
				this.activityLogistics = this.activityDefinition.activityLogistics;
			}
		}

		// initActionBar must run first, because it also finds the goods, option, time-layout and
		// tip views that the bind methods in initViews write to.
		initActionBar();
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_base_activities_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void initActionBar() {

		View viewActionBar = (View) this.findViewById(R.id.actionbar_normal);

		View mLayBack = (View) viewActionBar
				.findViewById(R.id.actionbar_btn_back);
		mLayBack.setOnClickListener(this);

		TextView tv_title = (TextView) viewActionBar
				.findViewById(R.id.actionbar_tv_title);
		// An edit title names the discount or buy-gift activity; any other activityType keeps the
		// layout's default title, and view mode shows "activity details".
		if (this.isEdit) {
			if (this.activityType.equals(UsageScene.FOR_EAT)) {
				tv_title.setText("编辑优惠活动");
			} else if (this.activityType.equals(UsageScene.FOR_BUY_GIFTS)) {
				tv_title.setText("编辑买赠活动");
			}
		} else {
			tv_title.setText("活动详情");
		}

		// set right button
		TextView mLayRightTV = (TextView) viewActionBar
				.findViewById(R.id.actionbar_right_text_btn);
		mLayRightTV.setOnClickListener(this);
		mLayRightTV.setVisibility(View.VISIBLE);
		// The label reads "save" when editing and "done" otherwise; both labels go through the
		// same submit path in onClick.
		if (this.isEdit) {
			mLayRightTV.setText("保存");
		} else {
			mLayRightTV.setText("完成");
		}

		View mLayRightImageBtn = (View) viewActionBar
				.findViewById(R.id.actionbar_right_image_btn);
		mLayRightImageBtn.setVisibility(View.GONE);
		
		this.goodsImage = (ImageView)findViewById(R.id.imv_goods_pic);
		this.unitText = (TextView) this.findViewById(R.id.tv_unit);
		this.goodsNameText = (TextView) this.findViewById(R.id.tv_goods_name);
		this.priceText = (TextView) this.findViewById(R.id.tv_price);
		this.dayLimitText = (TextView) this.findViewById(R.id.tv_day_limit);
		
		this.optionLayout = (View) this.findViewById(R.id.lay_activty_option);
		this.infoLayout = (LinearLayout) this.findViewById(R.id.lay_activity_info);
		this.startTimeLayout = (ViewGroup) this.findViewById(R.id.lay_start_time);
		this.endTimeLayout = (ViewGroup) this.findViewById(R.id.lay_end_time);
		
		this.tipView = (TextView) this.findViewById(R.id.tv_activity_tip);
	}

	private void initViews() {

		// Order matters: bindLimitRows ends with updateLimitHint, which reads the fields filled in
		// onCreate, and bindExtraUi runs between the row and time binding so subclasses can add
		// their own views.
		this.bindGoodsInfo();
		this.bindActivityRow();
		this.bindExtraUi();
		this.bindTimeRows();
		this.bindLimitRows();
		this.bindTipText();
	}
	
	
	/**
	 * Does nothing when goodsInfo is null. The price is passed to formatYuan as an int, and an
	 * empty unitComment falls back to the goods_unit string, giving " /" followed by that text.
	 */
	protected void bindGoodsInfo() {
	
		if (goodsInfo != null) {
			Picasso.with(this)
			.load(goodsInfo.thumbUrl)
			.placeholder(R.drawable.bg_image_square_default)
			.into(goodsImage);
			
			goodsNameText.setText(goodsInfo.name);
			priceText.setText(OrderUiUtils.formatYuan(goodsInfo.price.intValue()));
			dayLimitText.setText("每日限量：" + goodsInfo.dayLimit);
			if (TextUtils.isEmpty(goodsInfo.unitComment)) {
				unitText.setText(" /" + getString(R.string.goods_unit));
			} else {
				unitText.setText(" /" + goodsInfo.unitComment);
			}
		}
	}
	
	protected abstract void bindExtraUi();
	
	protected void bindActivityRow() {
		
		// For a PLATFORM host the activity row can be clicked; for a SHOP host it shows a fixed
		// "shop's own activity" text. Any other host type leaves activityTitleView and
		// activityNameView null.
		if (this.hostType.equals(SourcePlatform.PLATFORM)) {
			this.optionLayout
					.findViewById(R.id.lay_clickable_row)
					.setVisibility(View.VISIBLE);
			this.optionLayout
					.findViewById(R.id.lay_unclickable_row)
					.setVisibility(View.GONE);
			// The click reaches onClick case lay_clickable_row, which opens
			// activityDefinition.activityDetailsUrl when it is set.
			this.optionLayout
					.findViewById(R.id.lay_clickable_row)
					.setOnClickListener(this);
			this.activityTitleView = (TextView) this.optionLayout.findViewById(R.id.tv_clickable_row_title);
			this.activityNameView = (TextView) this.optionLayout.findViewById(R.id.tv_clickable_row_text);
			this.activityTitleView.setText("活动项");

			// The activity name comes from the goods detail when editing and from the definition
			// otherwise; an empty name keeps the view's existing text.
			if (this.isEdit) {
				if (this.goodsDetail != null && !TextUtils.isEmpty(this.goodsDetail.activityName)) {
					this.activityNameView.setText((String)this.goodsDetail.activityName);
				}
			} else {
				if (this.activityDefinition != null && !TextUtils.isEmpty(this.activityDefinition.activityName)) {
					this.activityNameView.setText((String)this.activityDefinition.activityName);
				}
			}
		} else if (this.hostType.equals(SourcePlatform.SHOP)) {
			this.optionLayout
					.findViewById(R.id.lay_clickable_row).setVisibility(View.GONE);
			this.optionLayout
					.findViewById(R.id.lay_unclickable_row).setVisibility(View.VISIBLE);
			this.activityTitleView = (TextView) this.optionLayout.findViewById(R.id.tv_unclickable_row_title);
			this.activityNameView = (TextView) this.optionLayout.findViewById(R.id.tv_unclickable_row_text);
			this.activityTitleView.setText("活动项");
			this.activityNameView.setText("店铺自主活动");
		}
	}
	
	/**
	 * For a PLATFORM host the start and end times are read-only rows with a transparent
	 * background; for a SHOP host they are clickable rows that open date-time pickers.
	 */
	protected void bindTimeRows() {
		
		if (hostType.equals(SourcePlatform.PLATFORM)) {
			
			this.startTimeLayout
					.findViewById(R.id.lay_clickable_row)
					.setVisibility(View.GONE);
			this.startTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setVisibility(View.VISIBLE);
			this.startTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setBackgroundResource(R.color.ms_transparent);
			
			this.endTimeLayout
					.findViewById(R.id.lay_clickable_row)
					.setVisibility(View.GONE);
			this.endTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setVisibility(View.VISIBLE);
			this.endTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setBackgroundResource(R.color.ms_transparent);
			
			this.startTitleView = (TextView) this.startTimeLayout.findViewById(R.id.tv_unclickable_row_title);
			this.startTimeView = (TextView) this.startTimeLayout.findViewById(R.id.tv_unclickable_row_text);
			this.endTitleView = (TextView) this.endTimeLayout.findViewById(R.id.tv_unclickable_row_title);
			this.endTimeView = (TextView) this.endTimeLayout.findViewById(R.id.tv_unclickable_row_text);
			
			this.startTimeLayout.setOnClickListener(this);
			this.endTimeLayout.setOnClickListener(this);
			
			this.startTitleView.setText("开始时间");
			this.endTitleView.setText("结束时间");
			
			this.startTimeView.setHint("请设置");
			this.endTimeView.setHint("请设置");
			
			// Stored times use seconds; setDisplayTime shows them without seconds, and an empty
			// value leaves the "please set" hint visible.
			if (this.isEdit) {
				if (this.goodsDetail != null) {
					if (!TextUtils.isEmpty(this.goodsDetail.startTime)) {
						setDisplayTime(this.startTimeView, this.goodsDetail.startTime);
					}
					if (!TextUtils.isEmpty(this.goodsDetail.endTime)) {
						setDisplayTime(this.endTimeView, this.goodsDetail.endTime);
					}
				}				
			} else {
				if (this.activityDefinition != null) {
					if (!TextUtils.isEmpty(this.activityDefinition.startTime)) {
						setDisplayTime(this.startTimeView, this.activityDefinition.startTime);
					}
					if (!TextUtils.isEmpty(this.activityDefinition.endTime)) {
						setDisplayTime(this.endTimeView, this.activityDefinition.endTime);
					}
				}
			}
		} else if (hostType.equals(SourcePlatform.SHOP)) {
			
			this.startTimeLayout
					.findViewById(R.id.lay_clickable_row)
					.setVisibility(View.VISIBLE);
			// The picker listeners keep a reference to this activity so they can reuse the dialog
			// fields and write into startTimeView and endTimeView.
			this.startTimeLayout
					.findViewById(R.id.lay_clickable_row)
					.setOnClickListener(new StartTimeClickListener(this));
			this.startTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setVisibility(View.GONE);
			
			this.endTimeLayout
					.findViewById(R.id.lay_clickable_row)
					.setOnClickListener(new EndTimeClickListener(this));
			this.endTimeLayout
					.findViewById(R.id.lay_unclickable_row)
					.setVisibility(View.GONE);
			
			this.startTitleView = (TextView) this.startTimeLayout.findViewById(R.id.tv_clickable_row_title);
			this.startTimeView = (TextView) this.startTimeLayout.findViewById(R.id.tv_clickable_row_text);
			this.endTitleView = (TextView) this.endTimeLayout.findViewById(R.id.tv_clickable_row_title);
			this.endTimeView = (TextView) this.endTimeLayout.findViewById(R.id.tv_clickable_row_text);
			
			this.startTitleView.setText("开始时间");
			this.endTitleView.setText("结束时间");
			
			this.startTimeView.setHint("请设置");
			this.endTimeView.setHint("请设置");
			
			// Only edit mode pre-fills shop times; a new shop activity starts with both hints
			// showing.
			if (this.isEdit && this.goodsDetail != null) {
				if (!TextUtils.isEmpty(this.goodsDetail.startTime)) {
					setDisplayTime(this.startTimeView, this.goodsDetail.startTime);
				}
				if (!TextUtils.isEmpty(this.goodsDetail.endTime)) {
					setDisplayTime(this.endTimeView, this.goodsDetail.endTime);
				}
			}
		}
	}
	
	/**
	 * Sets up the total-quantity row. In edit mode the row appears only when
	 * goodsDetail.limitOrNot is true, with its limitTotal filled in, and the remaining count is
	 * visible. A new activity always shows the row and hides the remaining count.
	 */
	protected void bindLimitRows() {
		
		this.limitTotalLayout = (View) this
				.findViewById(R.id.lay_limit_total_title);
		this.limitTotalTitleView = (TextView) this
				.findViewById(R.id.tv_limit_total_title);
		this.remainView = (TextView) this
				.findViewById(R.id.tv_remain);
		this.numTipView = (TextView) this.findViewById(R.id.tv_num_tip);
		this.limitTotalEdit = (EditText) this.findViewById(R.id.et_limit_total_num);
		
		// The watcher is attached before setText below, so pre-filling limitTotal in edit mode
		// already triggers it.
		this.limitTotalEdit.addTextChangedListener(new LimitTotalWatcher(this));
		this.limitTotalTitleView.setText("活动数量");

		if (this.isEdit) {
			if (this.goodsDetail != null) {
				if (this.goodsDetail.limitOrNot) {
					this.limitTotalLayout.setVisibility(View.VISIBLE);
					this.limitTotalEdit.setText(this.goodsDetail.limitTotal.toString());
				} else {
					this.limitTotalLayout.setVisibility(View.GONE);
				}
			}
			this.remainView.setVisibility(View.VISIBLE);
		} else {
			this.limitTotalLayout.setVisibility(View.VISIBLE);
			this.remainView.setVisibility(View.GONE);
		}
		
		// Runs last, so the hint reflects whichever definition matches the mode.
		this.updateLimitHint();
	}
	
	protected void bindTipText() {
		
		// Activity types other than the two handled here keep the tip view's layout text.
		if (this.activityType.equals(UsageScene.FOR_EAT)) {
			this.tipView.setText(this.getString(R.string.activity_tip_eat));
		} else if (this.activityType.equals(UsageScene.FOR_BUY_GIFTS)) {
			this.tipView.setText(this.getString(R.string.activity_tip_buy_gift));
		}
	}

	/**
	 * Turns the displayed "yyyy-MM-dd HH:mm" text back into the "yyyy-MM-dd HH:mm:ss" form the
	 * server uses. It returns null when the text does not parse, for example when the view shows
	 * only its hint and getText is empty.
	 */
	private String toFullTimeText(TextView timeView) {
		
		String text = null;

		String originalDate = timeView.getText().toString();
		try {
			text = OrderUiUtils.formatDate(
					OrderUiUtils.parseDate(originalDate,"yyyy-MM-dd HH:mm"),
					"yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
		}
		return text;
	}
	
	/**
	 * Joins the names of the enabled delivery modes with "/", in the fixed order self-pickup,
	 * delivery, same-city express, nationwide express. For example, self-pickup and same-city
	 * express enabled gives "自提/同城快递"; nothing enabled gives an empty string. The length check
	 * adds a separator only before the second and later names.
	 */
	private String buildDeliveryText(Integer selfPick, Integer nearby,
			Integer cityExpress, Integer countryExpress) {

		String text = "";

		if (selfPick.equals(SwitchState.ENABLE.getCode())) {

			if (text.length() > 0) {
				text += "/";
			}
			text += "自提";
		}

		if (nearby.equals(SwitchState.ENABLE.getCode())) {

			if (text.length() > 0) {
				text += "/";
			}
			text += "配送";
		}

		if (cityExpress.equals(SwitchState.ENABLE.getCode())) {

			if (text.length() > 0) {
				text += "/";
			}
			text += "同城快递";
		}

		if (countryExpress.equals(SwitchState.ENABLE.getCode())) {

			if (text.length() > 0) {
				text += "/";
			}
			text += "全国快递";
		}

		return text;
	}

	/**
	 * The reverse of toFullTimeText: it drops the seconds for display. A value that does not parse
	 * leaves the view unchanged.
	 */
	private void setDisplayTime(TextView timeView, String dateText) {
		try {
			timeView.setText((CharSequence)OrderUiUtils.formatDate(
					OrderUiUtils.parseDate(dateText, "yyyy-MM-dd HH:mm:ss"),
					"yyyy-MM-dd HH:mm"));
		} catch (ParseException e) {

		}
	}
	
	/**
	 * Validates the typed total against the definition's minLimitTotal and, in edit mode,
	 * recomputes the remaining stock. numString must be digits only, because Integer.valueOf
	 * throws on anything else; in edit mode goodsDetail must be non-null.
	 */
	void updateLimitTotalTip(ActivityDefinition activityDefinition) {

		boolean showTip = false;

		String numString = this.limitTotalEdit.getText().toString().trim();

		if (numString.length() > 0) {

			Integer num = Integer.valueOf(numString);

			if (activityDefinition != null
					&& activityDefinition.minLimitTotal != null
					&& num < activityDefinition.minLimitTotal) {
				this.numTipView.setVisibility(View.VISIBLE);
				this.numTipView.setText("不少于" + activityDefinition.minLimitTotal
								+ "份");
				showTip = true;
			} else {
				this.numTipView.setVisibility(View.GONE);
			}

			// The remaining count is hidden while the below-minimum tip is showing, so the two
			// messages never appear together.
			if (this.isEdit) {
				if (showTip) {
					this.remainView.setVisibility(View.GONE);
				} else if ((this.goodsDetail.limitTotal - num) < this.goodsDetail.remainingTotal) {
					this.remainView.setText("剩" + (this.goodsDetail.remainingTotal
									+ num - this.goodsDetail.limitTotal));
				} else {

					// 设定一下最少份数-小于最大份数
					int minNum = this.goodsDetail.limitTotal
							- this.goodsDetail.remainingTotal + 1;
					if (this.activityType.equals(UsageScene.FOR_EAT)) {
						ContextTools.showBaseMessage(getApplicationContext(), 2,
								"限量总数不得低于" + minNum);
					} else if (this.activityType.equals(UsageScene.FOR_BUY_GIFTS)) {
						ContextTools.showBaseMessage(getApplicationContext(), 2,
								"买赠总量不得低于" + minNum);
					}

				}
			}
		} else {
			this.numTipView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Needs logisticsTextView to be assigned before it is called; with null logistics the text is
	 * left as it is.
	 */
	protected void refreshLogistics() {
		
		if (this.activityLogistics != null) {
			this.logisticsTextView.setText(this.buildDeliveryText(
					this.activityLogistics.selfPick,
					this.activityLogistics.nearby,
					this.activityLogistics.cityExpress,
					this.activityLogistics.countryExpress));
		}
	}
	
	/**
	 * In edit mode the minimum comes from the definition nested in goodsDetail, so goodsDetail
	 * must be non-null there; with no definition the hint is left unchanged.
	 */
	private void updateLimitHint() {
		
		ActivityDefinition definition = null;
		if (this.isEdit) {
			definition = this.goodsDetail.activityDefinition;
		} else {
			definition = this.activityDefinition;
		}
		
		if (definition != null) {
			if (definition.minLimitTotal != null) {
				this.limitTotalEdit.setHint("几份（不少于" + definition.minLimitTotal
						+ "份）");
			} else {
				this.limitTotalEdit.setHint("几份");
			}
		}
	}
	
	/**
	 * quantityEdit must be assigned before this is called. Both watchers stay attached and each
	 * one runs on every change.
	 */
	protected void setupLimitInput() {
		
		// The arguments are sign=false and decimal=true, so the key listener accepts digits and a
		// decimal point but no minus sign.
		DigitsKeyListener listener = new DigitsKeyListener(false, true);
		this.quantityEdit.setKeyListener(listener);

		this.quantityEdit.addTextChangedListener(new DecimalInputWatcher());
		this.quantityEdit.addTextChangedListener(new QuantityInputWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.actionbar_btn_back: {
			this.finish();
		}
			break;
		case R.id.lay_clickable_row: {
			if (this.activityDefinition != null && !TextUtils.isEmpty(this.activityDefinition.activityDetailsUrl))
				ContextTools.goToWebUrl((Context)this, this.activityDefinition.activityDetailsUrl);
		}
			break;
		case R.id.lay_delivery: {

			Intent intent = new Intent(this,
					ActivitiesDeliverActivity.class);
			if (activityLogistics != null) {
				intent.putExtra(
						"key_intent_activity_logistics_obj_type",
						JSON.toJSONString(activityLogistics));
			}
			// Request code 100 must match the check in onActivityResult, or the returned logistics
			// are ignored.
			startActivityForResult(intent, 100);
		}
			break;
		case R.id.actionbar_right_text_btn: {

			// Progress is shown only once validation passes; UpdateActivityCallback hides it again
			// unless the activity is finishing.
			if (this.isInputValid()) {
				this.showProgress();
				ApiClient.updateGoodsActivityDetail(this,
						this.buildGoodsDetail(),
						new UpdateActivityCallback(this, this));
			}
		}
			break;
		default:
			break;
		}
	}
	
	protected abstract boolean isInputValid();
	
	/**
	 * Builds the request body from the current screen state. The definition id comes from the
	 * goods detail in edit mode and from the definition otherwise, while activityGoodsId is copied
	 * whenever a goods detail exists.
	 */
	protected ActivityGoodsDetail buildGoodsDetail() {
		
		ActivityGoodsDetail goodsDetail = new ActivityGoodsDetail();

		if (this.isEdit) {
			if (this.goodsDetail != null && this.goodsDetail.activityDefinitionId != null)
				goodsDetail.activityDefinitionId = this.goodsDetail.activityDefinitionId;
		} else {
			if (this.activityDefinition != null && this.activityDefinition.activityDefinitionId != null) {
				goodsDetail.activityDefinitionId = this.activityDefinition.activityDefinitionId;
			}
		}
		
		if (this.goodsDetail != null && this.goodsDetail.activityGoodsId != null) {
			goodsDetail.activityGoodsId = this.goodsDetail.activityGoodsId;
		}
		
		goodsDetail.hostType = this.hostType.getCode();
		goodsDetail.activityType = this.activityType.getCode();
		// parseInt throws on empty or non-integer text, so both edits must hold integers; onClick
		// calls this only after isInputValid returns true.
		goodsDetail.limitEveryone = Integer.parseInt(this.limitEveryoneEdit
				.getText().toString());
		// Always sent as limited, whatever goodsDetail.limitOrNot was when the screen opened.
		goodsDetail.limitOrNot = true;
		goodsDetail.limitTotal = Integer.parseInt(this.limitTotalEdit.getText()
				.toString());
		// A time that fails to parse is sent as null (see toFullTimeText).
		goodsDetail.startTime = this.toFullTimeText(this.startTimeView);
		goodsDetail.endTime = this.toFullTimeText(this.endTimeView);
		goodsDetail.goodsInfo = this.goodsInfo;
		goodsDetail.activityLogistics = this.activityLogistics;
		return goodsDetail;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only request 100, the delivery screen, is handled; the result replaces activityLogistics
		// entirely and refreshes the delivery text.
		if (resultCode == RESULT_OK) {
			if (requestCode == 100 && data != null) {
				try {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						this.activityLogistics = JSON
								.parseObject(
										(String) bundle
												.get("key_intent_activity_logistics_obj_type"),
										ActivityLogistics.class);
						Logger.debug("BaseActivitiesDetailActivity",
								"=============onActivityResult mActivityLogistics = "
										+ JSON.toJSONString(this.activityLogistics));
						this.refreshLogistics();
					}
				} catch (Exception e) {
					Logger.error("BaseActivitiesDetailActivity", e.toString());
				}
			}
		}
	}

}
