/*
 * Holds five free-text food description fields and compares beans field by field. equals needs all
 * five to match under StringUtils.isSameText, getFilledCount reports how many fields hold text,
 * and hashCode mixes in only the non-empty fields.
 */
package com.dorsarex.model;

import android.text.TextUtils;

import com.dorsarex.tracking.StringUtils;

/**
 * 美食特点信息Bean
 */
public class FoodCharacteristicInfoBean {

    /**
     * 配料简介
     */
    public String mIngredientsDesc;

    /**
     * 烹调方式
     */
    public String mMakingWay;

    /**
     * 口味描述
     */
    public String mFlavourDesc;

    /**
     * 最佳口感
     */
    public String mBestTasteMethod;

    /**
     * 食品特色
     */
    public String mSimpleCharacteristic;

    @Override
    public boolean equals(Object o) {
        // Anything that is not a FoodCharacteristicInfoBean, null included, yields false.
        boolean result = false;
        if (o instanceof FoodCharacteristicInfoBean) {
            FoodCharacteristicInfoBean object = (FoodCharacteristicInfoBean) o;
            boolean a = StringUtils.isSameText(mIngredientsDesc, object.mIngredientsDesc);
            boolean b = StringUtils.isSameText(mMakingWay, object.mMakingWay);
            boolean c = StringUtils.isSameText(mFlavourDesc, object.mFlavourDesc);
            boolean d = StringUtils.isSameText(mBestTasteMethod, object.mBestTasteMethod);
            boolean e = StringUtils.isSameText(mSimpleCharacteristic, object.mSimpleCharacteristic);
            result = a && b && c && d && e;
        }
        return result;
    }

    /**
     * 获取内容非空数量
     * 
     * @return 内容非空数量
     */
    public int getFilledCount() {
        // Null and empty strings do not count, so the result runs from 0 to 5; e.g. with only
        // mMakingWay and mFlavourDesc set it is 2.
        int count = 0;
        if (!TextUtils.isEmpty(mIngredientsDesc)) {
            count++;
        }
        if (!TextUtils.isEmpty(mMakingWay)) {
            count++;
        }
        if (!TextUtils.isEmpty(mFlavourDesc)) {
            count++;
        }
        if (!TextUtils.isEmpty(mBestTasteMethod)) {
            count++;
        }
        if (!TextUtils.isEmpty(mSimpleCharacteristic)) {
            count++;
        }
        return count;
    }

    @Override
    public int hashCode() {
        // Null or empty fields are skipped rather than hashed, so a bean with every field empty
        // hashes to 17, and one with a single filled field hashes to 527 plus that string's hash,
        // whichever field holds it.
        int code = 17;
        if (!TextUtils.isEmpty(mIngredientsDesc)) {
            code = 31 * code + mIngredientsDesc.hashCode();
        }

        if (!TextUtils.isEmpty(mMakingWay)) {
            code = 31 * code + mMakingWay.hashCode();
        }

        if (!TextUtils.isEmpty(mFlavourDesc)) {
            code = 31 * code + mFlavourDesc.hashCode();
        }

        if (!TextUtils.isEmpty(mBestTasteMethod)) {
            code = 31 * code + mBestTasteMethod.hashCode();
        }

        if (!TextUtils.isEmpty(mSimpleCharacteristic)) {
            code = 31 * code + mSimpleCharacteristic.hashCode();
        }

        return code;
    }
}
