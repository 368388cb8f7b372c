/*
 * Order detail screen for a lunch order: bindDetail fills the status banner, dish rows, buyer
 * info, message, action buttons and time rows from one LunchOrderDetail. Views are found in
 * onActivityCreated, so bindDetail must be called after it. Every action button leads to
 * handleAction, which dials the courier, calls LunchOrderBriefView.checkAndAppendOrder, or hands
 * off to OrderUiUtils with a RefreshCallback that ends in the host's finishWithResult. A
 * single-thread scheduler, started in onActivityCreated and shut down in onDestroyView, refreshes
 * the action views every second on the UI thread.
 */
package com.dorsarex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.LunchGood;
import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.model.OrderModel.LunchOrderDetail;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.Action1View;
import com.dorsarex.widget.DispatchStatusView;
import com.dorsarex.widget.LunchDishesView;
import com.dorsarex.widget.LunchOrderActionView;
import com.dorsarex.widget.LunchOrderBriefView;
import com.dorsarex.widget.LunchOrderBuyerInfoView;
import com.dorsarex.widget.LunchOrderBuyerItemView;
import com.dorsarex.widget.LunchOrderOthersView;
import com.dorsarex.widget.OrderStatusBriefView;

import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LunchOrderDetailFragment extends BaseFragment {

	/** 父级容器回调 */
	private OrderResultCallback listener;

	/**
	 * Rebuilt on each bindStatus with either a plain status view or a dispatch view.
	 */
	private ViewGroup statusContainer;
	/**
	 * Held only while the dispatch view is showing, so clearStatus can stop its countdown; null
	 * otherwise.
	 */
	private DispatchStatusView statusView;
	private LunchDishesView dishesView;
	private LunchOrderBuyerInfoView buyerInfoView;
	private LunchOrderBuyerItemView messageView;

	private LunchOrderOthersView orderTimeView;
	private LunchOrderOthersView orderNumberView;
	private LunchOrderOthersView extView;
	/**
	 * Created when the view is set up and torn down with it; null between onDestroyView and the
	 * next onActivityCreated.
	 */
	private ScheduledExecutorService scheduler;

	/**
	 * Package-visible so ActionViewRefresher can walk its children on each timer tick.
	 */
	ViewGroup actionContainer;

	/**
	 * Passed to OrderUiUtils for every action except the two delivery ones; false until
	 * setCanOperate is called.
	 */
	private boolean canOperate = false;

	/**
	 * Uses the device's default time zone. Calendar months are zero-based, hence the +1, and every
	 * field after the year is zero-padded, so hour 8 and minute 5 print as 08:05.
	 */
	private String formatTime(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH) + 1;
		int d = c.get(Calendar.DAY_OF_MONTH);
		int h = c.get(Calendar.HOUR_OF_DAY);
		int mi = c.get(Calendar.MINUTE);

		return String.format("%d-%02d-%02d %02d:%02d", y, m, d, h, mi);
	}

	private void bindOrderTimes(String createTime, String orderNo, long quitApply) {
		orderTimeView.setLabelAndValue("下单时间：", createTime);
		orderNumberView.setLabelAndValue("订单编号：", orderNo);

		// A refund application time of zero or less means none was made, so the extra row is
		// hidden.
		boolean noQuit = quitApply <= 0;
		extView.setVisibility(noQuit ? View.GONE : View.VISIBLE);
		if (!noQuit) {
			extView.setLabelAndValue("申请退款时间：", formatTime(quitApply));
		}
	}

	final void handleAction(String orderId, String status, LunchOrderAction action, String contact) {

		// Action names are compared as plain strings; contactDelivery with an empty contact does
		// nothing.
		if ("contactDelivery".equals(action.action)) {
			if (!TextUtils.isEmpty(contact)) {
				ContextTools.dialPhone(activity, contact);
			}
		} else if ("helpDelivery".equals(action.action)) {
			LunchOrderBriefView.checkAndAppendOrder(activity, orderId);
		} else {
			// The RefreshCallback makes a completed action call refreshParent.
			OrderUiUtils.handleOrderAction(activity, this, orderId, status, action, new RefreshCallback(this), canOperate, null);
		}
	}

	final void refreshParent() {
		// Null unless the host activity implements OrderResultCallback, so with any other host
		// this does nothing.
		if (listener != null) {
			listener.finishWithResult();
		}
	}

	private void bindStatus(LunchOrderDetail detail) {
		// Stops the previous dispatch countdown before its view is removed from the container.
		clearStatus();

		statusContainer.removeAllViews();
		int bgClr = OrderUiUtils.getOrderStatusColor(detail.status, detail.lastExecuteEvent);
		// An empty tip gives a plain coloured status label. Otherwise the dispatch view shows the
		// tip, with a contact line added when a courier number exists, and a dispatch-number label
		// or an empty string.
		if (TextUtils.isEmpty(detail.statusTip)) {
			OrderStatusBriefView sv = new OrderStatusBriefView(activity);
			sv.setBgClr(bgClr);
			sv.setData(detail.statusName);

			statusContainer.addView(sv);
		} else {
			StringBuilder sb = new StringBuilder(detail.statusTip);
			if (!TextUtils.isEmpty(detail.deliveryManContact)) {
				sb.append("\n联系电话：").append(detail.deliveryManContact);
			}

			statusView = new DispatchStatusView(activity);
			statusView.setBgClr(bgClr);
			statusView.updateDispatchStatus(detail.statusName,
					TextUtils.isEmpty(detail.dispatchNumber) ? "" : "配单号：" + detail.dispatchNumber, sb.toString(), detail.logisticsOrderCreateTime, detail.dispatchCountDown,
					detail.deliveryManContact);
			statusContainer.addView(statusView);
		}
	}

	private void bindBuyerInfo(LunchOrderDetail detail) {
		buyerInfoView.setData(detail);
	}

	private void clearStatus() {
		if (null != statusView) {
			statusView.stopCountdown();
			statusView = null;
		}
	}

	private void bindDishes(LunchOrderDetail detail) {
		dishesView.clearItems();

		// With no goods list the dish view stays empty, with no fee or total rows either.
		if (detail.goodsList != null) {
			for (LunchGood good : detail.goodsList) {
				dishesView.addItemRow(activity, good.name, good.count, good.amount);
			}

			if (detail.postageAmount > 0) {
				dishesView.addPlainRow(activity, "配送费", OrderUiUtils.formatPriceWithSymbol(detail.postageAmount));
			}

			// When part of the order was refunded, the payable amount appears as a plain total row
			// followed by a refund row, in place of the total row.
			if (detail.orderQuitAmount > 0) {
				dishesView.addPlainRow(activity, "合计", OrderUiUtils.formatPriceWithSymbol(detail.payableAmount));
				dishesView.addRefundRow(activity, detail.orderQuitAmount);
			} else {
				dishesView.addTotalRow(activity, detail.payableAmount);
			}
		}

	}

	private void bindBuyerMessage(String message) {
		messageView.setLabelClr(R.color.ms_green2);

		// An empty or null message is shown as 无.
		message = TextUtils.isEmpty(message) ? "无" : message;
		messageView.setLabelAndValue("买家留言：", message);
	}

	private void bindActions(LunchOrderDetail detail) {
		actionContainer.removeAllViews();

		// Buttons appear only for exactly one or two actions; zero, more than two, a disabled flag
		// or a null list leave the container empty.
		if (detail.actionEnabled && detail.actions != null) {
			int count = detail.actions.size();
			if (count == 1) {
				final LunchOrderAction action = detail.actions.get(0);
				Action1View v = new Action1View(activity);
				// The button style depends on the action name: orange for handling a refund, white
				// for cancelling platform delivery, and the main square style otherwise.
				if (action.action.equals("disposeRefund")) {
					v.setButtonStyle(R.drawable.btn_action_orange, R.color.ms_white0);
				} else if (action.action.equals("cancelPlatformDelivery")) {
					v.setButtonStyle(R.drawable.btn_action_white, R.color.ms_black);
				} else {
					v.setButtonStyle(R.drawable.button_main_square, R.color.ms_white0);
				}
				v.setData(action);
				v.setOnClickListener(new SingleActionClickListener(this, detail, action));
				actionContainer.addView(v);
			} else if (count == 2) {
				final LunchOrderAction leftAction = detail.actions.get(0);
				final LunchOrderAction rightAction = detail.actions.get(1);

				LunchOrderActionView v = new LunchOrderActionView(activity);
				// The left button uses the pressed-row background with black text, the right one
				// the main square style with white text.
				v.setActionStyles(R.drawable.row_pressed3, R.color.ms_black, R.drawable.button_main_square, R.color.ms_white0);
				v.setActions(leftAction, rightAction);

				v.setLeftAcionListener(new LeftActionClickListener(this, detail, leftAction));
				v.setRightAcionListener(new RightActionClickListener(this, detail, rightAction));
				actionContainer.addView(v);

			}
		}
	}

	/**
	 * Needs the views found in onActivityCreated. The order id is also shown as the order number.
	 */
	public void bindDetail(LunchOrderDetail detail) {
		bindStatus(detail);
		bindDishes(detail);
		bindBuyerInfo(detail);
		bindBuyerMessage(detail.buyerMessage);
		bindActions(detail);
		bindOrderTimes(detail.createTime, detail.orderId, detail.orderQuitApplyTime);
	}

	/**
	 * Only clicks handled after this call see the new value, since handleAction reads the flag
	 * when it runs.
	 */
	public void setCanOperate(boolean can) {
		this.canOperate = can;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (activity instanceof OrderResultCallback) {
			listener = (OrderResultCallback) activity;
		}

		View v = getView();
		statusContainer = (ViewGroup) v.findViewById(R.id.order_status_container);
		dishesView = (LunchDishesView) v.findViewById(R.id.dishes);
		buyerInfoView = (LunchOrderBuyerInfoView) v.findViewById(R.id.buyer_info);
		messageView = (LunchOrderBuyerItemView) v.findViewById(R.id.message);
		orderTimeView = (LunchOrderOthersView) v.findViewById(R.id.order_time);
		orderNumberView = (LunchOrderOthersView) v.findViewById(R.id.order_number);
		extView = (LunchOrderOthersView) v.findViewById(R.id.ext);
		actionContainer = (ViewGroup) v.findViewById(R.id.order_action_container);

		// Creates a fresh executor after each onDestroyView, because a shut-down executor refuses
		// new tasks.
		if (scheduler == null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
		}

		// refresh the action buttons once per second
		scheduler.scheduleAtFixedRate(
				new RefreshTimerTask(this),
				1,
				1,
				TimeUnit.SECONDS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 8 and 4 refresh the parent whatever the result code is.
		if (requestCode == 8 || requestCode == 4) {
			refreshParent();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_lunch_order_detail, container, false);
	}

	@Override
	public void onDestroyView() {
		if (scheduler != null) {
			// shutdownNow stops the per-second refresh, so no task touches views after they are
			// gone.
			scheduler.shutdownNow();
			scheduler = null;
		}

		// Also stops any dispatch countdown that is still running.
		clearStatus();
		super.onDestroyView();
	}
}
