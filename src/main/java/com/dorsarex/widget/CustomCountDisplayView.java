/*
 * Shows a number inside a ring whose colours are fixed at construction. setCount stores the value
 * and shows it only if it fits in two characters, so 99 shows "99" while 100 or -10 shows "...".
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomCountDisplayView extends LinearLayout
{
    private TextView countText;
    private Context context;
    private int count = 0;
    private int pendingCount = 0;

    public CustomCountDisplayView(Context context)
    {
        this(context, null);
    }

    public CustomCountDisplayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_count_display_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        this.context = context;
        countText = (TextView) findViewById(R.id.ui_tv_ccdv_count);
        CustomRingView crv = (CustomRingView) findViewById(R.id.ui_crv_ccdv_crv);

        crv.setColors(this.context.getResources().getColor(R.color.ms_dark), this.context.getResources().getColor(R.color.ms_white));// 设置样式颜色
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
        String countStr = "" + count;
        if (countStr.length() > 2)
        {
            countText.setText("...");
        }
        else
        {
            countText.setText(countStr);
        }
    }
}
