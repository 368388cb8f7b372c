/*
 * Shelf-life value object whose equality compares the storage text via StringUtils.isSameText
 * together with the shelf-life number, with hashCode built from the same two fields.
 */
package com.dorsarex.model;

import android.text.TextUtils;

import com.dorsarex.tracking.StringUtils;

/**
 * 菜品保质期实体类
 */

public class ShelfLifeInfoBean {
    /** 保质期多久 */
    public int mShelfLife;
    /** 保存方式 */
    public String mSaveWay;

    @Override
    public boolean equals(Object o) {
        boolean sameGoodsInfo = false;

        if (o instanceof ShelfLifeInfoBean) {
            ShelfLifeInfoBean anotherObj = (ShelfLifeInfoBean) o;
            sameGoodsInfo = StringUtils.isSameText(this.mSaveWay, anotherObj.mSaveWay) &&
                    this.mShelfLife == anotherObj.mShelfLife;
        }

        return sameGoodsInfo;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Null or empty text skips the string term; for example, null text and 7 give 31*17+7 =
        // 534.
        result = TextUtils.isEmpty(mSaveWay) ? result : 31 * result + mSaveWay.hashCode();

        result = 31 * result + mShelfLife;

        return result;
    }
}
