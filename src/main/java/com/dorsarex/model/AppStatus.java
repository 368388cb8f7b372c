/*
 * Declares no fields; instances carry nothing beyond their type.
 */
package com.dorsarex.model;

/**
 * App状态
 */
public class AppStatus {

	public AppStatus() {
	}
}
