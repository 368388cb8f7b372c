/*
 * Public fields and an empty constructor, so it can be filled field by field.
 */
package com.dorsarex.api.model;

/**
 * 开店申请的状态: the application and, when it was refused, why.
 */
public class ShopApplyStatus {
	public String rejectMsg;
	public ShopApply shopApplyBO;

	public ShopApplyStatus() {
	}
}
