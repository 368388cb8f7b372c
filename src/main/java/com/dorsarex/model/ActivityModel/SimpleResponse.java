/*
 * Public fields for a success flag and message, a check code and alert text.
 */
package com.dorsarex.model.ActivityModel;

public class SimpleResponse {
    public boolean success;
    public String successMsg;
    public Integer checkCode;
    public String alertTitle;
    public String alertDetail;
}
