/*
 * Describes one shop business day: two date strings, a weekday label and an open flag.
 */
package com.dorsarex.model.OrderModel;

/**
 * Description: 店铺营业日信息
 */
public class ShopScheduleInfo {

    public String strDate;
    public String date;
    /*周一、周二、周三、周四、周五、周六、周日*/
    public String week;

    public Boolean opening;
}
