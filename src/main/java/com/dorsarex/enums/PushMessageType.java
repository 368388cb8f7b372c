/*
 * Maps push message type codes to message kinds. Codes are sparse, running from 2 up to 32 with
 * gaps.
 */
package com.dorsarex.enums;

/**
 * 推送类型
 */

public enum PushMessageType {
    /** 默认 */
    STATUS_NONE(-1),
    /** 订单详情 */
    SELLER_ORDER_DETAIL(2),
    /** 提现 */
    SELLER_DRAW_MONEY(4),
    /** 菜品平台下架 */
    GOODS_PLATFORM_DOWN(6),
    /**调度成功*/
    DISPATCH_SUCCESS(15),
    /**商家特色午饭*/
    SHOP_DETAIL_LUNCH(22),
    /**新订单*/
    NEW_ORDER_NOTICE(23),

    JIA_CHU_ORDER_DETAIL(24),
    /**等待接单超时*/
    DELIVERY_ORDER_WAITING_ACCEPT_TIMEOUT(26),
    /**等待接单超时（平台）*/
    DELIVERY_ORDER_WAITING_ACCEPT_TIMEOUT_BY_PLATFORM(27),
    /**取消订单（平台）*/
    DELIVERY_ORDER_CANCEL_BY_PLATFORM(28),
    /**已接单取消(平台) */
    DELIVERY_ORDER_TOOK_CANCEL_BY_PLATFORM(29),
    /**等待取餐超时*/
    DELIVERY_ORDER_WAITING_TAKE_TIMEOUT(30),
    /**配送超时*/
    DELIVERY_ORDER_TOOK_TIMEOUT(31),
    /**骑手完成配送*/
    DELIVERY_ORDER_RECEIVED(32);



    private int code;

    PushMessageType(Integer code) {
        this.code = code;
    }

    /**
     * Scans every constant and compares int codes. A code inside a gap, such as 3 or 25, returns
     * STATUS_NONE.
     */
    public static PushMessageType fromCode (int code) {
        for (PushMessageType type : PushMessageType.values()) {
            if (type.code == code) {
                return type;
            }
        }

        return STATUS_NONE;
    }
}
