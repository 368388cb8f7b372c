/*
 * Shows one order to the seller and lets them act on it. onCreate reads the order id, builds a
 * list whose only row is an inflated header, and calls refreshOrder, which sends
 * ApiClient.findOrder with a ChefOrderDetailCallback built around this activity. refreshUI copies
 * the loaded orderDetail into the header: status, amounts and reductions, goods rows, action
 * buttons, refund row, payment and delivery details. Action taps go through doAction, which either
 * posts an UpdateOrderInfo via updateOrder or opens another screen; most screens opened for a
 * result lead back to refreshOrder in onActivityResult. The views must be bound before any refresh
 * runs, and setResultIntent reports remark or amount changes to the caller when leaving.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dorsarex.adapter.OnOrderActionListener;
import com.dorsarex.adapter.OnSelectListener;
import com.dorsarex.adapter.OrderDetailGoodsAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.enums.OrderStatus;
import com.dorsarex.enums.PaymentMethod;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.OrderModel.FundReductionsInfo;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderDetailInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.RingCircleImageView;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.List;

/**
 * One object serves as the click listener, goods-selection listener, order-action listener and
 * pull-to-refresh listener, so every route back into the screen lands on the same shared fields.
 */
public class ChefOrderDetailActivity extends AppBaseActivity implements
		View.OnClickListener, OnSelectListener, OnOrderActionListener,
		XListViewLoadListener {

	/**
	 * Pull-to-refresh here triggers onRefresh, which re-fetches the order.
	 */
	private XListView listView = null;
	/**
	 * The inflated header holds almost all order views; updateAmountViews also looks up the
	 * button-bar divider through it.
	 */
	private ViewGroup headerView = null;
	// header
	private TextView statusText = null;
	private TextView tipText = null;
	private RingCircleImageView userAvatar = null;
	private TextView userNameText = null;
	private TextView deliveryInfoText = null;

	private TextView allAccountText = null;
	private TextView amountText = null;
	private TextView goodsCountText = null;
	
	// 修改
	private TextView newAmountText = null;
	private View changeAmountLayout = null;
	private TextView changeMoneyText = null;

	private View fundReductionLayout = null;
	private TextView fundReductionMoneyText = null;
	private View lastPayLayout = null;
	private TextView lastPayText = null;
	private TextView lastPayTipText = null;

	private View remakeLayout = null;
	private TextView remakeText = null;

	private LinearLayout goodsListLayout = null;
	// 配送费
	private View deliveryAmountLayout = null;
	private TextView deliveryAmountTitle = null;
	private TextView deliveryAmountText = null;
	// 配送地址
	private TextView deliveryAddressTitle = null;
	private TextView deliveryAddressText = null;
	// 配送日期
	private TextView deliveryDateTitle = null;
	private TextView deliveryDateText = null;
	// 付款方式
	private TextView payStatusTitle;
	private Button payWayTipButton = null;
	private TextView payStatusText;
	// 联系方式
	private TextView contactTitle;
	private TextView contactText;
	// 顾客姓名
	private TextView contactBuyerNameText;
	// 退款记录
	private View refundRecordLayout = null;
	private TextView refundRecordTitle = null;
	private Button refundRecordButton = null;
	// 给商家留言
	private TextView userMessageText = null;
	// 下单时间
	private TextView orderTimeText = null;
	// 订单号
	private TextView orderIdText = null;

	// 物流信息
	private View logisticsLayout = null;
	private TextView trackingNoText = null;
	private TextView logisticsNameText = null;
	// 取消时间
	private View cancelOrderTimeLayout = null;
	private TextView cancelOrderTimeText = null;

	/**
	 * Id sent by refreshOrder and every UpdateOrderInfo. It starts from the launch intent and can
	 * be replaced by onOrderAction, onNewIntent or the change-amount result.
	 */
	String orderId = null;
	private Integer orderListTypeId = null;
	/**
	 * Null until the first fetch result is stored; refreshUI and most click branches read it
	 * without a null check, so they must not run before an order has loaded.
	 */
	OrderDetailInfo orderDetail = null;
	private OrderDetailGoodsAdapter goodsAdapter = null;

	/**
	 * Passed as the update type in every UpdateOrderInfo built in this class.
	 */
	Integer updateType = 1;
	UpdateOrderResultInfo updateResult = null;
	/**
	 * Last action handed to doAction; it is overwritten even when that action is null.
	 */
	OrderActionInfo currentAction = null;
	/**
	 * Read by setResultIntent; when true, a result with "isRemake" is set on exit.
	 */
	boolean remarkChanged = false;

	// 改变金额
	private boolean orderAmountChanged = false;

	Integer unusedInteger = null;
	String unusedString = null;
	/**
	 * Phone chosen in refreshUI per logistics type (receiver phone for express and delivery, buyer
	 * phone for pickup); tapping the contact text does nothing while it is empty.
	 */
	private String contactPhone = null;

	/**
	 * Order id as last rendered; while null, tapping the order id shows nothing.
	 */
	private String displayedOrderId = null;

	// 订单操作部分
	private View actionLayout = null;
	private View leftActionLayout = null;
	private View rightActionLayout = null;

	private TextView leftActionText = null;
	private TextView rightActionText = null;

	/**
	 * Both slots are filled by bindActions and passed to doAction by the left and right bar
	 * clicks.
	 */
	private OrderActionInfo leftAction = null;
	private OrderActionInfo rightAction = null;

	/**
	 * Cached by refreshUI before the amount views are built, because updateAmountViews reads
	 * orderStatus through refreshFundReductions.
	 */
	private LogisticsType logisticsType = null;
	private OrderStatus orderStatus = null;

	/**
	 * Set from the deny screen's result; only a true value triggers a re-fetch.
	 */
	private boolean isDenyOrder = false;

	/**
	 * Looks up every header widget once and wires this activity as the click listener for the
	 * avatar, payment tip, logistics row, change-amount row, remark row, address, contact, refund
	 * record and order id.
	 */
	private void bindViews(View headerView) {
		statusText = (TextView) headerView
				.findViewById(R.id.tv_order_status);
		tipText = (TextView) headerView.findViewById(R.id.tv_tip);

		userAvatar = (RingCircleImageView) headerView
				.findViewById(R.id.v_user);
		userAvatar.setOnClickListener(this);
		userNameText = (TextView) headerView
				.findViewById(R.id.tv_user_name);
		deliveryInfoText = (TextView) headerView
				.findViewById(R.id.tv_delivery_info);
		
		allAccountText = (TextView) headerView
				.findViewById(R.id.ui_tv_all_account);
		amountText = (TextView) headerView
				.findViewById(R.id.tv_amount);
		goodsCountText = (TextView) headerView
				.findViewById(R.id.tv_num);

		payStatusTitle = (TextView) headerView
				.findViewById(R.id.tv_pay_status_title);

		payStatusText = (TextView) headerView
				.findViewById(R.id.tv_pay_status);
		payWayTipButton = (Button) headerView
				.findViewById(R.id.btn_pay_way_tip);
		payWayTipButton.setOnClickListener(this);

		// The action bar views are looked up in the activity content, not the header, so
		// setContentView must already have run.
		initActionViews();

		logisticsLayout = headerView
				.findViewById(R.id.lay_about_logistics);
		logisticsLayout.setOnClickListener(this);

		trackingNoText = (TextView) headerView
				.findViewById(R.id.tv_kd_trackingNo);
		logisticsNameText = (TextView) headerView
				.findViewById(R.id.tv_logistics_name);
		changeAmountLayout = headerView
				.findViewById(R.id.lay_change_amount);
		changeAmountLayout.setOnClickListener(this);
		changeMoneyText = (TextView) headerView
				.findViewById(R.id.tv_change_money);

		newAmountText = (TextView) headerView
				.findViewById(R.id.tv_new_amount);

		fundReductionLayout = headerView
				.findViewById(R.id.layout_fund_reduction);
		fundReductionMoneyText = (TextView) headerView
				.findViewById(R.id.tv_fund_reduction_money);
		lastPayLayout = headerView.findViewById(R.id.layout_last_pay);
		lastPayText = (TextView) headerView
				.findViewById(R.id.tv_last_pay);
		lastPayTipText = (TextView) headerView
				.findViewById(R.id.tv_last_pay_tip);

		remakeLayout = headerView.findViewById(R.id.lay_remake);
		remakeLayout.setOnClickListener(this);
		remakeText = (TextView) headerView
				.findViewById(R.id.tv_remake);

		goodsListLayout = (LinearLayout) headerView
				.findViewById(R.id.lay_list_goods);

		deliveryAmountLayout = headerView
				.findViewById(R.id.lay_delivery_amount);
		deliveryAmountTitle = (TextView) headerView
				.findViewById(R.id.tv_delivery_amount_title);
		deliveryAmountText = (TextView) headerView
				.findViewById(R.id.tv_delivery_amount);

		deliveryAddressTitle = (TextView) headerView
				.findViewById(R.id.tv_delivery_address_title);
		// A tap on the address row opens the map in onClick; a long press is handled separately
		// below.
		headerView.findViewById(R.id.lay_delivery_address)
				.setOnClickListener(this);
		deliveryAddressText = (TextView) headerView
				.findViewById(R.id.tv_delivery_address);

		deliveryDateTitle = (TextView) headerView
				.findViewById(R.id.tv_delivery_date_title);
		deliveryDateText = (TextView) headerView
				.findViewById(R.id.tv_delivery_date);

		// payStatusText is assigned a second time from the same id, so both lookups resolve to the
		// same view.
		payStatusText = (TextView) headerView
				.findViewById(R.id.tv_pay_status);

		contactTitle = (TextView) headerView
				.findViewById(R.id.tv_contact_title);
		contactText = (TextView) headerView
				.findViewById(R.id.tv_contact);
		contactBuyerNameText = (TextView) headerView
				.findViewById(R.id.tv_contact_buyer_name);

		refundRecordLayout = headerView
				.findViewById(R.id.lay_refund_record);
		refundRecordTitle = (TextView) headerView
				.findViewById(R.id.tv_refund_record_title);
		refundRecordButton = (Button) headerView
				.findViewById(R.id.btn_refund_record);
		refundRecordButton.setOnClickListener(this);

		userMessageText = (TextView) headerView
				.findViewById(R.id.tv_user_message);
		orderTimeText = (TextView) headerView
				.findViewById(R.id.tv_order_time);
		orderIdText = (TextView) headerView
				.findViewById(R.id.tv_order_id);
		contactText.setOnClickListener(this);
		orderIdText.setOnClickListener(this);
		headerView.findViewById(R.id.lay_delivery_address)
				.setOnLongClickListener(
						new ChefOrderDetailLongClickListener(this));

		cancelOrderTimeLayout = headerView
				.findViewById(R.id.lay_cancel_order_time);
		cancelOrderTimeText = (TextView) headerView
				.findViewById(R.id.tv_cancel_order_time);
	}

	/**
	 * Picks how the total is drawn. If the price was changed, the old amount is struck through in
	 * gray (originalPayableAmount, or payableAmount when that is null) and the new payable amount
	 * is shown. Otherwise the amount is black, using originalCost or else payableAmount. Example:
	 * original payable 100, now 80 → struck gray 100, new amount 80, change text 80. Both branches
	 * rewrite amountText, so this call decides the amount that finally shows.
	 */
	private void updateAmountViews(OrderStatus status) {
		if (orderDetail.hasMoneyChange()) {
			amountText.setTextColor(getResources().getColor(
					R.color.ms_light_gray));
			newAmountText.setVisibility(View.VISIBLE);
			newAmountText.setText(OrderUiUtils
					.formatPriceWithSymbol(orderDetail.payableAmount));
			amountText
					.setText(orderDetail.originalPayableAmount == null ? OrderUiUtils
							.strikethroughText(OrderUiUtils
									.formatPriceWithSymbol(orderDetail.payableAmount))
							: OrderUiUtils
									.strikethroughText(OrderUiUtils
											.formatPriceWithSymbol(orderDetail.originalPayableAmount)));
			changeMoneyText.setVisibility(View.VISIBLE);
			changeMoneyText.setText(OrderUiUtils
					.formatPriceWithSymbol(orderDetail.payableAmount));
		} else {
			amountText.setTextColor(getResources().getColor(
					R.color.ms_black));
			newAmountText.setVisibility(View.GONE);
			amountText
					.setText(orderDetail.originalCost == null ? OrderUiUtils
							.formatPriceWithSymbol(orderDetail.payableAmount)
							: OrderUiUtils
									.formatPriceWithSymbol(orderDetail.originalCost));
			changeMoneyText.setVisibility(View.INVISIBLE);
		}
		// status must be non-null here. For an order waiting for payment, the change-amount row
		// and its divider appear and the separate new-amount text is hidden again, so the changed
		// price then shows only inside that row.
		if (status.equals(OrderStatus.WAIT_PAY)) {
			changeAmountLayout.setVisibility(View.VISIBLE);
			this.headerView.findViewById(R.id.divider_btn_bar).setVisibility(
					View.VISIBLE);
			newAmountText.setVisibility(View.GONE);
		} else {
			changeAmountLayout.setVisibility(View.GONE);
			this.headerView.findViewById(R.id.divider_btn_bar).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Routes one action. The branch taken depends on orderDetail.flowVersion: "v1" orders know
	 * acceptOrder, rejectOrder, deliverGoods and quitOrder; other orders know receiveOrder,
	 * disposeRefund, denyOrder and sendGoods. An action not named in its branch does nothing. The
	 * posting paths send the prepared UpdateOrderInfo through updateOrder with a
	 * ChefOrderDetailUpdateCallback; the other paths open a different screen.
	 */
	private void doAction(OrderActionInfo ac) {
		Logger.debug("ChefOrderDetailActivity", "============doAction action = "
				+ (ac == null ? null : ac.action));
		currentAction = ac;
		if (ac != null) {

			// Built before branching, so the dialog listeners and direct posts all carry the same
			// id, update type and action.
			final UpdateOrderInfo info = new UpdateOrderInfo(orderId,
					updateType, ac.action);
			// flowVersion has to be non-null, since equals is called on it.
			if (orderDetail.flowVersion.equals("v1")) {
				if (ac.action.equals("acceptOrder")) {
					info.ignoreWarn = false;
					this.updateOrder(info, new ChefOrderDetailUpdateCallback(
							this, this));
				} else if (ac.action.equals("rejectOrder")
						|| ac.action.equals("deliverGoods")
						|| ac.action.equals("quitOrder")) {

					// A delivery with a logistics type code above 1 goes to the courier delivery
					// screen instead of being posted from here.
					if (ac.action.equals("deliverGoods")
							&& orderDetail.orderLogistic.type > 1) {
						ContextTools.goToCourierDelivery(this, orderId, ac);
					} else if (!TextUtils.isEmpty(ac.alertTitle)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						// Not cancelable, so the dialog closes only through one of its two
						// buttons.
						builder.setCancelable(false);
						builder.setTitle(ac.alertTitle);
						if (!TextUtils.isEmpty(ac.alertMsg)) {
							builder.setMessage(ac.alertMsg);
						}
						builder.setPositiveButton("确认",
								new ChefOrderDetailRetryListener(this, info));
						builder.setNegativeButton("取消",
								new ChefOrderDetailDismissListener(this));
						builder.create().show();
					} else {
						this.updateOrder(info,
								new ChefOrderDetailUpdateCallback(this, this));
					}
				}
			} else {
				if (ac.action.equals("receiveOrder")) {
					info.ignoreWarn = false;
					this.updateOrder(info, new ChefOrderDetailUpdateCallback(
							this, this));
				} else if (ac.action.equals("disposeRefund")) {
					// Refunds and denials are handled on their own screens; their results come
					// back as request codes 4 and 6 in onActivityResult.
					ContextTools.goToSellerRefund(this, orderDetail.orderId,orderDetail.orderLogistic.type,orderDetail.status,true);
				} else if (ac.action.equals("denyOrder")) {
					ContextTools.goToDenyOrder(this, orderDetail.orderId);
				} else if (ac.action.equals("sendGoods")) {
					if (orderDetail.orderLogistic.type > 1) {
						ContextTools.goToCourierDelivery(this, orderId, ac);
					} else if (!TextUtils.isEmpty(ac.alertTitle)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setCancelable(false);
						builder.setTitle(ac.alertTitle);
						if (!TextUtils.isEmpty(ac.alertMsg)) {
							builder.setMessage(ac.alertMsg);
						}
						builder.setPositiveButton("确认",
								new ChefOrderDetailTrackingListener(this, info));
						builder.setNegativeButton("取消",
								new ChefOrderDetailCancelListener(this));
						builder.create().show();
					} else {
						this.updateOrder(info,
								new ChefOrderDetailUpdateCallback(this, this));
					}
				}
			}
		}
	}

	/**
	 * Fills the bottom action bar from orderDetail.actions. One action uses only the right slot.
	 * With two actions, the one whose actionType is 1 goes right and the other goes left; e.g.
	 * types [2, 1] put index 1 on the right. With three or more actions neither branch runs, and
	 * the bar keeps its previous state.
	 */
	private void bindActions(List<OrderActionInfo> actions) {
		if (orderDetail.actions != null && orderDetail.actions.size() > 0) {
			int size = orderDetail.actions.size();
			if (1 == size) {
				actionLayout.setVisibility(View.VISIBLE);
				leftActionLayout.setVisibility(View.GONE);
				rightActionLayout.setVisibility(View.VISIBLE);
				rightAction = orderDetail.actions.get(0);
				rightActionText.setText(rightAction.actionName);
				updateActionBackground(rightAction);
				Logger.debug("ChefOrderDetailActivity",
						"================left gone ,mTvRightAction settext = "+ rightAction.actionName);
			} else if (2 == size) {
				
				OrderActionInfo actionInfo1 = orderDetail.actions.get(0);
				OrderActionInfo actionInfo2 = orderDetail.actions.get(1);
				// actionType must be non-null for a two-action list, since intValue is called on
				// it.
				if (1 == actionInfo1.actionType.intValue()) {
					rightAction = actionInfo1;
					leftAction = actionInfo2;
				} else {
					rightAction = actionInfo2;
					leftAction = actionInfo1;
				}
				leftActionText.setText(leftAction.actionName);
				rightActionText.setText(rightAction.actionName);
				Logger.debug("ChefOrderDetailActivity",
						"================mTvLeftAction settext = "+ leftAction.actionName);
				Logger.debug("ChefOrderDetailActivity",
						"================mTvRightAction settext = "+ rightAction.actionName);
				actionLayout.setVisibility(View.VISIBLE);
				leftActionLayout.setVisibility(View.VISIBLE);
				rightActionLayout.setVisibility(View.VISIBLE);
				updateActionBackground(rightAction);
			}

		} else {
			actionLayout.setVisibility(View.GONE);
			Logger.debug("ChefOrderDetailActivity",
					"================mLayAction GONE");
		}
	}

	/**
	 * A non-empty quitStatus shows the refund record row, with that status as the button text,
	 * plus the cancel-request time. Otherwise both rows are hidden.
	 */
	private void updateQuitStatus(OrderStatus status) {
		if (orderDetail != null && !TextUtils.isEmpty(orderDetail.quitStatus)) {
			refundRecordLayout.setVisibility(View.VISIBLE);
			refundRecordButton.setText(orderDetail.quitStatus);
			cancelOrderTimeLayout.setVisibility(View.VISIBLE);
			cancelOrderTimeText.setText(orderDetail.orderQuitApplyTime);
		} else {
			refundRecordLayout.setVisibility(View.GONE);
			cancelOrderTimeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The background is derived from the order's status and logistics type, and only the right
	 * slot receives it; the left slot's background is never set here.
	 */
	private void updateActionBackground(OrderActionInfo ac) {
		int background = OrderStatus.getButtonBackground(this, OrderStatus
				.fromServerStatus(orderDetail.status), LogisticsType
				.fromCode(orderDetail.orderLogistic.type), false, false);
		rightActionLayout.setBackgroundResource(background);
	}

	/**
	 * Sets up the title bar and the list. The header is added before setAdapter; Android list
	 * views of older versions reject headers added after an adapter. With a null adapter, the
	 * header is the list's only content.
	 */
	private void initListView() {
		View view = findViewById(R.id.chef_order_detail_actionbar);
		view.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.actionbar_tv_title))
				.setText("订单详情");
		TextView tvRightButton = (TextView) view
				.findViewById(R.id.actionbar_right_text_btn);
		tvRightButton.setText("联系买家");
		tvRightButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.order_detail_list_view);
		// Starts the pull indicator right away, since a fetch begins as soon as onCreate finishes
		// setup.
		listView.onPullStart();
		listView.setDivider(null);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);

		headerView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.layout_chef_order_detail, null);
		bindViews(headerView);
		listView.addHeaderView(headerView);
		listView.setAdapter(null);
	}

	/**
	 * Reports changes to the launching screen. If both flags are true, the second setResult
	 * replaces the first, so the caller sees only the amount-change extras and the order id. If
	 * neither flag is set, no result is set here.
	 */
	private void setResultIntent() {
		Logger.debug("ChefOrderDetailActivity",
				"===========setResult mIsRemarkChange = "
				+ remarkChanged+ " mIsOrderAmoutChange = "
						+ orderAmountChanged);
		if (remarkChanged) {
			Logger.debug("ChefOrderDetailActivity",
					"===========1 setResult mIsRemarkChange = "
						+ remarkChanged + " mIsOrderAmoutChange = "
							+ orderAmountChanged);
			Intent result = new Intent();
			result.putExtra("isRemake", true);
			this.setResult(Activity.RESULT_OK, result);
		}
		if (orderAmountChanged) {
			Logger.debug("ChefOrderDetailActivity",
					"===========2 setResult mIsRemarkChange = "
						+ remarkChanged + " mIsOrderAmoutChange = "
							+ orderAmountChanged);
			Intent result = new Intent();
			result.putExtra("isOrderAmoutChange", true);
			result.putExtra("key_intent_order_id", orderId);
			this.setResult(Activity.RESULT_OK, result);
		}
	}

	/**
	 * Uses the goods adapter only as a row factory. Each row is built with no recycled view and
	 * added to a plain LinearLayout inside the header. Old rows are removed first so a refresh
	 * does not stack duplicates. goodsList must be non-null.
	 */
	private void refreshGoodsList() {
		goodsAdapter = new OrderDetailGoodsAdapter(this,
				orderDetail.goodsList, this);
		if (goodsListLayout.getChildCount() > 0) {
			goodsListLayout.removeAllViews();
		}
		View goodsView;
		for (int i = 0, size = orderDetail.goodsList.size(); i < size; i++) {
			goodsView = goodsAdapter.getView(i, null, null);
			goodsListLayout.addView(goodsView);
		}
	}

	/**
	 * Looks only at the first fund reduction. With freeType 2 and couponType 1 or 2, the total is
	 * labelled as including the coupon, the reduction rows are hidden, and changeIsPayable is set
	 * true. With freeType 2 and any other coupon type, the reduction amount and the payable amount
	 * are shown, and changeIsPayable is set false; e.g. freeAmount 5 and payable 95 show 5 and 95.
	 * Other freeType values change nothing here. Without reductions, a plain total is shown.
	 */
	private void refreshFundReductions() {
		if( null != orderDetail.fundReductions && orderDetail.fundReductions.size()>0){
			FundReductionsInfo info=orderDetail.fundReductions.get(0);
			if(2 == info.freeType.intValue()){
				if(1 == info.couponType.intValue()
						|| 2 == info.couponType.intValue()){
					allAccountText.setText("合计金额(含券)");
					amountText
							.setText(orderDetail.originalCost == null ? OrderUiUtils
									.formatPriceWithSymbol(orderDetail.payableAmount)
									: OrderUiUtils
											.formatPriceWithSymbol(orderDetail.originalCost));
					goodsCountText.setText(orderDetail.goodsCount + getResources().getString(R.string.goods_unit));

					fundReductionLayout.setVisibility(View.GONE);
					lastPayLayout.setVisibility(View.GONE);
					orderDetail.changeIsPayable=true;
				}else{
					allAccountText.setText("合计金额");
					lastPayTipText.setText("实收金额");
					fundReductionLayout.setVisibility(View.VISIBLE);
					fundReductionMoneyText.setText(OrderUiUtils.formatPriceWithSymbol(orderDetail.fundReductions.get(0).freeAmount));
					
					lastPayLayout.setVisibility(View.VISIBLE);
					lastPayText.setText(OrderUiUtils.formatPriceWithSymbol(orderDetail.payableAmount));

					amountText.setText(orderDetail.originalCost == null ? OrderUiUtils.formatPriceWithSymbol(orderDetail.payableAmount) : OrderUiUtils
							.formatPriceWithSymbol(orderDetail.originalCost));
					goodsCountText.setText(orderDetail.goodsCount + getResources().getString(R.string.goods_unit));
					orderDetail.changeIsPayable=false;
				}
			}
		}else{
			allAccountText.setText("合计金额");
			amountText.setText(OrderUiUtils.formatPriceWithSymbol(orderDetail.payableAmount));
			goodsCountText.setText(orderDetail.goodsCount + getResources().getString(R.string.goods_unit));

			fundReductionLayout.setVisibility(View.GONE);
			lastPayLayout.setVisibility(View.GONE);
		}
		// Runs last and rewrites amountText in both of its branches, so the amount set above does
		// not survive; orderStatus must already be cached.
		updateAmountViews(orderStatus);
	}

	/**
	 * Redraws the whole header from orderDetail. The logistics type and status are cached before
	 * anything else, because the amount views read orderStatus. orderLogistic, its address and
	 * goodsList must be non-null. For logistics types other than express, delivery and pickup, the
	 * delivery titles, contact fields and contactPhone keep whatever the previous render left.
	 */
	final void refreshUI() {
		Logger.debug("ChefOrderDetailActivity", "=============refreshUI");
		int type = orderDetail.orderLogistic.type;
		LogisticsType logisticsType = LogisticsType
				.fromCode(orderDetail.orderLogistic.type);
		OrderStatus status = OrderStatus
				.fromServerStatus(orderDetail.status);
		this.logisticsType = logisticsType;
		this.orderStatus = status;

		int color = OrderStatus.getColor2(this, status, logisticsType,
				true, false);
		// =======================status
		statusText.setTextColor(color);
		statusText.setText(orderDetail.statusName);
		if (TextUtils.isEmpty(orderDetail.statusTip)) {
			tipText.setVisibility(View.GONE);
		} else {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(orderDetail.statusTip);
		}

		// With an empty icon URL no load is made, so the avatar keeps its current image.
		if (!TextUtils.isEmpty(orderDetail.iconUrl)) {
			Picasso.with(this).load(orderDetail.iconUrl)
					.placeholder(R.drawable.user_default_icon)
					.error(R.drawable.user_default_icon)
					.into(userAvatar.circleImage);
		}
		userNameText.setText(orderDetail.buyerName);
		// Shows the logistics time followed by the label that LogisticsType gives for the numeric
		// type code.
		deliveryInfoText
				.setText(orderDetail.orderLogistic.logisticsTime
						+ " " + LogisticsType.getLabelByIndex(type));
		// ==========================payamount goodscount
		refreshFundReductions();
		// ========================================list
		refreshGoodsList();
		bindActions(orderDetail.actions);
		updateQuitStatus(status);
		refreshPayStatus();
		// ========================address
		if (logisticsType.isExpress()) {
			if (TextUtils.isEmpty(orderDetail.orderLogistic.trackingNo)
					&& TextUtils
							.isEmpty(orderDetail.orderLogistic.logisticsName)) {
				logisticsLayout.setVisibility(View.GONE);
			} else {
				logisticsLayout.setVisibility(View.VISIBLE);
			}
			trackingNoText.setText(orderDetail.orderLogistic.trackingNo);
			logisticsNameText
					.setText(orderDetail.orderLogistic.logisticsName);

			deliveryAmountLayout.setVisibility(View.VISIBLE);
			deliveryAmountTitle.setText("快递费");

			// A missing fee shows a bare "0" without the price formatting used for real amounts.
			if (orderDetail.postagePayFee == null) {
				deliveryAmountText.setText("0");
			} else {
				deliveryAmountText
						.setText(OrderUiUtils
								.formatPriceWithSymbol(orderDetail.postagePayFee));
			}

			deliveryAddressTitle.setText("快递地址");
			deliveryDateTitle.setText("发货日期");

			contactTitle.setText("收货人");
			contactText.setText(orderDetail.orderLogistic.contactPhone);
			contactBuyerNameText
					.setText(orderDetail.orderLogistic.contactName);
			contactPhone = orderDetail.orderLogistic.contactPhone;
		} else if (logisticsType.equals(LogisticsType.LOGISTICS_PS)) {
			logisticsLayout.setVisibility(View.GONE);
			deliveryAmountLayout.setVisibility(View.VISIBLE);
			// When a distance is known, it is appended to the fee title in kilometres.
			if (orderDetail.deliveryDistance != null) {
				deliveryAmountTitle.setText("配送费("
						+ orderDetail.deliveryDistance + "公里)");
			} else {
				deliveryAmountTitle.setText("配送费");
			}
			if (orderDetail.postagePayFee == null) {
				deliveryAmountText.setText("0");
			} else {
				deliveryAmountText
						.setText(OrderUiUtils
								.formatPriceWithSymbol(orderDetail.postagePayFee));
			}
			// 送达地址
			deliveryAddressTitle.setText("配送地址");
			deliveryDateTitle.setText("送达日期");

			contactTitle.setText("收货人");
			contactText.setText(orderDetail.orderLogistic.contactPhone);
			contactBuyerNameText
					.setText(orderDetail.orderLogistic.contactName);
			contactPhone = orderDetail.orderLogistic.contactPhone;
		} else if (logisticsType.equals(LogisticsType.LOGISTICS_ZT)) {
			logisticsLayout.setVisibility(View.GONE);
			deliveryAmountLayout.setVisibility(View.GONE);

			deliveryAddressTitle.setText("自提地址");
			deliveryDateTitle.setText("自提日期");

			contactTitle.setText("取货人");
			contactText.setText(orderDetail.buyerPhone);
			contactBuyerNameText.setText(orderDetail.buyerName);
			contactPhone = orderDetail.buyerPhone;
		}

		deliveryAddressText
				.setText(orderDetail.orderLogistic.address
						.getBuyerAddressDetails());

		// The date line is the logistics time, the weekday in parentheses, a space, and then the
		// delivery period, which is left out when empty.
		deliveryDateText
				.setText(orderDetail.orderLogistic.logisticsTime
						+ "("
						+ orderDetail.orderLogistic.weekStr
						+ ") "
						+ (TextUtils.isEmpty(orderDetail.deliveryPeriod) ? ""
								: orderDetail.deliveryPeriod));

		// ===================================other
		userMessageText.setText(orderDetail.buyerMessage);
		orderTimeText.setText(orderDetail.createTime);
		orderIdText.setText(orderDetail.orderId);
		displayedOrderId = orderDetail.orderId;

		Logger.debug("ChefOrderDetailActivity",
				"============mOrderDetailInfo = " + orderDetail.remark);
		remakeText.setText(orderDetail.remark);

		// The list is shown only after every field has been filled.
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * These views live in the activity layout, below the list, not in the header.
	 */
	private void initActionViews() {
		actionLayout = findViewById(R.id.lay_action);

		leftActionLayout = findViewById(R.id.lay_left_action);
		leftActionLayout.setOnClickListener(this);

		rightActionLayout = findViewById(R.id.lay_right_action);
		rightActionLayout.setOnClickListener(this);

		leftActionText = (TextView) findViewById(R.id.tv_left_action);
		rightActionText = (TextView) findViewById(R.id.tv_right_action);
	}

	/**
	 * "v1" orders show the payment method label, and the tip button appears only for prepaid
	 * orders that carry paymentInfo. Other orders show the server's payment status text instead
	 * and always hide the button. When the value is null, payStatusText keeps its previous text.
	 */
	private void refreshPayStatus() {
		if (orderDetail.flowVersion.equals("v1")) {
			payStatusTitle.setText("付款方式");
			if (orderDetail.payType != null) {
				payStatusText.setText(PaymentMethod
						.getLabel(orderDetail.payType));
				if (PaymentMethod.PRE_PAY.equals(PaymentMethod
						.fromCode(orderDetail.payType))
						&& orderDetail.paymentInfo != null) {
					payWayTipButton.setVisibility(View.VISIBLE);
				} else {
					payWayTipButton.setVisibility(View.GONE);
				}
			} else {
				payWayTipButton.setVisibility(View.GONE);
			}
		} else {
			payStatusTitle.setText("付款状态");
			payWayTipButton.setVisibility(View.GONE);
			if (orderDetail != null && orderDetail.payStatus != null) {
				payStatusText.setText(orderDetail.payStatus);
			}
		}
	}

	/**
	 * Ends both the pull-refresh and load-more indicators of the list.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Adopts orderSN as the current order id before running the action, so the update and any
	 * screen it opens target that order.
	 */
	@Override
	public void onOrderAction(int position, OrderActionInfo action,
			String orderSN, int type) {
		if (action != null) {
			orderId = orderSN;
			currentAction = action;
			doAction(currentAction);
		}
	}

	/**
	 * Every order change in this class goes through here: the progress indicator is shown, then
	 * the request is sent with the given callback.
	 */
	public void updateOrder(UpdateOrderInfo info, ApiUICallback callback) {
		showProgress();
		ApiClient.updateOrder(this, info, callback);
	}

	/**
	 * A null id is ignored; otherwise the goods detail screen opens for that id.
	 */
	@Override
	public void onSelectionChanged(int position, Long id) {
		if (id != null) {
			ContextTools.goToGoodsDetail(this, id, 7);
		}
	}

	/**
	 * Re-fetches the order for the current orderId; the reply goes to a ChefOrderDetailCallback
	 * built with this activity.
	 */
	public void refreshOrder() {
		showProgress();
		ApiClient.findOrder(this, orderId, new ChefOrderDetailCallback(this,
				this));
	}

	@Override
	public void onRefresh() {
		refreshOrder();
	}

	/**
	 * Left empty, as the order detail has no further pages to load.
	 */
	@Override
	public void onLoadMore() {
	}

	/** 处理返回事件 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are acted on. Request codes 0 and 1 are started from onClick;
		// each handled code refreshes or updates the order in its own way.
		if (Activity.RESULT_OK == resultCode) {

			switch (requestCode) {
			case 0: // 修改备注
				// The new remark is shown at once and then posted as an update with no action.
				// data must carry extras.
				if (data != null) {
					Bundle bundle = data.getExtras();
					Logger.debug("ChefOrderDetailActivity",
							"===============onActivityResult ACTIVITY_REQUEST_CODE_GOTO_REMAKE");
					String strRemake = bundle.getString("value");
					Logger.debug("ChefOrderDetailActivity",
							"===============onActivityResult strRemake = "
									+ strRemake);
					remakeText.setText(strRemake);
					UpdateOrderInfo info = new UpdateOrderInfo(orderId,
							updateType, null);
					info.remark = strRemake;
					updateOrder(info, new ChefOrderDetailRemarkCallback(this,
							this));
				}
				break;

			case 1: // 修改金额
				Logger.debug("ChefOrderDetailActivity",
						"===============onActivityResult ACTIVITY_REQUEST_CODE_GOTO_CHANGE_AMOUNT");
				// The result's order id replaces the current one, and the flag makes
				// setResultIntent report the change when the screen is left.
				orderId = data
						.getStringExtra("key_intent_order_id");
				orderAmountChanged = true;
				Logger.debug("ChefOrderDetailActivity",
						"===============onActivityResult ACTIVITY_REQUEST_CODE_GOTO_CHANGE_AMOUNT mOrderId = "
								+ orderId);
				refreshOrder();
				break;

			case 7: // 发货
				Logger.debug("ChefOrderDetailActivity",
						"===============refreshSingleOrder ACTIVITY_REQUEST_CODE_GOTO_CHEF_DELIVERY findOrder ");
				refreshOrder();
				break;
			case 4: // 退款
				Logger.debug("ChefOrderDetailActivity",
						"===============refreshSingleOrder ACTIVITY_REQUEST_CODE_GOTO_CHEF_REFUND findOrder ");
				refreshOrder();
				break;
			case 6: // 拒单
				// Re-fetches only when the deny screen reports that the order was actually denied.
				isDenyOrder = data.getBooleanExtra("is_order_deny", false);
				Logger.debug("ChefOrderDetailActivity",
						"===============refreshSingleOrder ACTIVITY_REQUEST_CODE_GOTO_DENY_ORDER findOrder mIsDenyOrder = "
								+ isDenyOrder);
				if (isDenyOrder) {
					refreshOrder();
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The result must be set before super finishes the activity, or the caller would not
		// receive it.
		setResultIntent();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			setResultIntent();
			this.finish();
			break;
		case R.id.v_user:
			// Opens the shop's page for the order's shopId.
			ContextTools.goToAboutChef(this, orderDetail.shopId);
			break;
		case R.id.lay_change_amount:
			Intent changeAmountIntent = new Intent(this,
					ModifyOrderMoneyActivity.class);
			Logger.debug("ChefOrderDetailActivity",
					"===========lay_change_amount mOrderDetailInfo = "
							+ JSON.toJSONString(orderDetail));
			// The whole order is sent as JSON to the change-amount screen; request code 1 brings
			// its result back to onActivityResult.
			changeAmountIntent.putExtra("orderDetailInfo",
					JSON.toJSONString(orderDetail));
			startActivityForResult(changeAmountIntent, 1);
			break;
		case R.id.lay_remake:
			// Opens a text editor prefilled with the current remark, allowing 0 to 50 characters;
			// request code 0 posts the edited remark on return.
			Intent intent = new Intent(this, ValueInputActivity.class);
			intent.putExtra("value", remakeText
					.getText());
			intent.putExtra("title", "设置备注");
			InputParams params = new InputParams(null, null);
			params.minLength = 0;
			params.maxLength = 50;
			intent.putExtra("input_params",
					JSON.toJSONString(params));
			startActivityForResult(intent, 0);
			break;
		case R.id.lay_left_action:
			doAction(leftAction);
			break;
		case R.id.lay_right_action:
			doAction(rightAction);
			break;
		case R.id.lay_delivery_address:
			ContextTools.goToMap(this, orderDetail.orderLogistic.address);
			break;
		case R.id.btn_pay_way_tip:
			Logger.debug("ChefOrderDetailActivity",
					"===================btn_pay_way_tip paymentInfo");
			if (orderDetail != null && orderDetail.paymentInfo != null) {
				ContextTools.goToPreparePayment(this, orderDetail.paymentInfo);
			}
			break;
		case R.id.tv_contact:
			if (!TextUtils.isEmpty(contactPhone)) {
				ContextTools.showContactDialog(this, contactPhone, false);
			}
			break;
		case R.id.btn_refund_record:
			Logger.debug("ChefOrderDetailActivity",
					"=====================btn_refund_record");
			if (orderDetail != null && orderDetail.orderLogistic != null
					&& orderDetail.orderLogistic.type != null
					&& orderDetail.status != null) {
				ContextTools.goToSellerRefund(this, orderDetail.orderId,
						orderDetail.orderLogistic.type, orderDetail.status,
						true);
			}
			break;
		case R.id.tv_order_id:
			if (displayedOrderId != null) {
				// Shows the rendered order id in a dialog whose text can be copied.
				ContextTools.showCopyableAlert(this, null, displayedOrderId,
						getString(R.string.alertdialog_orderdetail_message),
						"知道了");
			}
			break;
		case R.id.lay_about_logistics:
			Logger.debug(
					"ChefOrderDetailActivity",
					"===========================lay_about_logistics::mOrderDetailInfo.orderLogistic = "
							+ JSON.toJSONString(orderDetail.orderLogistic));
			// Opens the tracking page only when the logistics data carries a non-empty query URL.
			if (orderDetail != null && orderDetail.orderLogistic != null
					&& !TextUtils.isEmpty(orderDetail.orderLogistic.queryURL)) {
				ContextTools.goToWebUrl(this,
						orderDetail.orderLogistic.queryURL);
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				orderId = (String) bundle.get("key_intent_order_id");
				orderListTypeId = (Integer) bundle
						.get("key_intent_order_list_type_id");
				Logger.debug("ChefOrderDetailActivity",
						"===============mOrderId = " + orderId);
			}
		}

		this.setContentView(R.layout.activity_chef_order_detail);

		initListView();
		showProgress();
		refreshOrder();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("ChefOrderDetailActivity",
				"============onNewIntent refreshSingleOrder");
		if (intent.getStringExtra("key_intent_order_id") != null) {
			orderId = intent.getStringExtra("key_intent_order_id");
		}
		refreshOrder();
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
