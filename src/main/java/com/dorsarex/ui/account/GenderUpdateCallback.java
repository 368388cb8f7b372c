/*
 * On a successful gender update, while the settings screen is alive, shows the new gender label
 * and stores the gender code in the account service.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.GenderEnum;
import com.dorsarex.service.AccountService;

public class GenderUpdateCallback extends ApiUICallback {

    final AccountSettingsdActivity activity;
    public GenderUpdateCallback(AccountSettingsdActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie,
                          Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!(activity).isFinishing()) {
            try {
                // The cookie is read as the Integer gender code; any other type throws, and the
                // exception is caught and only logged.
                Integer g = (Integer) cookie;
                // Only the female code maps to the female label, so every other value, including
                // an unexpected one, is shown as male.
                String genderValue = GenderEnum.GENDER_ENUM_FEMALE.getCode() == g ? GenderEnum.GENDER_ENUM_FEMALE.getValue() : GenderEnum.GENDER_ENUM_MALE.getValue();
                activity.sexText.setText(genderValue);
                AccountService.getInstance(null).setGender(g);
            } catch (Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        }
    }


}
