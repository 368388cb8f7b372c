/*
 * Kitchen-facility values to set: the id, the kitchen type, a remark and attachments. The numbers
 * are boxed, so each may be null.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthPlaceSetInfo {
	public Integer verifyId;

	/**
	 * 厨房类型
	 */
	public Integer kitchenType;

	/**
	 * 用户备注
	 */
	public String comment;

	public List<RemoteImageItem> attachmentList;
}
