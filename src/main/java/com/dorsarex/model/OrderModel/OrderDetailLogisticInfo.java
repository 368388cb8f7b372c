/*
 * Logistics part of an order detail: type, company, tracking number, postage, time strings, query
 * URL, address, contact, binary type and range flag.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.model.Address;

public class OrderDetailLogisticInfo {
    public Integer type;
    public String logisticsName;
    public String trackingNo;
    public Integer postageAmount;
    public String weekStr;
    public String time;
    public String logisticsTime;
    public String queryURL;

    public Address address;
    public String contactName;
    public String contactPhone;

    public String binaryType;
    
    public Boolean isInRange;

	public OrderDetailLogisticInfo() {

	}
}
