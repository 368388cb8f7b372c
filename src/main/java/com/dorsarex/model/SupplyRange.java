/*
 * Delivery range stored as an integer, printed divided by 1000, with static option arrays.
 */
package com.dorsarex.model;

import java.text.DecimalFormat;

/**
 * 派送范围实体类
 */
public class SupplyRange {
    private int value;

    public SupplyRange() {}
    public SupplyRange(int value) {
        this.value = value;
    }
    public static String[] getSimpleSupplyRanges() {
        return new String[]{"1-3公里范围", "3-10公里范围", "10-20公里范围", "全城配送", "快递为主"};
    }

    public static String[] getSupplyRanges() {
        // Holds 101 entries: index 0 is "0.5", and indexes 1 to 100 hold their own number as text.
        String[] result = new String[101];
        result[0] = "0.5";
        for (Integer i = 1; i <= 100; i++) {
            result[i] = i.toString();
        }
        return result;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Any remainder after dividing by 1000 selects one decimal: 1500 prints 1.5, while 2000
        // prints 2.
        if((double)value / 1000 - value / 1000 > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return "附近" + decimalFormat.format((double)value / 1000) + "公里";
        }else return "附近" + value / 1000 + "公里";
    }
}
