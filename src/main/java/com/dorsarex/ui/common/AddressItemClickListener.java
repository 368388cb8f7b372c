/*
 * Handles a tap on a row of SettingAddressActivity's address list by reading the tapped
 * BuyerAddress from addressList and serializing it to JSON. In edit mode it opens
 * SettingAddressDesc for that address. Otherwise it saves the address through LocationService,
 * returns it to the caller with RESULT_OK and closes the screen.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.service.LocationService;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    AddressItemClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    final SettingAddressActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        Logger.debug("SettingAddressActivity", "============setOnItemClickListener position = " + position);

        // A position past the end of addressList, or a null entry, makes the tap do nothing.
        if (activity.addressList.size() > position && activity.addressList.get(position)!= null) {
            Intent intent = new Intent();
            BuyerAddress selectedAddress = activity.addressList.get(position);
            String data = JSON.toJSONString(selectedAddress);
            // Both branches send the JSON under the "value" extra. Only the edit branch also
            // passes the isShopSetting flag and waits for a result with request code 100.
            if (activity.isShippingAddressEdit) {
                intent.setClass(activity, SettingAddressDesc.class);
                intent.putExtra("value", data);
                intent.putExtra("shopSetting", activity.isShopSetting);
                activity.startActivityForResult(intent, 100);
            } else {
                LocationService.getInstance(null).saveAddress(selectedAddress);
                intent.putExtra("value", data);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
