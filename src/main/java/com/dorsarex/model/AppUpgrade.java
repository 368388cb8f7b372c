/*
 * showNotice and upgrade are primitives, so absent values read as false and 0.
 */
package com.dorsarex.model;

/**
 * 版本升级信息: upgrade is an UpgradeState code, url the APK to download.
 */
public class AppUpgrade {
	public boolean showNotice;
	public int upgrade;
	public String desc;
	public String url;

	public AppUpgrade() {
	}
}
