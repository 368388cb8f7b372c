/*
 * Message prompt types, each mapped to a fixed integer from 0 to 6 that getValue returns.
 */
package com.dorsarex.widget;

public enum MessageType {

	TYPE_GREEN_TASK_MODEL(0),
	TYPE_GREEN_DORSAREX_TIPS(1),
	TYPE_BLACK_EXPRESS(2),
	TYPE_RED(3),
	TYPE_GREEN(4),
	TYPE_ORANGE(5),
	TYPE_GRAY(6);
	
	private int value;
	
	MessageType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
