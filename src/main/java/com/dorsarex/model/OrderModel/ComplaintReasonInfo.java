/*
 * Success flag with the complaint reason types as key-value pairs.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class ComplaintReasonInfo {
    public boolean success;
    public List<KeyValueInfo> reasonTypeList;

    public ComplaintReasonInfo() {
    }
}
