/*
 * Keeps one in-memory UserLoginResult, loaded from the store at construction and written back as
 * JSON after every change; the password and SMS token live only in the store. Each setter goes
 * through editLoginResult and then rewrites the whole JSON, so changing one field persists all of
 * them. Login, phone change and password reset pass this service and a context to callback
 * objects.
 */
package com.dorsarex.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.UiCallListener;
import com.dorsarex.api.model.UserLoginResult;
import com.dorsarex.app.AppConfigStore;

/**
 * The seller's account: the login result (user, phone, shop and profile fields), the stored
 * password and the last SMS token. Everything is kept in AppConfigStore, so it survives a restart
 * of the app.
 */
public class AccountService
{
  /**
   * Store keys; renaming one leaves values already saved under the old key unread.
   */
  private static final String KEY_LOGIN_RESULT = "account_login_result";
  private static final String KEY_PASSWORD = "account_password";
  private static final String KEY_SMS_TOKEN = "account_sms_token";

  /**
   * Created by the first getInstance call and then shared for the rest of the process.
   */
  private static AccountService instance = null;
  private Context context;
  private AppConfigStore store;
  private UserLoginResult loginResult;

  public static AccountService getInstance(Context context)
  {
    if (instance == null) {
      instance = new AccountService(context);
    }
    // The constructor already sets the context, so this only fills it in when it is null; a later
    // call never replaces the first context.
    if (instance.context == null) {
      instance.context = context;
    }
    return instance;
  }

  private AccountService(Context context)
  {
    this.context = context;
    this.store = AppConfigStore.getInstance(context);
    // Restores the last saved login so the getters work at launch before any network call; with
    // nothing stored, loginResult stays null.
    String json = this.store.getValue(KEY_LOGIN_RESULT);
    if (!TextUtils.isEmpty(json)) {
      this.loginResult = JSON.parseObject(json, UserLoginResult.class);
    }
  }

  /**
   * Static so that callbacks holding the service can store a result; it replaces the cached object
   * and writes it out as JSON.
   */
  public static void saveLoginResult(AccountService service, UserLoginResult result)
  {
    service.loginResult = result;
    service.store.setValue(KEY_LOGIN_RESULT, JSON.toJSONString(result));
  }

  /**
   * Setters change the stored login result; before any login there is none yet, so one is made.
   */
  private UserLoginResult editLoginResult()
  {
    if (this.loginResult == null) {
      this.loginResult = new UserLoginResult();
    }
    return this.loginResult;
  }

  private void saveLoginResult()
  {
    saveLoginResult(this, this.loginResult);
  }

  public void login(Context context, String phone, String password, UiCallListener listener)
  {
    ApiClient.login(context, phone, password, new LoginCallback(this, context, listener));
  }

  /**
   * Logs in again with the stored phone number and password.
   */
  public void autoLogin(UiCallListener listener)
  {
    // With nothing stored, the phone number and password passed here are null; isLoggedIn tells
    // whether both exist.
    ApiClient.login(this.context, getPhoneNumber(), getStoredPassword(), new LoginCallback(this, this.context, listener));
  }

  public void modifyPhoneNumber(String phone, String smsToken, String verifyCode, UiCallListener listener)
  {
    // Sends the current user id, which is null before any login.
    ApiClient.modifyPhoneNumber(this.context, smsToken, verifyCode, getUserId(), phone, new PhoneNumberCallback(this, this.context, listener));
  }

  public void resetPassword(String oldPassword, String newPassword, UiCallListener listener)
  {
    ApiClient.resetPassword(this.context, getUserId(), oldPassword, newPassword, new AccountTokenCallback(this, this.context, listener));
  }

  /**
   * Writes the result first and then the password, as two separate store writes.
   */
  public void saveLogin(UserLoginResult result, String password)
  {
    saveLoginResult(this, result);
    savePassword(password);
  }

  public void savePassword(String password)
  {
    // null is stored as an empty string, so hasPassword then reports false.
    this.store.setValue(KEY_PASSWORD, password == null ? "" : password);
  }

  public void clearPassword()
  {
    // Removes the key, unlike savePassword(null), which keeps the key with an empty value.
    this.store.removeValues(KEY_PASSWORD);
  }

  public String getStoredPassword()
  {
    return this.store.getValue(KEY_PASSWORD);
  }

  public boolean hasPassword()
  {
    return !TextUtils.isEmpty(getStoredPassword());
  }

  /**
   * True when a phone number and a password are stored, so that autoLogin can run.
   */
  public boolean isLoggedIn()
  {
    return hasPassword() && !TextUtils.isEmpty(getPhoneNumber());
  }

  public void saveSmsToken(String token)
  {
    // null is stored as an empty string, the same as for the password.
    this.store.setValue(KEY_SMS_TOKEN, token == null ? "" : token);
  }

  public String getSmsToken()
  {
    return this.store.getValue(KEY_SMS_TOKEN);
  }

  public UserLoginResult getLoginResult()
  {
    // Returns the cached object itself; changes made to it are persisted only by a later setter or
    // save.
    return this.loginResult;
  }

  public Integer getUserId()
  {
    return this.loginResult == null ? null : this.loginResult.userId;
  }

  public String getPhoneNumber()
  {
    return this.loginResult == null ? null : this.loginResult.phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber)
  {
    // Each setter creates a login result if none exists, sets one field and rewrites the whole
    // JSON, so a call before login leaves a partial stored result.
    editLoginResult().phoneNumber = phoneNumber;
    saveLoginResult();
  }

  public boolean hasShop()
  {
    // A shop counts as present whenever the stored shopId is non-null, 0 included.
    return getShopId() != null;
  }

  public Integer getShopId()
  {
    return this.loginResult == null ? null : this.loginResult.shopId;
  }

  public void setShopId(Integer shopId)
  {
    editLoginResult().shopId = shopId;
    saveLoginResult();
  }

  public String getShopName()
  {
    return this.loginResult == null ? null : this.loginResult.shopName;
  }

  public void setShopName(String shopName)
  {
    editLoginResult().shopName = shopName;
    saveLoginResult();
  }

  public void setShopType(int shopType)
  {
    editLoginResult().shopType = shopType;
    saveLoginResult();
  }

  /**
   * A private-kitchen (type 1) shop is a retail shop, which this app does not manage.
   */
  public boolean isRetailShop()
  {
    // A null result or a null type gives false; only the value 1 gives true.
    return this.loginResult != null && this.loginResult.shopType != null && this.loginResult.shopType.intValue() == 1;
  }

  public boolean isShopOpen()
  {
    // False when no login result is stored.
    return this.loginResult != null && this.loginResult.opened;
  }

  public void setShopOpen(boolean open)
  {
    editLoginResult().opened = open;
    saveLoginResult();
  }

  public String getNickname()
  {
    return this.loginResult == null ? null : this.loginResult.nickname;
  }

  public void setNickname(String nickname)
  {
    editLoginResult().nickname = nickname;
    saveLoginResult();
  }

  public Integer getGender()
  {
    return this.loginResult == null ? null : this.loginResult.gender;
  }

  public void setGender(Integer gender)
  {
    editLoginResult().gender = gender;
    saveLoginResult();
  }

  public String getPhoto()
  {
    return this.loginResult == null ? null : this.loginResult.photo;
  }

  public void setPhoto(String photo)
  {
    editLoginResult().photo = photo;
    saveLoginResult();
  }

  public int getRestNickNameModifyCount()
  {
    // Falls back to 0 when nothing is stored, so callers then see no modifications left.
    return (this.loginResult == null || this.loginResult.restNickNameModifyCount == null) ? 0 : this.loginResult.restNickNameModifyCount.intValue();
  }

  public void setRestNickNameModifyCount(int count)
  {
    // The count is boxed into the stored field, so afterwards the getter no longer falls back to
    // 0.
    editLoginResult().restNickNameModifyCount = count;
    saveLoginResult();
  }
}
