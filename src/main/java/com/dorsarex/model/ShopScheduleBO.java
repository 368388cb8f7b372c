/*
 * Shop schedule holder: open flag, schedule list, whether the shop may close, and its business
 * schedule.
 */
package com.dorsarex.model;

import com.dorsarex.model.homePageModel.ScheduleBo;
import com.dorsarex.model.setting.BusinessSchedule;

import java.util.List;

/**
 * 店铺日程model类
 */
public class ShopScheduleBO {
    public boolean isOpen;
    public List<ScheduleBo> scheduleBOs;
    public boolean canShopClose;
    public BusinessSchedule shopBusinessSchedule;
}
