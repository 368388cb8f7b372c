/*
 * Holds a token string and a message, both null until set.
 */
package com.dorsarex.model;

/**
 * 短信验证码的token
 */
public class SmsCaptchaToken {
	public String token;
	public String msg;

	public SmsCaptchaToken() {
	}
}
