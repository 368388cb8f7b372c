/*
 * Declares no fields and offers only a no-argument constructor.
 */
package com.dorsarex.model.homePageModel;

/**
 * 频道
 */
public class ChannelItemInfo {

    public ChannelItemInfo() {
    }
}
