package com.dorsarex.app;

/**
 * ADHOC and DEBUG both map to the TEST API mode in DorsarexSellerApp.
 */
public enum EnvType {
    DEBUG,
    ADHOC,
    PREPARE,
    ONLINE;
}
