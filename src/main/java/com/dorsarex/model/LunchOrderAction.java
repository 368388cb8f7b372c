/*
 * An order action with its display name, alert title and message, and timeout text.
 */
package com.dorsarex.model;

public class LunchOrderAction {

	public String action;
	public String actionName;
	public String alertMsg;
	public String alertTitle;
	public String timeout;
	
}
