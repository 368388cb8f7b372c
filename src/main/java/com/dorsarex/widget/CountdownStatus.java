/*
 * Countdown button states, each carrying an integer code: none, disabled, enabled and timer.
 */
package com.dorsarex.widget;

public enum CountdownStatus {

	STATUS_NONE(-1), STATUS_DISABLE(1), STATUS_ENABLE(2), STATUS_TIMER(3);
	
	private Integer value;
	
	CountdownStatus(Integer value){
		this.value = value;
	}
	
}
