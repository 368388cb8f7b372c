/*
 * Declares no fields; instances carry nothing beyond their type.
 */
package com.dorsarex.model;

/**
 * 银行账户
 */
public class BankAccountBO {

	public BankAccountBO() {
	}
}
