/*
 * Dispatch details of a lunch order; getLogisticsType turns the integer type into a LogisticsType
 * through fromCode.
 */
package com.dorsarex.model;

import com.dorsarex.enums.LogisticsType;

public class LunchDispatchInfo {

	public int type;
	public Address address;
	public String contactName;
	public String contactPhone;
	
	public LogisticsType getLogisticsType(){
		return LogisticsType.fromCode(type);
	}

}
