/*
 * The boxed Integer fields can be null when absent, unlike the primitive opened, which defaults to
 * false.
 */
package com.dorsarex.api.model;

/**
 * 登录或注册的结果
 */
public class UserLoginResult {
	public Integer userId;
	public String phoneNumber;
	/** 店铺已开张 */
	public boolean opened;
	/** 店铺与用户资料，AccountService 保存并读取 */
	public Integer shopId;
	public String shopName;
	/** 1 私厨（零售），2 家厨 */
	public Integer shopType;
	public String nickname;
	public Integer gender;
	public String photo;
	public Integer restNickNameModifyCount;

	public UserLoginResult() {
	}
}
