/*
 * Declares no fields; its only constructor requires a Shop argument.
 */
package com.dorsarex.model;

/**
 * 开店表单的输入. The shop itself is sent by ApiClient.addShop; nothing is kept here.
 */
public class ShopCreateInputDao {

	public ShopCreateInputDao(Shop shop) {
	}
}
