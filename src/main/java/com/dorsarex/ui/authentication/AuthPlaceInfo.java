/*
 * Kitchen-facility authentication data: the chosen kitchen-type key, the list of selectable types,
 * photo limits, attachments and whether the user may edit. Each of the three helpers finds
 * kitchenType among the list's keys, giving a picker its selected index, that index's label, or
 * every label.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.OrderModel.KeyValueInfo;
import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthPlaceInfo {
	public Integer verifyId;

	/**
	 * 厨房类型
	 */
	public int kitchenType;

	/**
	 * 用户备注
	 */
	public String comment;

	/**
	 * 最小上传照片数
	 */
	public int minPicNum;

	/**
	 * 最大上传照片数
	 */
	public int maxPicNum;

	public List<KeyValueInfo> kitchenTypeList;

	public List<RemoteImageItem> attachmentList;

	/**
	 * 是否可编辑, 是否可以提交数据
	 */
	public boolean canModify;

	/**
	 * Returns the first index whose key equals kitchenType, or -1 when the list is null or no key
	 * matches.
	 */
	public int getCurrentSelectIndex() {
		if (null != kitchenTypeList) {
			for (int index = 0; index < kitchenTypeList.size(); index++) {
				if (kitchenTypeList.get(index).key == kitchenType) {
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the matching label, or an empty string when the list is null or nothing matches.
	 */
	public String getCurrentSelectText() {
		String text = "";
		if (null != kitchenTypeList) {
			for (KeyValueInfo authItem : kitchenTypeList) {
				if (authItem.key == kitchenType) {
					return authItem.value;
				}
			}
		}
		return text;
	}

	/**
	 * A null list gives an empty array rather than null.
	 */
	public String[] getSelectArr() {
		String[] textArr = {};
		if (null != kitchenTypeList) {
			textArr = new String[kitchenTypeList.size()];
			for (int index = 0; index < kitchenTypeList.size(); index++) {
				textArr[index] = kitchenTypeList.get(index).value;
			}
		}
		return textArr;
	}
}
