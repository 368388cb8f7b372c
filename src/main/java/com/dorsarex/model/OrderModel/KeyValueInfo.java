/*
 * Generic pair of an Integer key and a String value.
 */
package com.dorsarex.model.OrderModel;

public class KeyValueInfo {
	public Integer key;
	public String value;
	
	public KeyValueInfo() {
		
	}

}
