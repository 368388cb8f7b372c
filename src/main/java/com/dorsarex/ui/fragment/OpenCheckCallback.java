package com.dorsarex.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OpenCheckInfo;
import com.dorsarex.ui.shop.ShopCreateActivity;

/**
 * 检查是否开通美食 回调
 */
class OpenCheckCallback extends ApiUICallback {
	
	final PrivateChefFragmentNotLogin fragment;
	public OpenCheckCallback(PrivateChefFragmentNotLogin f, Context ctx) {
		
		super(ctx);
		this.fragment = f;

	}
	
	
	@Override
	public void onSuccess(ApiResponse clientResp, Object req, Object resp) {
		super.onSuccess(clientResp, req, resp);
		
		// Shop creation opens only while lunch is not yet opened. When dorsarex is already open, its
		// check info is passed as JSON under intent_putExtra_key.
		if(resp instanceof OpenCheckInfo){
			
			OpenCheckInfo openCheckInfo = (OpenCheckInfo)resp;
			if(openCheckInfo != null){
				Intent intent = new Intent(fragment.getActivity(),ShopCreateActivity.class);
				if(!openCheckInfo.isOpenLunch){
					if(openCheckInfo.isOpenDorsarex){
						
						intent.putExtra("intent_putExtra_key", com.alibaba.fastjson.JSONObject.toJSONString(openCheckInfo));
					}
					fragment.startActivity(intent);
					
				}
				
			}
			
		}
		
	}
	
	
	
}
