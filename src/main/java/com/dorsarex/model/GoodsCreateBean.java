/*
 * Aggregates a goods item under creation: its category, basic info, images and supply settings.
 * The characteristic and shelf-life accessors forward to basicInfo.
 */
package com.dorsarex.model;

import java.util.List;

public class GoodsCreateBean {
	public Category category;

    public GoodsCreateBasicInfoBean basicInfo = new GoodsCreateBasicInfoBean();

    public List<RemoteImageItem> picList;
    
    public List<GoodSupplySetting> goodsSettings;

    public FoodCharacteristicInfoBean getFoodCharacteristicInfoBean(){
    	return basicInfo.getFoodCharacteristicInfoBean();
    }

    public ShelfLifeInfoBean getShelfLifeInfo(){
    	return basicInfo.getShelfLifeInfo();
    }
    
    public boolean hasSetTimescope() {
    	if (goodsSettings != null) {
    		// A single-entry list, as built for non-meal categories, counts as set without
    		// checking availability. A longer list needs at least one available entry, and a null
    		// list returns false.
    		if (goodsSettings.size() == 1) {
    			return true;
    		} else {
    			int valid = 0;
    			for (int i = 0; i < goodsSettings.size(); i++) {
    				if (goodsSettings.get(i).isAvailable()) {
    					valid++;
    				}
    			}
    			
    			if (valid > 0) {
    				return true;
    			}
    		}
    	}
    	return false;
    }

    public void setFoodCharacteristicInfo(FoodCharacteristicInfoBean info){
    	basicInfo.setFoodCharacteristicInfo(info);
    }

    public void setShelfLifeInfo(ShelfLifeInfoBean info){
    	basicInfo.setShelfLifeInfo(info);
    }
}
