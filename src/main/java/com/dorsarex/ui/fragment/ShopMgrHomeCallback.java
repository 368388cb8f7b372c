/*
 * API callback that stores a ShopMgrHomeBO result in PrivateChefFragment.homeData, records the
 * shop's open state in AccountService, and then redraws the fragment through bindShopData.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ChefModel.ShopMgrHomeBO;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

public class ShopMgrHomeCallback extends ApiUICallback {
    final PrivateChefFragment owner;

	public ShopMgrHomeCallback(PrivateChefFragment ctx, Context context) {
		super(context);
		owner=ctx;
	}
    
    @Override
    public void onSuccess(ApiResponse result, Object streamObj, Object obj) {
        super.onSuccess(result, streamObj, obj);
        // Skipped when ContextTools reports the owner's activity as finishing, so no views are
        // touched then.
        if (!ContextTools.isActivityFinishing(owner.getActivity())) {
            try {
            	// A result of another type throws ClassCastException, and a null result throws
            	// when isOpen is read. The catch below only logs either one.
            	owner.homeData = (ShopMgrHomeBO) obj;
            	Logger.debug("PrivateChefFragment", "==============ShopMgrHomeCallback shopMgrHomeBO.isOpen = "+owner.homeData.isOpen);
            	AccountService.getInstance(null).setShopOpen(owner.homeData.isOpen);
        	    if(owner.homeData!=null){
        	    	owner.bindShopData();
                }          
            }catch (Exception ex) {
                Logger.debug("PrivateChefFragment",ex.toString());
            }

        }
    }
}
