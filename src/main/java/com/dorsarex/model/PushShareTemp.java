/*
 * Pairs a url with a RecordBean share template.
 */
package com.dorsarex.model;

import com.dorsarex.record.model.RecordBean;

/**
 * 摩豆赚push信息类
 */
public class PushShareTemp {
    public String url;
    public RecordBean shareTemp;
}
