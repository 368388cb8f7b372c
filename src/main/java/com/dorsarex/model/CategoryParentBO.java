/*
 * Each node links to its parent, forming a chain that ends where parent is null.
 */
package com.dorsarex.model;

/**
 * 商品所属类目, with its parent category.
 */
public class CategoryParentBO {
	public String name;
	public CategoryParentBO parent;

	public CategoryParentBO() {
	}
}
