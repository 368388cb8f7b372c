/*
 * Shows the first screen of the merchant application, with one main button whose label and target
 * both depend on applyMode. onCreateView inflates the layout and injects the button. It then sets
 * the label to match the branch applyForShopCreate will take. A tap either starts
 * ShopApplyActivity for a result or opens ShopCreateActivity directly.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;

/**
 * 商户申请流程的初始界面, 展示申请入驻的按钮和文字信息
 */
public class ShopApplyStatusInitFragment extends Fragment {

	/**
	 * Filled by ButterKnife.inject in onCreateView, so it is only usable after that call.
	 */
	@InjectView(R.id.ui_btn_apply_for_shop_create) Button btnShopApply;

	/**
	 * Read by onCreateView and applyForShopCreate. As a boolean field it starts false, which
	 * selects the open-shop label and path.
	 */
	private boolean applyMode;				//true为申请入驻流程，false为商户还没开店，直接跳转到开店页面

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("ShopApplyStatusInitFragment", "----- onCreateView");
		View view = inflater.inflate(R.layout.fragment_shop_apply_status_init, container, false);
		ButterKnife.inject(this, view);
		// The label follows the same flag that applyForShopCreate checks, so the text always
		// matches where a tap leads.
		if(applyMode){
			btnShopApply.setText(R.string.btn_title_apply_for_shop_create);
		}else{
			btnShopApply.setText(R.string.btn_title_go_open_shop_now);
		}
		return view;
	}

    @Override
    public void onStart(){
        super.onStart();

    }

	@OnClick(R.id.ui_btn_apply_for_shop_create)
	void applyForShopCreate(){
		//跳转到商户申请页面
		if(applyMode){
			Intent intent = new Intent(getActivity().getApplicationContext(), ShopApplyActivity.class);
            // Launched for a result tagged with ShopApplyActivity.selectRequestCode, unlike the
            // open-shop branch, which starts without one.
            startActivityForResult(intent, ShopApplyActivity.selectRequestCode);
		}else{ //直接跳转到开店页面
            Intent intent = new Intent(getActivity().getApplicationContext(), ShopCreateActivity.class);
            startActivity(intent);
		}
	}

	@OnClick(R.id.ui_btn_platform_introduced)
	void platformIntroduced(){
        // Same introduction-page launch as the other status fragments: WebViewActivity with
        // ApiUrls.aboutIntroUrl() under "data".
        Intent intent = new Intent(getActivity().getApplicationContext(),	WebViewActivity.class);
        intent.putExtra("data", ApiUrls.aboutIntroUrl());
        startActivity(intent);
	}
}
