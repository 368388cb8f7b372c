/*
 * A lunch order line: item name, count and amount.
 */
package com.dorsarex.model;

public class LunchGood {

	public int amount;
	public int count;
	public String name;
}
