/*
 * Picks a rating badge state from an evaluation's score, its style switch and a favour count. The
 * lenient entry point forwards to the strict one with the new-theme flag off.
 */
package com.dorsarex.enums;

import com.dorsarex.model.homePageModel.EvaShowInfo;

/**
 * @Title: EvaluationBadgeStatus
 * @Description: 评价角标状态
 */

public enum EvaluationBadgeStatus {
    /** 默认 */
    STATUS_NONE(-1),
    /** 角标功能总开关关闭 */
    STATUS_SWITCH_OFF(0),
    /** 评分 与 喜欢 都存在时的多喜欢主题 */
    STATUS_HAS_SCORE_HAS_MORE_COUNT(1),
    /** 无评分 有喜欢 */
    STATUS_NO_SCORE_HAS_FAVOR(2),
    /** 无评分 无喜欢 */
    STATUS_NO_SCORE_NO_FAVOR(3),
    /** 评分 与 喜欢 都存在时的多评分 主题 */
    STATUS_HAS_SCORE_HAS_LITTLE_COUNT(4),
    /** 无评分新主题 */
    STATUS_NO_SCORE(5),
    ;

    private Integer code;

    EvaluationBadgeStatus(Integer code) {
        this.code = code;
    }

    /**
     * 计算角标状态, 未考虑不同主题问题
     */
    public static EvaluationBadgeStatus resolve(EvaShowInfo showInfo, int favorCount) {
        // Because isNewTheme is false here, this path never returns STATUS_NO_SCORE.
        return resolveStrict(showInfo, favorCount, false);
    }

    /**
     * 计算角标状态
     */
    public static EvaluationBadgeStatus resolveStrict(EvaShowInfo showInfo, int favorCount, boolean isNewTheme) {
        // A score of -1 means the badge feature is off. It is checked before the sign test, so it
        // never reaches the no-score branch.
        if (-1 == showInfo.score.intValue()) {
            return STATUS_SWITCH_OFF;
        }

        if (showInfo.score > 0) {
            // A positive score with a null cssSwitch falls through to STATUS_NONE. A cssSwitch of
            // 2 picks the more-count theme, and any other value picks the little-count theme.
            if(null != showInfo.cssSwitch){
                // 评分 + 喜欢
                if (2 == showInfo.cssSwitch.intValue()) {
                    return STATUS_HAS_SCORE_HAS_MORE_COUNT;
                } else {
                    return STATUS_HAS_SCORE_HAS_LITTLE_COUNT;
                }
            }
        } else {
            // A score of 0, or a negative score other than -1, lands here. The new theme overrides
            // the favour count.
            if(isNewTheme){
                return STATUS_NO_SCORE;
            }
            // 无评分
            if (favorCount > 0) {
                return STATUS_NO_SCORE_HAS_FAVOR;
            } else if (favorCount == 0) {
                return STATUS_NO_SCORE_NO_FAVOR;
            }
        }

        return STATUS_NONE;
    }
}
