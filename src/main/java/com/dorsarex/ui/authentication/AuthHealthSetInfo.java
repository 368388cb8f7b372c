/*
 * Health-certificate values to set: the id, the validity period, a remark and attachments. The
 * numbers are boxed, so each may be null.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthHealthSetInfo {
	public Integer verifyId;

	/**
	 * 健康证有效期
	 */
	public Integer bussinessTime;

	/**
	 * 用户备注
	 */
	public String comment;

	public List<RemoteImageItem> attachmentList;
}
