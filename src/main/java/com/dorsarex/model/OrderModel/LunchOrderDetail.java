/*
 * Full detail of a lunch order: buyer data, goods, actions, dispatch info, amounts in fen, refund
 * fields and dispatch countdowns.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.LunchDispatchInfo;
import com.dorsarex.model.LunchGood;
import com.dorsarex.model.LunchOrderAction;

import java.util.List;

public class LunchOrderDetail {

    // 订单id
    public String orderId;

    // 订单状态: WAITING_FOR_SELLER_CONFIRM
    public String status;

    /**
     * Display name and tip that go with status.
     */
    public String statusName;

    public String statusTip;

    //送达时间
    public String arrivePeriod;

    // 创建时间
    public String createTime;

    // 买家姓名
    public String buyerName;

    // 买家电话
    public String buyerPhone;

    // 买家留言
    public String buyerMessage;

    public List<LunchGood> goodsList;

    /**
     * Actions available on this order, each a LunchOrderAction.
     */
    public List<LunchOrderAction> actions;

    //物流相关-----------------------
    public LunchDispatchInfo orderLogistic;

    //订单进度
    public String lastExecuteEvent;

    //配送距离
    public String deliveryDistance;

    public boolean actionEnabled;    // 标记此订单是否可被操作
    public int payableAmount;        // 商品总价(分)
    public int postageAmount;        // 配送费(分)


    //配送人员电话
    public String deliveryManContact;

    //申请退款的时间（此时间用于判断申请退款按钮是否可点击）
    public long orderQuitApplyTime;
    //申请退款订单金额
    public int orderQuitAmount;

    //配送信息
    //发货编号
    public String dispatchNumber;
    //订单添加到物流公司时间
    public long logisticsOrderCreateTime;
    //到达分配时长（秒）
    public int dispatchCountDown;
    //剩余分配时间（秒）
    public int dispatchRestTime;

    /**
     * True only when status matches DISTRIBUTING ignoring case; a null status throws
     * NullPointerException.
     */
    public boolean isDispatching() {
        return this.status.equalsIgnoreCase("DISTRIBUTING");
    }
}
