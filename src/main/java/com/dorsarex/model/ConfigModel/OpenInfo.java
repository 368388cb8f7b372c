/*
 * isOpen is a Boolean, so it can be null as well as true or false.
 */
package com.dorsarex.model.ConfigModel;

public class OpenInfo {
	public Boolean isOpen;

	public OpenInfo() {
	}
}
