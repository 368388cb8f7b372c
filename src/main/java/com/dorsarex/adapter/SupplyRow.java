/*
 * Holds one entry of the supply list: a time scope, an optional supply type and a checked flag. A
 * null supply type marks a section header labelled with the scope's description; otherwise the
 * label is the supply type's.
 */
package com.dorsarex.adapter;

import com.dorsarex.model.GoodSupplyTimescopeEnum;
import com.dorsarex.model.GoodsSupplyTypeEnum;

// 表格数据实体
public class SupplyRow {
    public GoodSupplyTimescopeEnum timescope;
    public GoodsSupplyTypeEnum supplyType;
    public boolean checked;

    public SupplyRow(GoodSupplyTimescopeEnum timescope, GoodsSupplyTypeEnum supplyType) {
        this.timescope = timescope;
        this.supplyType = supplyType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public boolean hasSupplyType() {
        return supplyType == null ? false : true;
    }

    @Override
    public String toString() {
        return supplyType == null ? timescope.getDesc() : supplyType.getDesc();
    }
}
