/*
 * Shows a rejected merchant application together with its reason and lets the user apply again.
 * onCreateView inflates the layout, writes the rejection message from applyStatus into a TextView
 * found by id, and then injects the click handlers. onApplyAgain passes the earlier application,
 * as fastjson text, to ShopApplyActivity. platformIntroduced opens the introduction page.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.model.ShopApplyStatus;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;

/**
 * 商户申请被拒绝
 */
public class ShopApplyStatusRejectedFragment extends BaseFragment {
    /**
     * Must hold a value before the view is created: onCreateView reads rejectMsg from it and
     * onApplyAgain serialises shopApplyBO.
     */
    private ShopApplyStatus applyStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_apply_status_rejected, container, false);
        TextView tvApplyMessage = (TextView)view.findViewById(R.id.ui_tv_shop_apply_reject_message);
        // Plain string concatenation, so a null rejectMsg appears as the text "null" after the
        // prefix.
        String rejectReason = "拒绝原因 "+applyStatus.rejectMsg;
        tvApplyMessage.setText(rejectReason);
		// The message view is looked up directly rather than injected, so running this after
		// setText changes nothing.
		ButterKnife.inject(this, view);
		return view;
	}

    @OnClick(R.id.ui_btn_shop_apply_again)
    void onApplyAgain(){
        Logger.debug("ShopApplyStatusRejectedFragment", "onApplyAgain");
        Intent intent = new Intent(getActivity(), ShopApplyActivity.class);
        // The earlier application goes to ShopApplyActivity as JSON text under the "data" key.
        String dto = JSON.toJSONString(applyStatus.shopApplyBO);
        intent.putExtra("data", dto);
        // Started from the host activity and not for a result, so this fragment gets no callback
        // when the application screen closes.
        getActivity().startActivity(intent);

    }

	@OnClick(R.id.ui_btn_platform_introduced)
	void platformIntroduced(){
        Intent intent = new Intent(getActivity().getApplicationContext(),	WebViewActivity.class);
        intent.putExtra("data", ApiUrls.aboutIntroUrl());
        startActivity(intent);
	}
}
