/*
 * Plain form object with public fields and a no-argument constructor. homeTown is a nested
 * HomeTown object, not a string.
 */
package com.dorsarex.api.model;

import com.dorsarex.model.HomeTown;

/**
 * 开店申请表
 */
public class ShopApply {
	public String name;
	public String phoneNumber;
	/** 所在地 */
	public HomeTown homeTown;
	public String address;
	/** 拿手美食 */
	public String adeptFood;
	/** 特色介绍 */
	public String featureDesc;
	/** 配送范围 */
	public String dispatchingRegion;

	public ShopApply() {
	}
}
