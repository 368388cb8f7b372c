/*
 * Order evaluation data: seller, buyer, order, result flag, shop and goods scores, and a share
 * record.
 */
package com.dorsarex.model.OrderModel;

import com.dorsarex.record.model.RecordBean;

import java.util.List;

public class OrderEvaInfo {
	public Long sellerId;
	public Long buyerId;
	public String orderId;
	public Boolean result;
	public ScoreBO evaShop;
	public List<ScoreBO> evaGoodsList;

    public RecordBean shareTemp;
	
	public OrderEvaInfo() {
		
	}
}
