/*
 * Shop profile data for display and editing, with flags telling whether the address and name can
 * still be changed and how many modifications remain.
 */
package com.dorsarex.model;

import java.util.List;

public class LunchShopBaseInfo {

	public String shopName;
	public Integer averagePrice;
	public List<RemoteImageItem> picList;
	public String addr;
	public String schedule;
	public String deliveryInfo;
	public String kitchenCertInfo;
	public String chefInfo;
	public String chefNickname;
	public boolean isOpen;
	public boolean addrCanModify;
	public boolean shopNameCanModify;
	public int remainModifyCount;
	
}
