package com.dorsarex.model.MimeModel;

/**
 * 用户信息枚举值
 */
public enum UserInfoEnum {
    /** 昵称 */
    USER_INFO_ENUM_NICK_NAME,
    /** 性别 */
    USER_INFO_ENUM_GENDER;
}
