/*
 * Boot screen address and key, with effective and invalid time strings.
 */
package com.dorsarex.model.ConfigModel;

public class BootScreenInfo {
    public String url;
    public String key;
    public String effectieTime;
    public String invalidTime;

    public BootScreenInfo() {
    }
}
