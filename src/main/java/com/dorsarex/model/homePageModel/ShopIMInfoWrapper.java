/*
 * Wraps a contact's icon, phone, nickname and IM account; the getters turn null or empty strings
 * into empty strings, and hasIM decides whether IM is usable.
 */
package com.dorsarex.model.homePageModel;

import android.text.TextUtils;

/**
 * 外层wrapper
 */
public class ShopIMInfoWrapper {


    public String userIcon;
    public String phoneNumber;
    public String nickName;
    public ShopIMInfo userIm;

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public String getPhoneNumber() {
        return TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
    }

    public String getUserIcon() {
        return TextUtils.isEmpty(userIcon) ? "" : userIcon;
    }

    /**
     * Requires a non-null userIm, its activated flag and a non-empty username; for example, an
     * activated account with an empty username gives false.
     */
    public boolean hasIM() {
        return userIm != null && userIm.activated && !TextUtils.isEmpty(userIm.username);
    }
}
