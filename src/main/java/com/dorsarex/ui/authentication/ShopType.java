/*
 * Maps integer shop type codes 1 to 3 to constants.
 */
package com.dorsarex.ui.authentication;

public enum ShopType {
    PRIVATE_KITCHEN(1),
    HOME_KITCHEN(2),
    PRIVATE_AND_HOME_KITCHEN(3),
    ;
    private int mType;

    private ShopType(int type) {
        this.mType = type;
    }

    /**
     * Linear search over the constants; an unknown code such as 4 returns null.
     */
    public static ShopType createWithCode(int code) {
        for (ShopType e : ShopType.values()) {
            if (e.mType == code) {
                return e;
            }
        }
        return null;
    }
}
