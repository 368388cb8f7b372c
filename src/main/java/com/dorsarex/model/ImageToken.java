/*
 * Two plain strings; the token must travel with any answer to this image.
 */
package com.dorsarex.model;

/**
 * 图片验证码: code is the image in Base64, token identifies it.
 */
public class ImageToken {
	public String code;
	public String token;

	public ImageToken() {
	}
}
