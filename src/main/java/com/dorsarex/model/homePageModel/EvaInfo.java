/*
 * Holds one evaluation: buyer name and photo, comment and additional comment, time, score, ids, a
 * default flag, and an optional shop reply in EvalReplyInfo, whose presence hasReply tests.
 */
package com.dorsarex.model.homePageModel;

public class EvaInfo {

    public EvaInfo() {
    }

    /**
     * Sets only the six display fields; ids, isDefault, orderId, the additional comment and
     * shopReply keep their defaults.
     */
    public EvaInfo(Long evaId, String buyerNickName, String buyerPhoto, String comment, String evaTime, Integer score) {
        this.evaId = evaId;
        this.buyerNickName = buyerNickName;
        this.buyerPhoto = buyerPhoto;
        this.comment = comment;
        this.evaTime = evaTime;
        this.score = score;
    }

    public Long evaId;
    public String buyerNickName;
    public String buyerPhoto;
    public String comment;
    public String addictionalComment;
    public String evaTime;
    public Integer score;
    public Long buyerId;
    public Long goodsId;
    public boolean isDefault;
    public String orderId;

    public EvalReplyInfo shopReply;
    /**
     * The shop's reply text and time; one per evaluation at most.
     */
    public static class EvalReplyInfo {
        public String comment;
        public String evaTime;
    }

    public boolean hasReply() {
        return shopReply != null;
    }
}
