/*
 * Header-line fields; EventTracker writes each non-empty one into its column, leaving empty ones
 * blank.
 */
package com.dorsarex.tracking;

public class TrackInfo {

	/**
	 * 用户id
	 */
	public String userId;

	/**
	 * 未设置页面名称时使用的值
	 */
	public String fallbackId;

	/**
	 * 来源信息
	 */
	public String channel;

	/**
	 * 页面名称
	 */
	public String pageName;

	/**
	 * 额外信息
	 */
	public String extra;
}
