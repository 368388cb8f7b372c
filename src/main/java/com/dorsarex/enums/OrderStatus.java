/*
 * Turns server order status strings into order states and maps a state to an action button look.
 * resolveColor picks a color resource from the state, the logistics type, a refunding flag and a
 * create flag. getButtonBackground turns that color into a drawable, applyButtonStyle into a text
 * style and background on a Button, and getColor2 into a resolved color int. Every caller passes
 * isRemain as true. OVER_AND_WAIT_REFUNDMENT uses code 10, so codes are not contiguous.
 */
package com.dorsarex.enums;

import android.content.Context;
import android.widget.Button;

import com.dorsarex.android.seller.R;

/**
 * @Title: OrderStatus
 * @Description: 订单状态
 */

public enum OrderStatus {
    /** 新订单（新订单是未接单） */
    NEW_ORDER(1),
    /** 待发货（待发货是已接单） */
    WAIT_DELIVER_GOODS(2),
    /** 待配送 */
    WAIT_CONFIRM(3),
    /** 已完成 */
    WAIT_EVA(4),
    /** 历史订单。已结束订单有（接单撤销：已撤单 、拒单：已拒单），完成包括（待评价/已评价） */
    OVER(5),
    /** 待支付 */
    WAIT_PAY(6),
    /** 申请撤单 */
    APPLY_ANNUL_ORDER(7),
    /**已完成待退款*/
    OVER_AND_WAIT_REFUNDMENT(10);

    private int code;

    OrderStatus(Integer code) {
        this.code = code;
    }

    /**
     * Turns the chosen color into a background drawable. A gray result keeps the white default.
     * For example, WAIT_EVA with isCreate false resolves to ms_gray and returns btn_action_white.
     */
    public static int getButtonBackground(Context context, OrderStatus status, LogisticsType logisticsType, boolean isRefunding, boolean isCreate) {
        int res = R.drawable.btn_action_white;

        int color = resolveColor(status, logisticsType, isRefunding, isCreate, true);
        switch (color) {
            case R.color.ms_orange:
                res = R.drawable.btn_action_orange;
                break;
            case R.color.ms_blue2:
                res = R.drawable.btn_action_blue;
                break;
            case R.color.ms_green:
                res = R.drawable.btn_action_green;
                break;
        }

        return res;
    }

    /**
     * Starts from orange. Only the listed states change the result, and with isRemain false every
     * state is gray.
     */
    private static int resolveColor(OrderStatus status, LogisticsType logisticsType, boolean isRefunding, boolean isCreate, boolean isRemain) {
        int res = R.color.ms_orange;
        if (isRemain) {
            switch (status) {
                case APPLY_ANNUL_ORDER:
                    // A pending annul request shows blue2 for the creating side and orange
                    // otherwise.
                    if (isCreate) {
                        res = R.color.ms_blue2;
                    } else {
                        res = R.color.ms_orange;
                    }
                    break;
                case NEW_ORDER:
                    // A new order is blue2 only when it is created and not refunding. For example,
                    // isCreate true with isRefunding true gives orange.
                    if (isCreate && !isRefunding) {
                        res = R.color.ms_blue2;
                    } else {
                        res = R.color.ms_orange;
                    }

                    break;
                case WAIT_DELIVER_GOODS:
                    // logisticsType is dereferenced only here, for WAIT_DELIVER_GOODS with
                    // isCreate true, so it must be non-null in that case. Express types (code 2
                    // and up) get blue2, and others get green.
                    if (isCreate) {
                        if (logisticsType.isExpress()) {
                            res = R.color.ms_blue2;
                        } else {
                            res = R.color.ms_green;
                        }
                    } else {
                        res = R.color.ms_green;
                    }
                    break;
                case WAIT_CONFIRM:
                    // Every branch here yields green, whatever the refund and create flags are.
                    if (isCreate) {
                        if (isRefunding) {
                            res = R.color.ms_green;
                        } else {
                            res = R.color.ms_green;
                        }
                    } else {
                        res = R.color.ms_green;
                    }
                    break;
                case WAIT_EVA:
                    // A finished order shows green for the creating side and gray otherwise.
                    if (isCreate) {
                        res = R.color.ms_green;
                    } else {
                        res = R.color.ms_gray;
                    }
                    break;
                case OVER_AND_WAIT_REFUNDMENT:
                    res = R.color.ms_blue2;
                    break;
                case OVER:
                    res = R.color.ms_gray;
                    break;
                // WAIT_PAY keeps the initial orange.
                case WAIT_PAY:
                    break;
                default:
                    res = R.color.ms_green;
                    break;
            }
        } else {
            res = R.color.ms_gray;
        }

        return res;
    }

    /**
     * data must be non-null because equals is called on it. Checks run in order and the first
     * match wins, so ORDER_COMPLETED maps to WAIT_EVA. Any unrecognised string stays OVER.
     */
    public static OrderStatus fromServerStatus(String data) {
        OrderStatus status = OrderStatus.OVER;

        if (data.equals("ORDER_UNCONFIRMED") || data.equals("WAIT_RECEIVE_ORDER")) {
            status = OrderStatus.NEW_ORDER;
        } else if (data.equals("ORDER_CONFIRMED") || data.equals("WAIT_SEND_GOODS")) {
            status = OrderStatus.WAIT_DELIVER_GOODS;
        } else if (data.equals("LOGISTICS_UNCONFIRMED") || data.equals("WAIT_AFFIRM_GOODS")) {
            status = OrderStatus.WAIT_CONFIRM;
        } else if (data.equals("ORDER_COMPLETED")) {
            status = OrderStatus.WAIT_EVA;
        } else if (data.equals("ORDER_REJECTED") || data.equals("ORDER_QUIT") || data.equals("ORDER_COMPLETED")
                || data.equals("ORDER_CANCELLED") || data.equals("ORDER_CANCELLED_BUYER") || data.equals("ORDER_CANCELLED_SYSTEM")) {
            status = OrderStatus.OVER;
        } else if (data.equals("WAIT_REFUNDMENT")) {
            status = OrderStatus.OVER_AND_WAIT_REFUNDMENT;
        } else if (data.equals("WAIT_PAY")) {
            status = OrderStatus.WAIT_PAY;
        } else if (data.equals("ANNULING_ORDER")) {
            status = OrderStatus.APPLY_ANNUL_ORDER;
        }
        return status;
    }

    /**
     * Calls resolveColor with isRefunding always false, so a created NEW_ORDER always gets blue2
     * here. It then sets both the text appearance and the background drawable for that color.
     */
    public static void applyButtonStyle(Context context, OrderStatus status, LogisticsType logisticsType, Button btnAction, boolean isCreate) {
        int color = resolveColor(status, logisticsType, false, isCreate, true);

        switch (color) {
            case R.color.ms_orange:
                btnAction.setTextAppearance(context, R.style.OrderOrangeBtnStyle);
                btnAction.setBackgroundResource(R.drawable.btn_corners_border_press_orange);
                break;
            case R.color.ms_green:
                btnAction.setTextAppearance(context, R.style.OrderGreenBtnStyle);
                btnAction.setBackgroundResource(R.drawable.btn_corners_border_press_green);
                break;
            case R.color.ms_gray:
                btnAction.setTextAppearance(context, R.style.OrderGaryBtnStyle);
                btnAction.setBackgroundResource(R.drawable.btn_corners_border_press_gary);
                break;
            case R.color.ms_blue:
                btnAction.setTextAppearance(context, R.style.OrderBlueBtnStyle);
                btnAction.setBackgroundResource(R.drawable.btn_corners_border_press_blue);
                break;
            case R.color.ms_blue2:
                btnAction.setTextAppearance(context, R.style.OrderBlue2BtnStyle);
                btnAction.setBackgroundResource(R.drawable.btn_corners_border_press_blue2);
                break;
        }
    }

    /**
     * resolveColor returns a resource id, and this converts it to the actual color value through
     * the context's resources.
     */
    public static int getColor2(Context context, OrderStatus status, LogisticsType logisticsType, boolean isRefunding, boolean isCreate) {
        int color = resolveColor(status, logisticsType, isRefunding, isCreate, true);

        return context.getResources().getColor(color);
    }

}
