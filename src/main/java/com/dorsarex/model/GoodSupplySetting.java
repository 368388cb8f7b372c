/*
 * Holds, for one supply time scope of a goods item, which delivery modes are on and whether the
 * scope is in use. initSettingsByCategoryType builds the starting list. For meal categories that
 * is four scopes (breakfast, lunch, dinner, late night), all unavailable. For other categories it
 * is one all-day scope that is already available. setupWithGoodsSupplyTypeEnum sets the mode
 * flags, isSettingsHasConfigSupply validates them, and the supplyDesc methods render them as text.
 */
package com.dorsarex.model;

import java.util.ArrayList;
import java.util.List;

public class GoodSupplySetting {
	public boolean cityExpress;	//是否支持同城快递
	public boolean countryExpress;	//是否支持全国快递
	public boolean freePostage;	//是否免费邮寄
	public Long logisticsGoodsId;	//物流组合ID
	public boolean nearBy;	//是否支持配送
	public boolean provinceExpress;
	public boolean selfPick;	//是否支持自提
	public int timescope;	//时间范围：全天，早午晚夜
	/**
	 * Unlike the mode flags, this is not a public field and defaults to false, so meal scopes stay
	 * unselected until setAvailable(true).
	 */
	private boolean isAvailable = false;	//是否有效，客户端独有属性
	
	/**
	 * 根据商品类型，初始化所有的供应时段属性
	 * @param cte
	 */
	public static List<GoodSupplySetting> initSettingsByCategoryType(Category.CategoryTypeEnum cte) {
		return cte == Category.CategoryTypeEnum.CATEGORY_TYPE_MEAL ?
				GoodSupplySetting.initSettingsForMealCategory() :
					GoodSupplySetting.initSettingsForNoneMealCategory();
	}
	
	/**
	 * 创建窝窝品相关的设置；即供应时段为 早餐、午餐、晚餐和夜宵
	 */
	public static List<GoodSupplySetting> initSettingsForMealCategory() {
		List<GoodSupplySetting> list = new ArrayList<GoodSupplySetting>();
		
		GoodSupplySetting setting = new GoodSupplySetting();
		setting.timescope = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_MORNING.getTimescope();
		list.add(setting);
		
		setting = new GoodSupplySetting();
		setting.timescope = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_NOON.getTimescope();	
		list.add(setting);
		
		setting = new GoodSupplySetting();
		setting.timescope = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_NIGHT.getTimescope();			
		list.add(setting);		
		
		setting = new GoodSupplySetting();
		setting.timescope = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_DEEP_NIGHT.getTimescope();		
		list.add(setting);	
		return list;
	}
	
	/**
	 * 创建非窝窝品相关的设置；即供应时段为 全天
	 */
	public static List<GoodSupplySetting> initSettingsForNoneMealCategory() {
		List<GoodSupplySetting> list = new ArrayList<GoodSupplySetting>();
		GoodSupplySetting setting = new GoodSupplySetting();
		setting.timescope = GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY.getTimescope();
		// The all-day scope is marked available so that isSettingsHasConfigSupply checks its
		// modes; meal scopes skip that check until they are enabled.
		setting.setAvailable(true);
		list.add(setting);
		
		return list;
	}
	
	
	public boolean isAvailable() {
		return isAvailable;
	}
	
	/**
	 * 判断设置的供应时段选择的供应方式
	 */
	public String isSettingsHasConfigSupply() {
		// Returns null when the setting passes or is unavailable, and otherwise a message asking
		// for at least one delivery mode. The all-day scope accepts any of four modes, but only
		// nearBy and selfPick count for other scopes. For example, a dinner scope with only
		// cityExpress set still fails.
		String info = null;
		if (this.isAvailable) {
			if (timescope == GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY.getTimescope()) {
				if (!nearBy && !selfPick && !cityExpress && !countryExpress) {
					info = "请至少选择一种交货方式";
				}
			}
			else {
				if (!nearBy && !selfPick) {
					//非全天时段，需要在【配送】和【自提】之间至少选1个
					GoodSupplyTimescopeEnum.create(timescope).getShortDesc();
					info = "请至少选择一种交货方式";
				}
			}
		}
		
		return info;
	}
	
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
	
	public void setupWithGoodsSupplyTypeEnum(GoodsSupplyTypeEnum gste, boolean isSelected) {
		// Maps each supply type to its flag and writes isSelected as given, so the same call both
		// sets and clears a mode.
		switch (gste) {
		case GOODS_SUPPLY_TYPE_CITY:
			cityExpress = isSelected;
			break;
		case GOODS_SUPPLY_TYPE_COUNTRY:
			countryExpress = isSelected;
			break;
		case GOODS_SUPPLY_TYPE_NEARBY:
			nearBy = isSelected;
			break;
		case GOODS_SUPPLY_TYPE_SELF_PICK:
			selfPick = isSelected;
			break;
		}
	}
	
	public String supplyDesc() {
		StringBuilder sb = new StringBuilder();
		String time = GoodSupplyTimescopeEnum.create(timescope).getShortDesc();
		sb.append(time).append(" ").append("(");
		int ways = 0;
		if (selfPick) {
			sb.append("自提").append("/");
			ways++;
		}
		if (nearBy) {
			sb.append("配送").append("/");
			ways++;
		}
		if (cityExpress) {
			sb.append("同城快递").append("/");
		}
		if (countryExpress) {
			sb.append("全国快递").append("/");
		}
		// Drops the trailing slash after the last mode. For example, selfPick and nearBy at noon
		// give 午餐 (自提/配送).
		sb.deleteCharAt(sb.length() -1);
		sb.append(")");
		return sb.toString();
	}

	public String supplyDescMeal() {
		StringBuilder sb = new StringBuilder();
		//窝窝品属性，不需要时间描述，也不显示快递方式
		sb.append(" ");
		if (selfPick) {
			sb.append("自提").append("/");
		}
		if (nearBy) {
			sb.append("配送").append("/");
		}
		// Removes the trailing slash. With neither flag set it removes the leading space instead,
		// leaving an empty string.
		sb.deleteCharAt(sb.length() -1);
		return sb.toString();
	}
	
	public String supplyDescOther() {
		StringBuilder sb = new StringBuilder();
		sb.append(" ");
		int ways = 0;
		if (selfPick) {
			sb.append("自提").append("/");
			ways++;
		}
		if (nearBy) {
			sb.append("配送").append("/");
			ways++;
		}
		if (cityExpress) {
			sb.append("同城快递").append("/");
		}
		if (countryExpress) {
			sb.append("全国快递").append("/");
		}
		// Builds the same mode list as supplyDesc without the time prefix or parentheses; for
		// example, selfPick with countryExpress gives " 自提/全国快递".
		sb.deleteCharAt(sb.length() -1);
		return sb.toString();
	}
}
