/*
 * Shrinks text by scale and raises it so its top meets the top of full-size text, lowered by the
 * shift fraction. Constructor arguments outside the open range (0, 1) keep the defaults of 0.5 and
 * 0.
 */
package com.dorsarex.widget;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class TopAlignSuperscriptSpan extends SuperscriptSpan {
    protected float shift = (float) 0;
    protected float scale = (float) 0.5;

    public TopAlignSuperscriptSpan() {

    }

    public TopAlignSuperscriptSpan(float scale, float percent) {
        if (percent > 0 && percent < 1) {
            this.shift = percent;
        }

        if (scale > 0 && scale < 1) {
            this.scale = scale;
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float prevAscent = tp.ascent();

        // 设小字号
        tp.setTextSize((float) (scale * tp.getTextSize()));

        float curAscent = tp.getFontMetrics().ascent;
        // Ascents are negative: an ascent of -20 scaled by 0.5 becomes -10, so with shift 0 the
        // baseline moves by -10 (up 10 px), and shift 0.2 gives -8.
        tp.baselineShift = (int) (prevAscent - shift * prevAscent - (curAscent - shift * curAscent) + tp.baselineShift);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        updateDrawState(tp);
    }
}
