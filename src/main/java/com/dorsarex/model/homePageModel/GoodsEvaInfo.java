/*
 * Goods evaluation, an EvaInfo subtype, with an enum that maps integer scores 2 to 5 onto goods
 * rating levels.
 */
package com.dorsarex.model.homePageModel;

/**
 * 商品评分
 */
public class GoodsEvaInfo extends EvaInfo {

    public GoodsEvaInfo(Long evaId, String buyerNickName, String buyerPhoto, String comment, String evaTime, Integer score) {
        super(evaId, buyerNickName, buyerPhoto, comment, evaTime, score);
    }

    public static enum GoodsEvaEnum {
        LEVEL_GOODS_YB(2),//一般
        LEVEL_GOODS_BC(3),//不错
        LEVEL_GOODS_HC(4),//还成
        LEVEL_GOODS_SZ(5),//神赞
        ;

        private int score = 0;


        private GoodsEvaEnum() {
        }

        /**
         * Each constant stores its score here; the no-arg constructor would leave score at 0, but
         * no constant uses it.
         */
        private GoodsEvaEnum(Integer score) {
            this.score = score;
        }

        /**
         * Maps 2 to 5 onto the matching level; any other value, such as 1 or 6, falls through the
         * switch and keeps the initial LEVEL_GOODS_YB, the same result as 2.
         */
        public static GoodsEvaEnum createWithCode(int score) {
            GoodsEvaEnum goodsEvaEnum = GoodsEvaEnum.LEVEL_GOODS_YB;
            switch (score) {
                case 2:
                    goodsEvaEnum = GoodsEvaEnum.LEVEL_GOODS_YB;
                    break;
                case 3:
                    goodsEvaEnum = GoodsEvaEnum.LEVEL_GOODS_BC;
                    break;
                case 4:
                    goodsEvaEnum = GoodsEvaEnum.LEVEL_GOODS_HC;
                    break;
                case 5:
                    goodsEvaEnum = GoodsEvaEnum.LEVEL_GOODS_SZ;
                    break;
            }
            return goodsEvaEnum;

        }
    }


}
