/*
 * Maps goods tag codes 1 to 3 to tag constants, with -1 as STATUS_NONE.
 */
package com.dorsarex.enums;

/**
 * @Title: GoodsTag
 * @Description: 商品的标签
 */

public enum  GoodsTag {
    /** 默认 */
    STATUS_NONE(-1),
    GOODS_TAG_SZ(1),
    GOODS_TAG_JD(2),
    GOODS_TAG_RM(3);

    private Integer code;

    GoodsTag(Integer code) {
        this.code = code;
    }

    /**
     * The code field unboxes against the int parameter. For example, fromCode(5) returns
     * STATUS_NONE.
     */
    public static GoodsTag fromCode(int code) {
        for (GoodsTag status : GoodsTag.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return STATUS_NONE;
    }
}
