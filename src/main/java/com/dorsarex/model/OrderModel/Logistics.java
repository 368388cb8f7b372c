/*
 * One logistics company entry: id, name, key and sort order.
 */
package com.dorsarex.model.OrderModel;

public class Logistics {
	public Integer id;
	public String logisticsName;
	public String logisticsKey;
	public Integer sort;

	public Logistics() {
	}
}
