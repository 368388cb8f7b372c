/*
 * Plain pair of a string key and an integer value.
 */
package com.dorsarex.model;

public class KeyValue {
	public String key;
	public int value;
}
