/*
 * Shows today's and total income as two bold values, each formatted by
 * OrderUiUtils.buildMoneySpan. Both start at zero until setValues is called, and only the
 * constructor that takes attributes exists.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.OrderUiUtils;

/**
 * 收入统计概览
 */
public class IncomeBriefView extends RelativeLayout {

    private TextView todayValue;
    private TextView totalValue;

    public IncomeBriefView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_income_brief,this,true);

        todayValue = (TextView) view.findViewById(R.id.income_today_value);
        totalValue = (TextView) view.findViewById(R.id.total_revenue_value);

        // Fake bold thickens the drawn text without needing a bold typeface.
        todayValue.getPaint().setFakeBoldText(true);
        totalValue.getPaint().setFakeBoldText(true);

        setValues(0, 0);
    }

    /**
     * Both values are always replaced together; neither can be set alone.
     */
    public void setValues(int todayValue, int totalValue){
        this.todayValue.setText(OrderUiUtils.buildMoneySpan(todayValue));
        this.totalValue.setText(OrderUiUtils.buildMoneySpan(totalValue));
    }
}
