/*
 * Maps EvaluationBadgeStatus ordinals to switch case numbers: three statuses get 1, 2 and 3, and
 * every other slot stays 0.
 */
package com.dorsarex.ui.custom;

import com.dorsarex.enums.EvaluationBadgeStatus;

// Case indexes for switching over EvaluationBadgeStatus values
final class StatusSwitchMap {
    static final int[] SCORE_STATUS = new int[EvaluationBadgeStatus.values().length];

    static {
        // Catching NoSuchFieldError lets a missing constant leave its slot at 0 instead of failing
        // class initialisation.
        try {
            SCORE_STATUS[EvaluationBadgeStatus.STATUS_SWITCH_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SCORE_STATUS[EvaluationBadgeStatus.STATUS_HAS_SCORE_HAS_MORE_COUNT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SCORE_STATUS[EvaluationBadgeStatus.STATUS_HAS_SCORE_HAS_LITTLE_COUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
