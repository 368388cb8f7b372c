/*
 * Shows a refund request as a column of labelled rows: requester avatar, amount, reason,
 * instructions and voucher images. The constructor inflates the layout and casts each child to its
 * row type. bindRefundInfo then copies one RefundRequestInfo into those rows and can be called
 * again to rebind.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.RefundRequestInfo;

public class RefundInfoView extends RelativeLayout {

    private RefundItemView1 requestView;
    private RefundItemView2 amountView;
    private RefundItemView3 reasonView;
    private RefundItemView3 instructionsView;
    private RefundItemView4 voucherView;

    public RefundInfoView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_refund_item_container1, this, true);
        // These casts succeed only if the layout declares exactly these row classes under these
        // ids; otherwise construction throws ClassCastException.
        requestView = (RefundItemView1) view.findViewById(R.id.refund_request);
        amountView = (RefundItemView2) view.findViewById(R.id.refund_amount);
        reasonView = (RefundItemView3) view.findViewById(R.id.refund_reason);
        instructionsView = (RefundItemView3) view.findViewById(R.id.refund_instructions);
        voucherView = (RefundItemView4) view.findViewById(R.id.refund_voucher);
    }

    public void bindRefundInfo(RefundRequestInfo refundInfo) {
        // refundInfo must not be null. Each row gets a string resource for its label and the
        // matching field, and the voucher row gets both the thumbnail and the full image url
        // lists.
        requestView.setAvatarAndLabelId(refundInfo.mAvatarUrl, R.string.refund_request);
        amountView.setLabelAndPrice(R.string.refund_amount, refundInfo.mMoney);
        reasonView.setLabelAndValue(R.string.refund_reason, refundInfo.mReason);
        instructionsView.setLabelAndValue(R.string.refund_instructions, refundInfo.mInstructions);
        voucherView.setData(R.string.refund_voucher, refundInfo.mVoucherThumbImageUrls, refundInfo.mVoucherImageUrls);
    }

}
