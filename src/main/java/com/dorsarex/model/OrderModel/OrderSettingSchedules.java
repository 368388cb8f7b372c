/*
 * One schedule day, held as date, week and strDate strings.
 */
package com.dorsarex.model.OrderModel;

public class OrderSettingSchedules {
    public String date;
    public String week;
    public String strDate;

    public OrderSettingSchedules() {
    }
}
