/*
 * Handles a choice in the gender picker dialog. It maps the picked label to a gender code, sends
 * that code to the server for the current shop, and closes the dialog. ShopBasicInfoGenderCallback
 * receives the reply.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.GenderEnum;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.service.AccountService;

class ShopBasicInfoGenderDialogListener implements DialogInterface.OnClickListener {

    final ShopBasicInfoActivity activity;

    ShopBasicInfoGenderDialogListener(ShopBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is an index into activity.sexItems, so those labels must match the GenderEnum
        // values; any label other than the female one becomes the male code.
        if (GenderEnum.GENDER_ENUM_FEMALE.getValue().equals(activity.sexItems[which])) {
            activity.sexIndex = GenderEnum.GENDER_ENUM_FEMALE.getCode();
        } else {
            activity.sexIndex = GenderEnum.GENDER_ENUM_MALE.getCode();
        }
        AccountService accountBO = AccountService.getInstance(null);
        int shopId = accountBO.getShopId();
        // sexIndex is written before the request is sent, so it already holds the new choice while
        // the request is in flight.
        ApiClient.modifyShopInfo(activity, shopId, ShopInfoEnum.SHOP_INFO_ENUM_GENDER, activity.sexIndex, new ShopBasicInfoGenderCallback(activity, activity));
        dialog.dismiss();
    }
}
