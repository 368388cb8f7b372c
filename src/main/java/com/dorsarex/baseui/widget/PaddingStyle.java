/*
 * Each constant carries a dimension resource id that InfoItem1.applyPadding turns into equal left
 * and right padding in pixels.
 */
package com.dorsarex.baseui.widget;

import com.dorsarex.baseui.DimenRes;

/**
 * Padding style
 */
public enum PaddingStyle {
    STYLE_1(DimenRes.row_controll_left_padding) // 左右缩进
    , STYLE_2(DimenRes.row_inner_vertical_padding);
    
    private int paddingRes;
    
    private PaddingStyle(int paddingRes) {
        this.paddingRes = paddingRes;
    }
    
    public int getPaddingRes() {
        return this.paddingRes;
    }
}
