/*
 * Holds the fields written when inserting a row: timestamp, app type and process state.
 */
package com.dorsarex.model.database;

import com.dorsarex.util.AppType;
import com.dorsarex.util.ProcessState;

/**
 * Description: 插入表的字段
 */
public class CPDetectInsert {

    public long mTime;
    public AppType mAppType;
    public ProcessState mStatus;
}
