/*
 * Updates the cached login result with the phone number returned by the API, then saves it back
 * through AccountService.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.UiCallListener;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.model.UserLoginResult;
import com.dorsarex.analytics.tracking.log.Logger;

public class PhoneNumberCallback extends ApiUICallback
{
  final AccountService accountService;

  public PhoneNumberCallback(AccountService service, Context context, UiCallListener listener)
  {
    super(context, listener);
    this.accountService = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    try {
      // With no stored login result nothing changes, so the number is kept only for a logged-in
      // account; a non-string payload fails the cast and is only logged.
      UserLoginResult userLoginResult = this.accountService.getLoginResult();
      if (userLoginResult != null) {
        userLoginResult.phoneNumber = (String)data;
        AccountService.saveLoginResult(this.accountService, userLoginResult);
      }
    }
    catch (Exception me) {
      Logger.error("AccountService", me.toString());
    }
  }
}
