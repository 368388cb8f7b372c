/*
 * Public-field holder; all four fields are boxed and stay null until set.
 */
package com.dorsarex.model;

/**
 * 口味评价页的参数, passed to GoodsTasteEvaActivity as JSON.
 */
public class TasteEvaParams {
	public Long mGoodsId;
	public Integer evaCount;
	public Integer evaRecommendCount;
	public Integer showNum;

	public TasteEvaParams() {
	}
}
