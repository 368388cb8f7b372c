package com.dorsarex.enums;

/**
 * @Title: PictureType
 * @Description: 上传图片的类型
 */

public enum PictureType {
    /** 默认 */
    STATUS_NONE(-1),
    /** 买家 */
    USER(0),
    /** 店铺 */
    SHOP(1),
    /** 商品图片 */
    ITEM(2),
    /** 退货图片 */
    ORDER_QUIT(3),

    ALBUM(4),
    /** 实名认证 */
    REALNAMECERTIFICATE(5),
    /** 健康证 */
    HEALTHCERTIFICATE(6),
    /** 经营范围 */
    AREACERTIFICATE(7),

    BANNER(8),
    /** 举报 */
    COMPLAINT(9),
    /**商家特色午餐*/
    SHOPLUNCHPIC(16),
    /**
     * The trailing semicolon ends the constant list and leaves room for new constants above it.
     */
    ;
    /**
     * Codes 10 to 15 are unassigned; SHOPLUNCHPIC jumps to 16, so codes are not positions.
     */
    private int code;

    PictureType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
