/*
 * Describes one row of a settings form. The one-argument constructor makes a SECTION row that
 * carries only a hint. The four-argument constructor makes a CELL row with a title, hint, value
 * type and key. A caller stores the row's current object with setValue, and getWrapperValue turns
 * it into what is submitted under getWrpperKey.
 */
package com.dorsarex.model;

import java.util.ArrayList;

/**
 * 设置页面中图文的类，包括标题和值
 */
public class FormRow {
	private FormRowType type;
	private String title;
	private String hint;
	public FormRowValueType valueType;
	public FormRowDisplayType formRowDisplayType;

	public InputParams inputParams;

	/**
	 * Starts null, which getWrapperValue reports as an empty string.
	 */
	private Object value = null;
	private String wrpperKey;
	private ArrayList<?> selectOptions;

	public FormRow(String hint) {
		this.type = FormRowType.SECTION;
		this.hint = hint;
	}

	/**
	 *
	 * @param title
	 * 设置的标题
	 * @param hint
	 * 点击后的提醒
	 * @param valueType
	 * 设置的类型
	 */
	public FormRow(String title, String hint, FormRowValueType valueType,
			String wrpperKey) {
		this.type = FormRowType.CELL;
		this.title = title;
		this.hint = hint;
		this.valueType = valueType;
		this.wrpperKey = wrpperKey;
	}

	public String getHint() {
		return hint;
	}

	public String getTitle() {
		return title;
	}

	public FormRowType getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public FormRowValueType getValueType() {
		return valueType;
	}

	/**
	 * 根据不同的类型，返回设置的value的值
	 */
	public Object getWrapperValue() {
		// Each cast assumes setValue got the type that matches valueType: HomeTown for
		// CITY_SELECT, SupplyRange for SUPPLY_RANGE_SELECT and Money for MONEY, each unwrapped
		// through its getValue. Every other value type falls through unchanged, so a PLAIN_STRING
		// value comes back as the stored object itself.
		if (value == null) {
			return "";
		} else if (valueType == FormRowValueType.CITY_SELECT) {
			return ((HomeTown) value).getValue();
		} else if (valueType == FormRowValueType.SUPPLY_RANGE_SELECT) {
			return ((SupplyRange) value).getValue();
		} else if (valueType == FormRowValueType.MONEY) {
			return ((Money) value).getValue();
		} else {
			return value;
		}
	}

	public String getWrpperKey() {
		return wrpperKey;
	}

	public void setSelectOptions(ArrayList<?> selectOptions) {
		this.selectOptions = selectOptions;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * 显示商圈范围和金额信息
	 */
	public enum FormRowDisplayType {
		SUPPLY_RANGE,
		MONEY
	}

	public enum FormRowType {
		SECTION,
		CELL
	}

	/**
	 * 设置项的值类型
	 */
	public enum FormRowValueType {
		PLAIN_STRING,
		PLAIN_INTEGER,
		GENDER,
		/** 城市 */
		CITY_SELECT,
		ADDRESS_SET,
		PHONE,
		VALUE_SELECT,
		/** 商圈范围 */
		SUPPLY_RANGE_SELECT,
		/** 金额 */
		MONEY
	}
}
