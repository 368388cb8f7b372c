/*
 * Image kinds, each tagged with an integer code from -1 to 1.
 */
package com.dorsarex.widget;

public enum ImageType {
	TYPE_NORMAL(-1), TYPE_FOR_LISTIMAGE(0), TYPE_FOR_AUTH(1);

	private int code;

	ImageType(int code) {
		this.code = code;
	}

}
