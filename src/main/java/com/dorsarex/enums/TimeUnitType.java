/*
 * Day, hour and minute units, stored with the integer codes 1 to 3.
 */
package com.dorsarex.enums;

public enum TimeUnitType {

	DAY(1),
	HOUR(2),
	MINUTE(3);

	TimeUnitType(Integer value) {
		this.value = value;
	}

	private Integer value;

	public Integer getValue() {
		return value;
	}

	public static TimeUnitType fromValue(int value) {
		for (TimeUnitType type : values()) {
			// getValue() unboxes to int here, so == compares numbers rather than Integer objects.
			if (type.getValue() == value) {
				return type;
			}
		}
		return HOUR; // 默认按小时算
	}

}
