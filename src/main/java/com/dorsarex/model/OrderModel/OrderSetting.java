/*
 * Order settings: delivery schedules, plus logistics types and flow statuses as key-value lists.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class OrderSetting {
    public List<OrderSettingSchedules> schedules;
    public List<KeyValueInfo> logisticsType;
    public List<KeyValueInfo> flowstatus;

    public OrderSetting() {
    }
}
