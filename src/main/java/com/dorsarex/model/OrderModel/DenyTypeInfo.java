/*
 * One rejection option: a numeric type, a description and a display string.
 */
package com.dorsarex.model.OrderModel;

public class DenyTypeInfo {
	public Integer type;
	public String desc;
	public String descStr;
	
	public DenyTypeInfo() {
		
	}
}
