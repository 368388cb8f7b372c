/*
 * id is primitive and defaults to 0; name is the bank's display text.
 */
package com.dorsarex.model;

/**
 * 可绑定的银行
 */
public class BankListItem {
	public int id;
	public String name;

	public BankListItem() {
	}
}
