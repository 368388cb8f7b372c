/*
 * Public-field holder for a notice's icon, title and link.
 */
package com.dorsarex.model;

/**
 * 平台广告信息类
 */
public class NoticeInfo {
    public String icon;
    public String title;
    public String url;
}
