/*
 * Holds one goods score entry: the rated goods, its score, description text, comment and shop id.
 */
package com.dorsarex.model.OrderModel;

/**
 * Description: 服务器 GoodsScoreBO
 */
public class ScoreBO {

    public Integer goodsId;
    public String goodsThumbPic;
    public String goodsName;
    public Integer score;
    public String desc;
    public String comment;
    public Long shopId;

    public ScoreBO() {
    }

    /**
     * Fills every field except shopId, which stays null until set separately.
     */
    public ScoreBO(Integer goodsId, String goodsThumbPic, String goodsName, Integer score, String desc, String comment) {
        this.goodsId = goodsId;
        this.goodsThumbPic = goodsThumbPic;
        this.goodsName = goodsName;
        this.score = score;
        this.desc = desc;
        this.comment = comment;
    }

}
