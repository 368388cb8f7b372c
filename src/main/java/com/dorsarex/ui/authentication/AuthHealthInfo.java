/*
 * Health-certificate authentication data: the chosen validity-period key, the list of selectable
 * periods, photo limits, attachments and whether the user may edit. Each of the three helpers
 * finds bussinessTime among the list's keys, giving a picker its selected index, that index's
 * label, or every label.
 */
package com.dorsarex.ui.authentication;

import com.dorsarex.model.OrderModel.KeyValueInfo;
import com.dorsarex.model.RemoteImageItem;

import java.util.List;

public class AuthHealthInfo {
	public Integer verifyId;

	/**
	 * 健康证有效期
	 */
	public int bussinessTime;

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

	public List<KeyValueInfo> bussinessTimeList;

	public List<RemoteImageItem> attachmentList;

	/**
	 * 是否可编辑, 是否可以提交数据
	 */
	public boolean canModify;

	/**
	 * Returns the first index whose key equals bussinessTime, or -1 when the list is null or no
	 * key matches.
	 */
	public int getCurrentSelectIndex() {
		if (null != bussinessTimeList) {
			for (int index = 0; index < bussinessTimeList.size(); index++) {
				if (bussinessTimeList.get(index).key == bussinessTime) {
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
		if (null != bussinessTimeList) {
			for (KeyValueInfo authItem : bussinessTimeList) {
				if (authItem.key == bussinessTime) {
					return authItem.value;
				}
			}
		}
		return text;
	}

	/**
	 * A null list gives an empty array, so a picker built from it has no choices.
	 */
	public String[] getSelectArr() {
		String[] textArr = {};
		if (null != bussinessTimeList) {
			textArr = new String[bussinessTimeList.size()];
			for (int index = 0; index < bussinessTimeList.size(); index++) {
				textArr[index] = bussinessTimeList.get(index).value;
			}
		}
		return textArr;
	}
}
