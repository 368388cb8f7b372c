/*
 * Real-name authentication data: the name, ID number, remark, a sample link, attachments and
 * whether the user may edit and submit.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthRealNameInfo {
	public Integer verifyId;

	/**
	 * 真实姓名
	 */
	public String realName;

	/**
	 * 身份证号码
	 */
	public String idCard;

	/**
	 * 用户备注
	 */
	public String appComment;

	/**
	 * 范文连接
	 */
	public String verifiedExampleUrl;

	public List<RemoteImageItem> attachmentList;

	/**
	 * 是否可编辑, 是否可以提交数据
	 */
	public boolean canModify;
	
}
