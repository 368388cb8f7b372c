package com.dorsarex.widget;

/**
 * 定义多点触摸状态量
 */
public enum TouchState {

	/**
	 * 未进行触摸时的状态
	 */
	NONE,

	/**
	 * 用手拖拉图片
	 */
	DRAG,

	/**
	 * 缩放比例
	 */
	ZOOM,

	/**
	 * 惯性拉动
	 */
	FLING,

	/**
	 * 动画缩放
	 */
	ANIMATE_ZOOM;
}
