/*
 * Wraps an integer amount in hundredths and prints it with two decimals, either bare or with a
 * currency sign.
 */
package com.dorsarex.model;

import java.text.DecimalFormat;

public class Money {
    private Integer value;
    public Money(Integer value) {
        this.value = value;
    }
    public Integer getValue() {
        return value;
    }

    public String toSimpleString() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Null is stored back as 0, so getValue then returns 0; 1234 prints as 12.34.
        if (value == null) value = 0;
        return decimalFormat.format((double)value / 100);
    }

    @Override
    public String toString() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (value == null) value = 0;
        return "￥" + decimalFormat.format((double)value / 100);
    }
}
