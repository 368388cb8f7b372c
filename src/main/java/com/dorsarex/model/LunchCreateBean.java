/*
 * Pairs a lunch item's basic info with its image list.
 */
package com.dorsarex.model;

import java.util.List;

public class LunchCreateBean {

	public List<RemoteImageItem> picList;
    
    public LunchCreateBasicInfoBean basicInfo;
    
	
}
