package com.dorsarex.enums;

/**
 * @Title: OrderListStatus
 * @Description: 账单列表查询订单状态
 */

public enum OrderListStatus {
    /** 默认 */
    STATUS_NONE(-1),
    /** 所有订单 */
    STATUS_ALL(0),
    /** 新订单 */
    STATUS_NEW_ORDER(1),
    /** 待发货 */
    STATUS_WAIT_DELIVER_GOODS(2),
    /** 待配送 */
    STATUS_WAIT_CONFIRM(3),
    /** 待评价 */
    STATUS_WAIT_EVA(4),
    /** 已完成（历史订单） */
    STATUS_OVER(5),
    /** 待支付 */
    STATUS_WAIT_PAY(6),
    /** 申请撤单 */
    STATUS_APPLY_ANNUL_ORDER(7);

    /**
     * Codes 1 to 7 equal the codes of the same-named OrderStatus constants; 0 asks for all orders.
     */
    private Integer code;

    OrderListStatus(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

}
