/*
 * Models one drop-down entry. The four-argument constructor delegates to the three-argument one
 * and then sets isToday, which otherwise stays false. imageId is boxed, so an entry without a
 * drawable can pass null.
 */
package com.dorsarex.model;

/**
 * 下拉列表的一项: a name with an optional icon (drawable id or image URL); isToday marks the date
 * of today.
 */
public class DropDownBox {
	public String name;
	public Integer imageId;
	public String icon;
	public boolean isToday;

	public DropDownBox() {
	}

	public DropDownBox(String name, Integer imageId, String icon) {
		this.name = name;
		this.imageId = imageId;
		this.icon = icon;
	}

	public DropDownBox(String name, Integer imageId, String icon, boolean isToday) {
		this(name, imageId, icon);
		this.isToday = isToday;
	}
}
