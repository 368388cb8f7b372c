/*
 * Public-field holder for another chef's profile, address, user id and shop name.
 */
package com.dorsarex.model;

/**
 * 他人闪厨信息
 */
public class Shop {
    public String chefName;
    public int chefGender;
    public String chefHomeTown;
    public String getChefHomeTownName;
    public Address address;
    public long userId;
    public String shopName;
}
