/*
 * Holds one advertisement's content text, icon and target link.
 */
package com.dorsarex.model;

public class AdInfo {
    public String content; // 内容
    public String icon;
    public String url; // 跳转链接
}
