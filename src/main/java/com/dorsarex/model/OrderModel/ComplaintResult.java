/*
 * Outcome of a complaint submission: success flag, alert text and content text.
 */
package com.dorsarex.model.OrderModel;

public class ComplaintResult {
    public boolean success;
    public String resultAlert;
    public String resultContent;

    public ComplaintResult() {
    }

}
