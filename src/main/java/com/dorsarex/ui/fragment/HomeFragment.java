/*
 * Seller home screen: it shows order counts, an income summary and six shortcut tiles, and sends
 * taps on them to other screens. onActivityCreated looks up the views, wires the clicks and
 * requests shop status. Statistics and income arrive later, either through API callbacks or as
 * EventBus events. Statistics are always stored in DataController before bindStatistics reads them
 * back, so onResume can rebind the last known counts before any network reply. The EventBus
 * subscription lasts from onCreateView to onDestroyView.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.model.DataController;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.MyIncome;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.Order.LunchOrdersActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.account.AccountSettingsActivity;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.chef.LunchEvaluationListActivity;
import com.dorsarex.ui.shop.MyIncomeActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;
import com.dorsarex.widget.HomePageItemView;
import com.dorsarex.widget.IncomeBriefView;
import com.dorsarex.widget.NoticeContainer;
import com.dorsarex.widget.OrderBriefView;
import com.dorsarex.widget.ShopStatusView;

import de.greenrobot.event.EventBus;

/**
 * <p>
 * 首页
 * </p>
 * 
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onActivityCreated; bindStatistics writes the waiting-confirmation count here and
	 * showAvatar loads the photo into it, so both need onActivityCreated to have run first.
	 */
	ShopStatusView shopStatusView;
	private OrderBriefView orderBriefView;
	NoticeContainer noticeContainer;
	/**
	 * Package-visible so MyIncomeCallback can write today's and total income straight into it.
	 */
	IncomeBriefView incomeBriefView;

	/**
	 * Sets up six tiles in two rows of three; each tile's view id is also the case the switch in
	 * onClick matches on.
	 */
	private void initEntries(View mainView) {
		View othersContainer = mainView.findViewById(R.id.others_container);
		View line1 = othersContainer.findViewById(R.id.others_container_line1);
		initEntry(line1, R.id.history_order, R.drawable.history_order, R.string.history_order);
		initEntry(line1, R.id.my_income, R.drawable.my_income, R.string.title_activity_my_income);
		initEntry(line1, R.id.my_evaluation, R.drawable.my_evaluation, R.string.my_evaluation);

		View line2 = othersContainer.findViewById(R.id.others_container_line2);
		initEntry(line2, R.id.my_dishes, R.drawable.my_dishes, R.string.my_dishes);
		initEntry(line2, R.id.shop_settings, R.drawable.shop_settings, R.string.title_activity_shop_settings);
		initEntry(line2, R.id.personal_settings, R.drawable.personal_settings, R.string.personal_settings);
	}

	/**
	 * Finds the tile inside the given row, gives it its icon and label, and sends its clicks to
	 * this fragment's onClick.
	 */
	private void initEntry(View v, int id, int icoId, int labelId) {
		HomePageItemView op = (HomePageItemView) v.findViewById(id);
		op.setIconAndLabel(icoId, labelId);
		op.setOnClickListener(this);
	}

	private TextView phoneView;
	LinearLayout adContainer;
	LinearLayout adItems;

	/**
	 * Reads the photo from the account singleton; with no photo the status view keeps whatever
	 * avatar it already shows.
	 */
	private void showAvatar() {
		String photo = AccountService.getInstance(null).getPhoto();
		if (photo != null) {

			shopStatusView.loadAvatar(photo);
		}
	}

	/**
	 * The reply goes to HomepageStatisticsCallback, which stores the result and calls
	 * bindStatistics.
	 */
	private void loadStatistics() {
		ApiClient.getHomepageStatistics(activity, new HomepageStatisticsCallback(this, activity));
	}

	/**
	 * Reads the shared copy in DataController, not a parameter, so callers must store fresh
	 * statistics there first, as the callback and onEventMainThread do.
	 */
	final void bindStatistics() {
		HomepageStatistics sta = DataController.INSTANCE.getStatistics();
		shopStatusView.setBeConfirmedOrderCount(sta.waitConfirm);
		orderBriefView.setData(sta);
	}

	private void loadIncome() {
		ApiClient.getMyIncome(activity, new MyIncomeCallback(this));
	}

	/**
	 * 刷新红点等数字数据
	 */
	public void refreshCounts() {
		// Both requests are sent without waiting for each other; each callback updates its own
		// views.
		loadStatistics();
		loadIncome();
	}

	/**
	 * 获取营业状态
	 */
	public void loadShopStatus() {
		// Also rerun from onActivityResult when the shop settings screen returns the reload flag.
		ApiClient.getLunchShopStatus(activity, new ShopBriefCallback(this, activity));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		View v = getView();

		shopStatusView = (ShopStatusView) v.findViewById(R.id.shopStatus);
		shopStatusView.setFragment(this);
		orderBriefView = (OrderBriefView) v.findViewById(R.id.orderBrief);
		orderBriefView.setFragment(this);
		noticeContainer = (NoticeContainer) v.findViewById(R.id.notice_container);
		// Notices and ads start hidden.
		noticeContainer.setVisibility(View.GONE);
		incomeBriefView = (IncomeBriefView) v.findViewById(R.id.incomeBrief);

		initEntries(v);

		phoneView = (TextView) v.findViewById(R.id.phone_value);
		String pn = "4000000000";

		phoneView.setText(pn);

		incomeBriefView.setOnClickListener(this);
		v.findViewById(R.id.phone_container).setOnClickListener(this);

		adContainer = (LinearLayout) v.findViewById(R.id.ad_container);
		adItems = (LinearLayout) adContainer.findViewById(R.id.ad_items);

		adContainer.setVisibility(View.GONE);

		// Only shop status is requested here; counts and income come from refreshCounts or from
		// EventBus events.
		loadShopStatus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 11) {
				// 11 is the request code the shop settings tile starts with; only a true boolean
				// under this extra triggers a reload, and a missing extra counts as false.
				boolean st = data.getBooleanExtra("intent_putExtra_key", false);
				if (st) {
					loadShopStatus();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Confirming the dialog dials through CustomerServiceDialogListener; cancelling just
		// closes it.
		case R.id.phone_container:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("欢迎联系示例客服");

			builder.setMessage(getString(R.string.customer_service_hotline_msg));

			builder.setPositiveButton("确认", new CustomerServiceDialogListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
			break;
		case R.id.incomeBrief:
			UiNavigator.openWebView(activity);
			break;
		case R.id.history_order:
			Intent h = new Intent(activity, LunchOrdersActivity.class);
			// The orders screen receives the COMPLETED overview type under the jump_type extra.
			h.putExtra("jump_type", OrderOverviewType.COMPLETED);
			startActivity(h);
			break;
		case R.id.my_income:
			startActivity(new Intent(activity, MyIncomeActivity.class));
			break;
		case R.id.my_evaluation:
			startActivity(new Intent(activity, LunchEvaluationListActivity.class));
			break;
		case R.id.my_dishes:
			startActivity(new Intent(activity, ChefGoodsManageActivity.class));
			break;
		case R.id.shop_settings:
			Intent s = new Intent(activity, ShopSettingsActivity.class);
			// Started for a result so onActivityResult can reload shop status afterwards.
			startActivityForResult(s, 11);
			break;
		case R.id.personal_settings:
			startActivity(new Intent(activity, AccountSettingsActivity.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Balanced by the unregister in onDestroyView, so each view lifetime subscribes once even
		// when the fragment's view is recreated.
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_new_main, container, false);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * EventBus calls this on the main thread for every posted event because the parameter is
	 * Object; only statistics and income are acted on. Statistics go into DataController before
	 * binding, so a later onResume shows the same values.
	 */
	public void onEventMainThread(Object obj) {

		if (obj instanceof HomepageStatistics) {

			HomepageStatistics sta = (HomepageStatistics) obj;
			DataController.INSTANCE.setStatistics(sta);
			bindStatistics();
		} else if (obj instanceof MyIncome) {
			MyIncome income = (MyIncome) obj;
			incomeBriefView.setValues(income.todayIncome, income.totalIncome);
		}
	}

	@Override
	public void onResume() {
		// Runs before super.onResume and rebinds from DataController, so counts appear without
		// waiting for the network.
		bindStatistics();
		showAvatar();
		super.onResume();
	}
}
