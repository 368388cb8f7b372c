/*
 * List-row model for a lunch order, with status, buyer, delivery and overtime fields plus its
 * actions. getColorResId maps status to a colour, getTags builds "name xcount" labels from
 * orderDesc, and isDispatching tests status.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.KeyValue;
import com.dorsarex.model.LunchOrderAction;

import java.util.ArrayList;
import java.util.List;

public class LunchOrderBrief {

    public String orderId;

    public String status;

    public String lastExecuteEvent;

    //订单中心状态
    public String statusName;

    //订单中心状态提示
    public String statusTip;

    //物流公司id，每家物流公司的id独立，跟双方协商定，不一定具有语义性
    public int logisticsType;

    //物流订单状态
    public String logisticsTime;

    public List<KeyValue> orderDesc;

    public String address;

    public String buyerPhone;

    public String buyerName;

    public String buyerMessage;

    //送达时间
    public long platformDeliveryTime;

    public String arrivePeriod;

    //平台配送员联系方式
    public String deliveryManContact;

    //========================== 配送超时相关属性 ==========================
    // 此订单已配送超时X分钟
    public String distributeOvertimeTips;
    public String distributeOvertimeTipsV2;
    // 剩余的时间
    public int distributeRemainingTime;
    public List<LunchOrderAction> actions;

    /**
     * DISTRIBUTING gives orange, DISPATCHING gives blue, and any other value gives green,
     * including null, because equals is called on the literal.
     */
    public int getColorResId() {
        if ("DISTRIBUTING".equals(status)) {
            return R.color.order_status_orange;
        }
        return "DISPATCHING".equals(status) ? R.color.ms_blue : R.color.ms_green;
    }

    /**
     * A pair with key "Rice" and value 2 yields "Rice x2"; a null orderDesc yields an empty list.
     */
    public List<String> getTags() {
        List<String> tags = new ArrayList<>();

        if (orderDesc != null) {
            for (KeyValue pair : orderDesc) {
                tags.add(pair.key + " x" + pair.value);
            }
        }

        return tags;
    }

    /**
     * True when status equals DISTRIBUTING ignoring case; unlike getColorResId, this throws
     * NullPointerException if status is null.
     */
    public boolean isDispatching() {
        return this.status.equalsIgnoreCase("DISTRIBUTING");
    }
}
