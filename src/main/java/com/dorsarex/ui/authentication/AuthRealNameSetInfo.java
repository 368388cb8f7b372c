/*
 * Real-name values to set: the id, the ID card number and the attachments.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthRealNameSetInfo {
	public Integer verifyId;

	/**
	 * 身份证号码
	 */
	public String idCard;
	
	public List<RemoteImageItem> attachmentList;
}
