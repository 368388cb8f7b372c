package com.dorsarex.model.ChefModel;

/**
 * Dish data from the goods query. Wrapper-typed fields stay null when not set.
 */
public class QueryGoodsInfo {
    public Long goodsId;//菜品ID
    public Long shopId;//店铺ID

    public String name;//菜品名字
    public String thumbUrl; //缩略图地址
    public String mainPic; // 商品图片地址
    public String strCategory; //分类中文名称
    public int attr; // 菜品属性，1：设计师菜式，2：精品菜式，3:主食
    public Integer price; // 价格
    public String unitComment;//菜品描述
    public String desc;//价格描述

    public Integer status; // 上架状态
    public Integer stock; // 日库存上限
    public Integer activityCount;// 活动数量（有多少个活动）
    public Integer bgStatus;//服务状态，0：服务中，1：休假，2：商家放假
    public Integer reserveType;///1：不能预订，2：当天预订，3：隔日预订，4：第三天预订
    public boolean isReserve;
    public Boolean isModify;//是否可以修改
    public Boolean isWindow;// 是否是橱窗商品
    public String categoryNotice;//商品分类在发布菜式页面中的提示
    public String featuresNotice; //保留字段
    public String supplyDesc;

    public QueryGoodsInfo() {
    }

    /**
     * True only for attr 3 (staple food). Attr 1 and 2 return false.
     */
    public boolean isStapleFood(){
        return attr==3;
    }
}
