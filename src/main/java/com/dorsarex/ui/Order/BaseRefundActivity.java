/*
 * Base screen for a refund (order quit) record: onCreate reads the order id, logistics type and
 * order status from the launching Intent and leaves the layout and view setup to the subclass.
 * When QuitRecordCallback stores quitRecordInfo and calls populateViews, the record's actions are
 * mapped onto left and right buttons and container is rebuilt as a timeline: the request summary
 * first, then a time row plus a detail view for each log entry. Actions go through
 * confirmAndUpdateOrder, which may ask in a dialog before updateOrder shows the loading dialog and
 * sends the update through ApiClient. The subclass must set container before populateViews runs.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.enums.OrderStatus;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderQuitRecordInfo;
import com.dorsarex.model.OrderModel.OrderQuitRecordLog;
import com.dorsarex.model.OrderModel.RefundRequestInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.RefundInfoView;
import com.dorsarex.widget.RefundItemPairView;
import com.dorsarex.widget.RefundItemSingleView;
import com.dorsarex.widget.TimeLineItemType;
import com.dorsarex.widget.TimeLineItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRefundActivity extends BaseActivity {
    protected String orderId;
    /**
     * Set by setupActions: rightAction holds the single action, or the one with actionType 1 when
     * there are two.
     */
    protected OrderActionInfo leftAction = null;
    protected OrderActionInfo rightAction = null;

    /**
     * Filled in by QuitRecordCallback; populateViews and setupActions read it and need it
     * non-null.
     */
    protected OrderQuitRecordInfo quitRecordInfo = null;
    protected LogisticsType logisticsType = null;
    protected OrderStatus orderStatus = null;

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void hideActions();
    protected abstract void showSingleAction();
    protected abstract void showDualActions();

    /**
     * Turns the record into the model that RefundInfoView shows. Returns null for a null record,
     * or when the thumbnail and full-size lists end up different in length. For example, two
     * pictures where one has an empty thumbUrl give 1 thumbnail and 2 urls, so the whole summary
     * is dropped. amount must be non-null because intValue is called on it.
     */
    private RefundRequestInfo buildRefundRequestInfo(OrderQuitRecordInfo quitInfo) {
        if (quitInfo == null) {
            return null;
        }

        RefundRequestInfo info = new RefundRequestInfo();
        info.mTime = quitInfo.createTime;
        info.mAvatarUrl = quitInfo.userPhoto;
        info.mMoney = OrderUiUtils.formatYuan(quitInfo.amount.intValue());
        info.mReason = quitInfo.reason;
        info.mInstructions = quitInfo.description;
        // Both lists start empty rather than null, so a record without pictures passes the size
        // check with 0 and 0.
        info.mVoucherThumbImageUrls = new ArrayList<String>();
        info.mVoucherImageUrls = new ArrayList<String>();
        if (quitInfo.picList != null) {
            for (RemoteImageItem ri : quitInfo.picList) {
                if (!TextUtils.isEmpty(ri.thumbUrl)) {
                    info.mVoucherThumbImageUrls.add(ri.thumbUrl);
                }
                if (!TextUtils.isEmpty(ri.url)) {
                    info.mVoucherImageUrls.add(ri.url);
                }
            }
        }

        // make sure we have the same number of items
        if (info.mVoucherThumbImageUrls.size() != info.mVoucherImageUrls.size()) {
            // A null here makes populateViews stop after setting up the actions, which leaves the
            // container empty.
            return null;
        }
        return info;
    }

    protected LinearLayout container;

    /**
     * Actions are set up before the null check, so the buttons match the record even when no
     * timeline can be built.
     */
    protected void populateViews() {
        setupActions(quitRecordInfo.actions);

        // Clearing first means a repeated callback rebuilds the timeline instead of appending to
        // it.
        container.removeAllViews();
        RefundRequestInfo requestInfo = buildRefundRequestInfo(quitRecordInfo);
        if (requestInfo == null) {
            return;
        }
        addRefundInfoViews(requestInfo);

        if (quitRecordInfo.orderQuitLoglist != null) {
            for (OrderQuitRecordLog quitRecordLog : quitRecordInfo.orderQuitLoglist) {
                if (quitRecordLog == null) {
                    // A null entry ends the loop, so no entry after it is shown.
                    break;
                }
                // An entry with a non-empty rejectReason becomes a pair view with the reason
                // label; the others become single status views, and status "COMPLETED" marks the
                // closing row of the timeline.
                boolean isRejectItem = !TextUtils.isEmpty(quitRecordLog.rejectReason);
                if (isRejectItem) {
                    addRejectReasonView(quitRecordLog.createTime, quitRecordLog.quitOrderStatus, quitRecordLog.operatorPhoto, quitRecordLog.rejectReason);
                } else {
                    boolean isLastItem = "COMPLETED".equals(quitRecordLog.quitOrderStatus);
                    addQuitLogView(quitRecordLog.createTime, quitRecordLog.quitOrderStatus, quitRecordLog.operatorPhoto, isLastItem);
                }
            }
        }
    }

    /**
     * With one action only the right button is filled. With two, the one whose actionType is 1
     * goes right and the other goes left; for example, types [2, 1] put the second action right
     * and the first left. With no actions both buttons are hidden. The first action's actionType
     * must be non-null.
     */
    protected void setupActions(List<OrderActionInfo> orderActions) {
        if (quitRecordInfo.actions != null && quitRecordInfo.actions.size() > 0) {
            int count = quitRecordInfo.actions.size();
            if (1 == count) {
                OrderActionInfo actionInfo = quitRecordInfo.actions.get(0);
                rightAction = actionInfo;
                showSingleAction();

                Logger.debug("BaseRefundActivity", "================left gone ,mTvRightAction settext = " + rightAction.actionName);
            } else if (2 == count) {
                OrderActionInfo actionInfo1 = quitRecordInfo.actions.get(0);
                OrderActionInfo actionInfo2 = quitRecordInfo.actions.get(1);

                // action type 1 goes on the right
                if (1 == actionInfo1.actionType.intValue()) {
                    rightAction = actionInfo1;
                    leftAction = actionInfo2;
                } else {
                    rightAction = actionInfo2;
                    leftAction = actionInfo1;
                }

                showDualActions();
            }
        } else {
            hideActions();
        }
    }

    /**
     * Opens the timeline with a FIRST_ITEM time marker at the request time, followed by the refund
     * summary.
     */
    protected void addRefundInfoViews(RefundRequestInfo requestInfo) {
        TimeLineItemView timeView = new TimeLineItemView(this);
        timeView.bindItem(requestInfo.mTime, TimeLineItemType.FIRST_ITEM);
        container.addView(timeView);

        RefundInfoView refundInfoView = new RefundInfoView(this);
        refundInfoView.bindRefundInfo(requestInfo);
        container.addView(refundInfoView);
    }

    protected void addRejectReasonView(String time, String status, String avatarUrl, String reason) {
        TimeLineItemView timeView = new TimeLineItemView(this);
        timeView.bindItem(time, TimeLineItemType.NORMAL_ITEM);
        container.addView(timeView);

        RefundItemPairView refundPairView = new RefundItemPairView(this);
        // The reason is shown under the R.string.refuse_reason2 label, next to the operator avatar
        // and status.
        refundPairView.bindItems(avatarUrl, status, R.string.refuse_reason2, reason);
        container.addView(refundPairView);
    }

    protected void addQuitLogView(String time, String status, String avatarUrl, boolean isFinished) {
        TimeLineItemView timeView = new TimeLineItemView(this);
        // isFinished picks the FINISH_ITEM marker that closes the timeline.
        timeView.bindItem(time, isFinished ? TimeLineItemType.FINISH_ITEM : TimeLineItemType.NORMAL_ITEM);
        container.addView(timeView);

        RefundItemSingleView refundSingleView = new RefundItemSingleView(this);
        refundSingleView.bindItem(avatarUrl, status);
        container.addView(refundSingleView);
    }

    /**
     * A null action sends nothing. With a non-empty alertTitle, a non-cancelable dialog asks
     * first: only its positive button sends the update, through ConfirmActionListener, while the
     * negative button just closes the dialog. Without a title the update is sent at once.
     */
    protected void confirmAndUpdateOrder(OrderActionInfo actionInfo, UpdateOrderInfo updateInfo, ApiUICallback callback) {
        if (actionInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(actionInfo.alertTitle)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(actionInfo.alertTitle);
            if (!TextUtils.isEmpty(actionInfo.alertMsg)) {
                builder.setMessage(actionInfo.alertMsg);
            }
            builder.setPositiveButton("确认", new ConfirmActionListener(this, updateInfo, callback));
            builder.setNegativeButton("取消", new CancelActionListener(this));
            builder.create().show();
        } else {
            updateOrder(updateInfo, callback);
        }
    }

    /**
     * The loading dialog goes up before the request so the callback's dismissProgress has
     * something to close; ApiClient reports the outcome to callback.
     */
    public void updateOrder(UpdateOrderInfo updateInfo, ApiUICallback callback) {
        showLoadingDialog();
        ApiClient.updateOrder(this, updateInfo, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToastMsg = "请等待...";
        setContentView(getLayoutId());

        Intent i = getIntent();
        if (i != null) {
            orderId = i.getStringExtra("key_intent_order_id");
            // A missing extra defaults to 0 before it is passed to LogisticsType.fromCode.
            Integer logisticsTypeId = i.getIntExtra("key_intent_logistics_type_id", 0);
            String orderStatusId = i.getStringExtra("key_intent_order_status_id");

            logisticsType = LogisticsType.fromCode(logisticsTypeId.intValue());
            orderStatus = OrderStatus.fromServerStatus(orderStatusId);
        }

        // Without an order id there is nothing to load, so the activity finishes; finish() does
        // not return, so initViews still runs in this call.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        initViews();
    }
}
