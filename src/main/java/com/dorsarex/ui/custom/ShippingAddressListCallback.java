/*
 * Loads the buyer's shipping addresses into a ShippingAddressActivity. Each JSON object in the
 * response is turned back into a string and parsed into a BuyerAddress. The activity then shows
 * either its empty view or the refreshed list. Any exception, such as a payload that is not a list
 * of JSONObjects, is caught and logged at debug level.
 */
package com.dorsarex.ui.custom;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.MimeModel.BuyerAddress;

import java.util.List;

public class ShippingAddressListCallback extends ApiUICallback
{
	final ShippingAddressActivity activity;
	
	public ShippingAddressListCallback(ShippingAddressActivity aActivity, Context context)
	{
		super(context);
		
		activity = aActivity;
	}
	
    @Override
    public void onSuccess(ApiResponse apiResponse, Object aExtra, Object aData)
    {
        super.onSuccess(apiResponse, aExtra, aData);

        if (!activity.isFinishing())
        {
            try
            {
            	List<JSONObject> addressJsonList =  (List<JSONObject>) aData;
            	
            	// The old list is cleared only when new addresses arrive, so an empty or null
            	// response keeps whatever was shown before.
            	if (addressJsonList != null && addressJsonList.size() > 0)
            	{
            		activity.addressList.clear();

                    int len = addressJsonList.size();

                    for (int i=0; i<len; i++)
                    {
                        JSONObject obj = addressJsonList.get(i);
                        BuyerAddress buyerAddress = JSON.parseObject(obj.toString(), BuyerAddress.class);
                        activity.addressList.add(buyerAddress);
                    }
            	}

                // The empty view depends on the activity's list after the merge, not on the size
                // of the response.
                if (activity.addressList == null || activity.addressList.size() == 0)
                {
                	activity.showEmptyView();
                }
                else
                {
                	activity.hideEmptyView();
                    activity.adapter.notifyDataSetChanged();
                }
            }
            catch (Exception e)
            {
            	Logger.debug("ShippingAddressActivity", e.toString());
            }
        }
    }
    
}
