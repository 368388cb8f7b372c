/*
 * Stores a successful login: when the model is a UserLoginResult it is saved through
 * AccountService, together with the password taken from data and the shop-open flag, and the user
 * id is passed to EventTracker.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.UiCallListener;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.model.UserLoginResult;
import com.dorsarex.tracking.EventTracker;

class LoginCallback extends ApiUICallback
{
  final AccountService accountService;
  private boolean opened;

  LoginCallback(AccountService service, Context context, UiCallListener listener)
  {
    super(context, listener);
    this.accountService = service;
    this.opened = false;
  }

  public void setOpened(boolean opened) {
    this.opened = opened;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);

    if ((model instanceof UserLoginResult)) {
      if (model != null) {
        UserLoginResult userLoginResult = (UserLoginResult)model;
        AccountService.saveLoginResult(this.accountService, userLoginResult);

        // data is cast to String outside any try, so a non-string payload throws out of onSuccess.
        this.accountService.savePassword((String)data);
        this.accountService.setShopOpen(userLoginResult.opened);
        // A null or zero userId gives an empty tracker id; for example 0 sends "" and 1024 sends
        // "1024".
        String userId = "";
        if ((userLoginResult.userId != null) && (userLoginResult.userId.intValue() != 0))
          userId = String.valueOf(userLoginResult.userId.intValue());
        EventTracker.INSTANCE.setUserId(userId);
      }
    }
  }
}
