/*
 * Builds lookup tables that turn an enum constant's ordinal into a small case number, so code can
 * switch on table[value.ordinal()]. AdapterViewType and GoodsTag each get three numbered
 * constants, EvaluationBadgeStatus seven and HomeItemType five, each numbered from 1 in the order
 * written. Ordinals not assigned keep the int array default of 0.
 */
package com.dorsarex.adapter;

import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.enums.GoodsTag;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.enums.EvaluationBadgeStatus;

class EnumSwitchMap {

    /**
     * Sized from values().length when the enum is loaded, so each table has one slot per constant
     * that exists at run time.
     */
    static final int[] $SwitchMap$com$dorsarex$enums$AdapterViewType = new int[AdapterViewType.values().length];
    static final int[] $SwitchMap$com$dorsarex$enums$GoodsTag;
    static final int[] $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus;
    static final int[] $SwitchMap$com$dorsarex$enums$HomeItemType;

    static {
        // Each assignment has its own NoSuchFieldError catch. If a named constant is absent from
        // the enum at run time, only that entry stays 0 and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$dorsarex$enums$AdapterViewType[AdapterViewType.ADAPTER_HOME_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$AdapterViewType[AdapterViewType.ADAPTER_CATEGORY_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$AdapterViewType[AdapterViewType.ADAPTER_FAVORITE_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // This table is allocated before its entries are filled, because the static block runs in
        // textual order and an unallocated array would throw on the first assignment.
        $SwitchMap$com$dorsarex$enums$GoodsTag = new int[GoodsTag.values().length];

        try {
            $SwitchMap$com$dorsarex$enums$GoodsTag[GoodsTag.GOODS_TAG_SZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$GoodsTag[GoodsTag.GOODS_TAG_JD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$GoodsTag[GoodsTag.GOODS_TAG_RM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus = new int[EvaluationBadgeStatus.values().length];

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_SWITCH_OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_NO_SCORE_HAS_FAVOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_HAS_SCORE_HAS_MORE_COUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_NO_SCORE_NO_FAVOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_HAS_SCORE_HAS_LITTLE_COUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$EvaluationBadgeStatus[EvaluationBadgeStatus.STATUS_NO_SCORE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$dorsarex$enums$HomeItemType = new int[HomeItemType.values().length];

        try {
            $SwitchMap$com$dorsarex$enums$HomeItemType[HomeItemType.ITEM_GOODS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$HomeItemType[HomeItemType.ITEM_ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$HomeItemType[HomeItemType.ITEM_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$HomeItemType[HomeItemType.ITEM_KEYWORDS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorsarex$enums$HomeItemType[HomeItemType.ITEM_GOODS_MIDDLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
