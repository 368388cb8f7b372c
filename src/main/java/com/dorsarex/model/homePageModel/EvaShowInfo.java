/*
 * Public-field holder; score is a Float, and every field may stay null.
 */
package com.dorsarex.model.homePageModel;

/**
 * 菜式评价概要
 */
public class EvaShowInfo {
    public Float score;
    public Integer evaCount;
    /** 评分说明页 */
    public String scoreDescriptionUrL;
    /** 2: 评分 + 喜欢 */
    public Integer cssSwitch;

    public EvaShowInfo() {
    }
}
