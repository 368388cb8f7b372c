/*
 * Maps codes 1 to 4 to the authentication sub types.
 */
package com.dorsarex.ui.authentication;

public enum AuthSubType {

	REAL_NAME(1), HEALTH(2), PLACE(3), COMMITMENT(4);
	
	private int mType;
	
	private AuthSubType(int type) {
		mType = type;
	}
	
	/**
	 * An unknown code returns null, unlike AuthStatus, so callers must check the result.
	 */
	public static AuthSubType createWithCode(int code) {
		AuthSubType[] enumArray = AuthSubType.values();
		for (AuthSubType item : enumArray) {
			if (item.getmType() == code) {
				return item;
			}
		}
		return null;
	}

	public int getmType() {
		return mType;
	}
	
	
}
