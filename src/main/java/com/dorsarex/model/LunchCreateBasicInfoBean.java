/*
 * Basic fields of a lunch item; isStapleFood is true only when attr equals 3.
 */
package com.dorsarex.model;

public class LunchCreateBasicInfoBean {

	public String name;
	public String ingredient;
	public int price;
	public int dayLimit;
	public int attr;
	public boolean isReserve;
	
	public Integer id;
	public Integer status;

	public boolean isStapleFood(){
		return attr == 3;
	}

}
