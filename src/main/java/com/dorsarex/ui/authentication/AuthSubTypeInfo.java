/*
 * Pairs a sub type code with the detail objects for real-name, health and kitchen authentication;
 * getAuthSubType may return null.
 */
package com.dorsarex.ui.authentication;

public class AuthSubTypeInfo {
	public int identificateType;

	//实名认证
	public AuthRealNameInfo verifiedInfo;

	//健康认证
	public AuthHealthInfo healthInfo;

	//厨房认证
	public AuthPlaceInfo areaInfo;
	
	public AuthSubType getAuthSubType() {
		return AuthSubType.createWithCode(identificateType);
	}
}
