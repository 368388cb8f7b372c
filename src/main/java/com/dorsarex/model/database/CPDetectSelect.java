/*
 * Holds a row read back from the table: the inserted fields plus the row ID.
 */
package com.dorsarex.model.database;

/**
 * Description: 查询表的字段
 */
public class CPDetectSelect extends CPDetectInsert{

    public long mID;
}
