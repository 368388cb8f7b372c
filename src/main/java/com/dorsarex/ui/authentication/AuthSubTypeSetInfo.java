/*
 * Holds a sub type code and a value object to set for each authentication kind.
 */
package com.dorsarex.ui.authentication;

public class AuthSubTypeSetInfo {
	public int identificateType;

	//实名认证
	public AuthRealNameSetInfo verifiedInfo;

	//健康认证
	public AuthHealthSetInfo healthInfo;

	//厨房认证
	public AuthPlaceSetInfo areaInfo;
}
