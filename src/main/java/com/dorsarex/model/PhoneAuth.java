/*
 * No fields and only a no-argument constructor; instances hold no state.
 */
package com.dorsarex.model;

/**
 * 手机验证
 */
public class PhoneAuth {

	public PhoneAuth() {
	}
}
