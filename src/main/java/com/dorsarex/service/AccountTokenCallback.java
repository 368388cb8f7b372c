/*
 * Finishes an account API call: the base UI callback runs first, then the returned data is cast to
 * a String and saved through AccountService.savePassword.
 */
package com.dorsarex.service;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.UiCallListener;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class AccountTokenCallback extends ApiUICallback
{
  final AccountService accountService;

  public AccountTokenCallback(AccountService service, Context context, UiCallListener listener)
  {
    super(context, listener);
    this.accountService = service;
  }

  @Override
  public void onSuccess(ApiResponse response, Object data, Object model)
  {
    super.onSuccess(response, data, model);
    try {
      // A non-string payload throws ClassCastException, which the catch below only logs, so no
      // password is saved.
      String md5String = (String)data;
      this.accountService.savePassword(md5String);
    }
    catch (Exception me) {
      Logger.error("AccountService", me.toString());
    }
  }
}
