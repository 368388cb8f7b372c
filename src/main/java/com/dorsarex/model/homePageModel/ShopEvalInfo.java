/*
 * Shop evaluation, an EvaInfo subtype, with an enum that maps integer scores 2 to 5 onto shop
 * rating levels.
 */
package com.dorsarex.model.homePageModel;

public class ShopEvalInfo extends EvaInfo {

    public ShopEvalInfo(Long evaId, String buyerNickName, String buyerPhoto, String comment, String evaTime, Integer score) {
        super(evaId, buyerNickName, buyerPhoto, comment, evaTime, score);
    }

    public static enum ShopEvaEnum {
        LEVEL_GOODS_BMY(2),
        LEVEL_GOODS_YB(3),//一般
        LEVEL_GOODS_MY(4),//满意
        LEVEL_GOODS_GD(5),




        ;

        private int score = 0;


        private ShopEvaEnum() {
        }

        /**
         * Each constant's score is stored here; the no-arg constructor, which no constant uses,
         * would leave it at 0.
         */
        private ShopEvaEnum(Integer score) {
            this.score = score;
        }

        /**
         * Maps 2, 3, 4 and 5 to BMY, YB, MY and GD; any other value, for example 0 or 7, yields
         * LEVEL_GOODS_YB, the same result as score 3.
         */
        public static ShopEvaEnum createWithCode(int score) {
            ShopEvaEnum goodsEvaEnum = ShopEvaEnum.LEVEL_GOODS_YB;
            switch (score) {
                case 2:
                    goodsEvaEnum = ShopEvaEnum.LEVEL_GOODS_BMY;
                    break;
                case 3:
                    goodsEvaEnum = ShopEvaEnum.LEVEL_GOODS_YB;
                    break;
                case 4:
                    goodsEvaEnum = ShopEvaEnum.LEVEL_GOODS_MY;
                    break;
                case 5:
                    goodsEvaEnum = ShopEvaEnum.LEVEL_GOODS_GD;
                    break;
            }
            return goodsEvaEnum;

        }
    }


}
