/*
 * status is primitive, so an unset status reads as false, meaning not passed.
 */
package com.dorsarex.model.ChefModel;

/**
 * 一项家厨认证及是否已通过
 */
public class ChefIdentityStatus {
    public String identityName;
    public boolean status;

    public ChefIdentityStatus() {
    }
}
