/*
 * Shows that a merchant application has been submitted and is pending. Its two buttons either dial
 * the support number through ContextTools or open the platform introduction in WebViewActivity.
 * onCreateView only inflates the layout and injects these click handlers.
 */
package com.dorsarex.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;
import com.dorsarex.util.ContextTools;

/**
 * 商户申请状态:商户已提交申请, 申请状态为等待
 */
public class ShopApplyStatusWaitingFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_apply_status_waiting, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * The number comes from the contact_us_phone string resource, so changing it needs no code
	 * change.
	 */
	@OnClick(R.id.ui_btn_shop_apply_contact_us)
	void contactUs(){
		//拨打客服电话查询入驻信息
		ContextTools.dialPhone((Context) getActivity(), getString(R.string.contact_us_phone));
	}

	@OnClick(R.id.ui_btn_platform_introduced)
	void platformIntroduced(){
        Intent intent = new Intent(getActivity().getApplicationContext(),	WebViewActivity.class);
		intent.putExtra("data", ApiUrls.aboutIntroUrl());
        startActivity(intent);
	}
}
