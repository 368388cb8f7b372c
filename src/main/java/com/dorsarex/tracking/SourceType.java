package com.dorsarex.tracking;

/**
 * 来源类型
 */
public enum SourceType {
	HOME_PRODUCT(1),       // 首页产品列表
	CATEGORY(2),     // 品类下的产品
	ALBUM(3),        // 专题
	SEARCH(4),       // 搜索
	FAVORITE(5),     // 收藏
	ORDER(6), 	  // 订单
	COUPON(7);    // 优惠劵

	/**
	 * code fills the source column of content lines.
	 */
	SourceType(int code) {
		this.code = code;
	}

	int code;
}
