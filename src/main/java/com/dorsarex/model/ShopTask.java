/*
 * Holds no fields; its only constructor takes no arguments.
 */
package com.dorsarex.model;

/**
 * 开店任务状态
 */
public class ShopTask {

	public ShopTask() {
	}
}
