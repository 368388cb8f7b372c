/*
 * Opens the address editor for the tapped address. The row index is stored on the activity, the
 * address is serialised to JSON and passed as the value extra with isModifyAddress set, and the
 * editor starts for a result with request code 100.
 */
package com.dorsarex.ui.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.ui.common.ShippingAddressEditActivity;

class ShippingAddressItemClickListener implements AdapterView.OnItemClickListener
{
	final ShippingAddressActivity activity;
	
	ShippingAddressItemClickListener(ShippingAddressActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.selectedPosition = position;

        Intent intent = new Intent(activity.getApplicationContext(), ShippingAddressEditActivity.class);
        intent.putExtra("value", JSON.toJSONString(activity.addressList.get(position)));
        intent.putExtra("isModifyAddress", true);
        activity.startActivityForResult(intent, 100);
    }
}
