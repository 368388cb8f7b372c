/*
 * One order action button: code, label, tip, style, display area, plus an alert title and message.
 */
package com.dorsarex.model.OrderModel;

public class OrderActionInfo {
	public String action;
	public String actionName;
	public String actionTip;
	//动作类型，0：黑色；1：红色；2：副文本按钮；
	public Integer actionType;
	public Integer showArea;//0：主按钮；1：副按钮；

	public OrderActionInfo() {
	}

    public String alertTitle;

    public String alertMsg;
}
