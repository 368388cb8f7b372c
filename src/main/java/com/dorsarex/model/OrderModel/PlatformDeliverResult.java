/*
 * Carries a delivery result's warning flag, alert text and ignore-warning flag.
 */
package com.dorsarex.model.OrderModel;

public class PlatformDeliverResult {
    public boolean hasWarning;
    public String alertDetail;
    public boolean ignoreWarn;
}
