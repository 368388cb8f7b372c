/*
 * Maps each gender to a fixed server code, 1 for male and 2 for female, and a display label;
 * neither value changes after construction.
 */
package com.dorsarex.model;

/**
 * 性别: code is what the server stores (sex, chefGender), value what the dialogs show.
 */
public enum GenderEnum {
	GENDER_ENUM_MALE(1, "男"),
	GENDER_ENUM_FEMALE(2, "女");

	private int code;
	private String value;

	GenderEnum(int code, String value) {
		this.code = code;
		this.value = value;
	}

	public int getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}
}
