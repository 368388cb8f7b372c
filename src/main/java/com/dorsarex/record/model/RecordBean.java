/*
 * Public-field holder with only a no-argument constructor: the seven strings start null and the
 * six flags start false, so each flag takes effect only once it is set.
 */
package com.dorsarex.record.model;

/**
 * 分享模版: extra is the link, value the title, label the text and type the image URL. The flags
 * tell the share code where the share starts and whether it may go ahead.
 */
public class RecordBean {
	public String extra;
	public String value;
	public String label;
	public String type;
	public String name;
	public String message;
	public String shareMessage;

	public boolean enabled;
	public boolean shareFlag;
	public boolean useDefaultMessage;
	public boolean isAlbumShare;
	public boolean fromShop;
	public boolean fromGoodsDetail;

	public RecordBean() {
	}
}
