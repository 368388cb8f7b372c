/*
 * Public-field holder; iconId is an Integer, so it can stay null when only a URL is given.
 */
package com.dorsarex.model;

/**
 * 弹出菜单的一项: a title with an optional icon, given as a drawable id or an image URL.
 */
public class PopupWindowItem {
	public String title;
	public Integer iconId;
	public String url;

	public PopupWindowItem() {
	}

	public PopupWindowItem(String title, Integer iconId, String url) {
		this.title = title;
		this.iconId = iconId;
		this.url = url;
	}
}
