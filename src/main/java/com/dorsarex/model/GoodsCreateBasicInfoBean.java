/*
 * Carries the basic fields of a goods item being created or edited. Food characteristic text and
 * shelf-life data are kept here as flat fields. The get and set pairs copy them into and out of
 * FoodCharacteristicInfoBean and ShelfLifeInfoBean, so edits made on those beans return through
 * the setters.
 */
package com.dorsarex.model;

public class GoodsCreateBasicInfoBean {

    public String description; // 详细描述

    public String flavor;
    public String ingredient;
    public String preparation;
    public String speciality;
    public String tasteMethod;

    public Integer category; // 分类id
    public Integer dayLimit;
    public Integer reserveType;
    public Integer status;
    public Integer presetTimeType;
    public Integer presetTime;
    public String unitComment;
    public String storageType; //保存方式
    public int storagePeriod;  //保存时间
    public Integer shop;
    public Integer price; // 单价
    public Integer id; // 单品id
    public String name;

    public String getDayLimitString(){
    	// A null dayLimit is concatenated as the text null, giving 日限量null份; a value of 20 gives
    	// 日限量20份.
    	String string = "日限量" + this.dayLimit +"份";
    	return string;
    }

    public FoodCharacteristicInfoBean getFoodCharacteristicInfoBean(){
    	// Builds a new bean on each call, so changes to it reach this object only through
    	// setFoodCharacteristicInfo.
    	FoodCharacteristicInfoBean foodCharacteristicBean = new FoodCharacteristicInfoBean();
    	foodCharacteristicBean.mIngredientsDesc = ingredient;
    	foodCharacteristicBean.mMakingWay = preparation;
    	foodCharacteristicBean.mFlavourDesc = flavor;
    	foodCharacteristicBean.mBestTasteMethod = tasteMethod;
    	foodCharacteristicBean.mSimpleCharacteristic = speciality;

    	return foodCharacteristicBean;
    }

    public ShelfLifeInfoBean getShelfLifeInfo(){
    	ShelfLifeInfoBean sllInfoBean = new ShelfLifeInfoBean();
    	sllInfoBean.mSaveWay = this.storageType;
    	sllInfoBean.mShelfLife = this.storagePeriod;

    	return sllInfoBean;
    }

    //外部拥有者设置特色描述信息
    public void setFoodCharacteristicInfo(FoodCharacteristicInfoBean info){
    	// A null info leaves the current fields untouched rather than clearing them.
    	if(info != null){
    		this.ingredient = info.mIngredientsDesc;
    		this.preparation = info.mMakingWay;
    		this.flavor = info.mFlavourDesc;
    		this.tasteMethod = info.mBestTasteMethod;
    		this.speciality = info.mSimpleCharacteristic;
    	}
    }

    //外部设置保质期信息
    public void setShelfLifeInfo(ShelfLifeInfoBean info){
    	if(info != null){
    		this.storagePeriod = info.mShelfLife;
    		this.storageType = info.mSaveWay;
    	}
    }
}
