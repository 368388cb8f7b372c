/*
 * Public-field holder for a shop's open flags, contact address and name.
 */
package com.dorsarex.model;

/**
 * 显示开关门信息model类
 */
public class OpenCheckInfo {
    public Integer shopId;
    public boolean isOpenDorsarex;
    public boolean isOpenLunch;
    public Address address;//用户联系信息
    public String chefName;//用户姓名
}
