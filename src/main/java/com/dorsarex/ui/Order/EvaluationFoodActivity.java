package com.dorsarex.ui.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.EvaScoreListBO;
import com.dorsarex.model.OrderModel.ScoreBO;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.ContentChangeListener;
import com.dorsarex.widget.CustomEvaluationButtonView;
import com.dorsarex.widget.CustomEvaluationView;
import com.dorsarex.widget.EvaluationScoreListener;
import com.dorsarex.widget.RingCircleImageView;

public class EvaluationFoodActivity extends AppBaseActivity implements View.OnClickListener, EvaluationScoreListener, ContentChangeListener {

	@InjectView(R.id.ui_lv_aef_listview)
	ListView listView;
	@InjectView(R.id.actionbar_right_text_btn)
	TextView tvSubmit;
	RingCircleImageView shopIcon;
	TextView shopNameView;
	CustomEvaluationView serviceEvalView;
	CustomEvaluationButtonView serviceEvalButton;

	private View headerView, footerView;
	private Long shopId;
	private String orderId;

	private String comment = null;
	/**
	 * Stays null until the first rating arrives; submit is refused while it is null.
	 */
	private Integer score = null;
	private boolean hasScore = false;

	boolean isFromDetail = false;
	EvaScoreListBO evaScoreList = null;
	private boolean firstResume = true;
	
	
	
	/**
	 * The rating from the widget is offset by 2 before it is stored; a rating of 3 is stored as 5.
	 */
	private int toScore(int rawScore) {
		return rawScore + 2;
	}

	private void initViews() {
		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView)findViewById(R.id.actionbar_tv_title)).setText(R.string.title_activity_EvaluationFood);
		tvSubmit.setText("完成");
		tvSubmit.setOnClickListener(this);

		// Header and footer are attached during onCreate, ahead of the data request. On older
		// platform versions ListView accepts headers only before setAdapter.
		listView.setDivider(null);
		headerView = getLayoutInflater().inflate(R.layout.activity_evaluation_foods_header, null);
		shopIcon = (RingCircleImageView)headerView.findViewById(R.id.ui_iv_fp_user_icon);
		shopNameView = (TextView)headerView.findViewById(R.id.ui_tv_aef_shopname);

		footerView = getLayoutInflater().inflate(R.layout.activity_evaluation_foods_footer, null);
		serviceEvalView = (CustomEvaluationView)footerView.findViewById(R.id.ui_et_aafm_service_eval);
		serviceEvalButton = (CustomEvaluationButtonView)footerView.findViewById(R.id.ui_btn_aafm_service_eval);
		serviceEvalView.setMaxInputSize(100);
		serviceEvalView.setHint("填写服务评价");
		serviceEvalView.setCustomEvaluationViewListener(this);
		serviceEvalButton.setCustomEvaluationViewListener(this);

		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)  this.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	@Override
	public void onScoreChanged(int rating) {
		score = toScore(rating);
	}


	/**
	 * Only one comment is kept whatever the position; the latest text wins.
	 */
	@Override
	public void onItemTextChanged(int position, String text) {
		comment = text;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		case R.id.actionbar_right_text_btn:
			if (score == null) {
				ContextTools.showBaseMessage(this, 1, "还没有评价Ta的服务呢");
			} else if (evaScoreList != null) {
				hideKeyboard();
				ScoreBO scoreBO = new ScoreBO();
				scoreBO.comment = comment;
				scoreBO.shopId = shopId;
				scoreBO.score = score;
				ApiClient.addEva(this, orderId, scoreBO, evaScoreList.goodsList, new EvaluationFoodSubmitCallback(this, this));
				showProgress();
			}
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadingMessage = "请等待...";
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// Values are fetched with get and cast, so the caller must store them as Long,
				// String and Boolean respectively.
				shopId = (Long) extras.get("key_intent_shop_id");
				orderId = (String) extras.get("key_intent_order_id");	
				isFromDetail = (Boolean) extras.get("key_intent_goto_eva_goods_order_from_detail_id");
				
				Logger.debug("EvaluationFoodActivity", "============shopId = "
				+ shopId + " orderId = " + orderId + " mIsFromDetail = " + isFromDetail);			
			}
		}
		setContentView(R.layout.activity_evaluation_foods);
		ButterKnife.inject(this);
		initViews();


		Logger.debug("EvaluationFoodActivity", "===============getOrderEvaScoreList");
		ApiClient.getOrderEvaScoreList(this, orderId, shopId, new EvaluationFoodInfoCallback(this, this));
	}



	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The form view is tracked once per instance, not again when returning from other screens.
		if (firstResume) {
			StatisticsHelper.trackDevice("review_form");
		}
		firstResume = false;
	}


}
