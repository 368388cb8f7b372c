/*
 * Public fields only; originValue is an Integer and may be null, while maxAccount defaults to 0.
 */
package com.dorsarex.model;

/**
 * 金额输入页(MoneyInputActivity)的参数, passed to it as JSON.
 */
public class MoneyInputParams {
	/** 页面标题 */
	public String pegeTitle;
	public String inputHint;
	public String inputNote;
	/** 上限(元), 0为不限 */
	public int maxAccount;
	public String maxAccountToast;
	/** 原值(分) */
	public Integer originValue;

	public MoneyInputParams() {
	}
}
