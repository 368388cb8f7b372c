/*
 * Declares no fields; instances carry nothing beyond their type.
 */
package com.dorsarex.model;

/**
 * 类目
 */
public class CategoryInfo {

	public CategoryInfo() {
	}
}
