/*
 * Shows a goods name with an optional badge. The badge reads "神作" and is visible only for a score
 * of 5, and is hidden for any other score. The size and colour setters affect only the name.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class CustomGoodsNameAndEvaluation extends LinearLayout
{

    public TextView nameView, evaluationView;
    public Context context = null;

    public CustomGoodsNameAndEvaluation(Context context)
    {
        this(context, null);
    }

    public CustomGoodsNameAndEvaluation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_goodsname_and_evaluation, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        nameView = (TextView) findViewById(R.id.tv_cgae_goos_name);
        evaluationView = (TextView) findViewById(R.id.tv_cgae_evaluation);
        this.context = context;
    }

    /**
     * score is an Integer compared with 5 after unboxing, so a null score throws
     * NullPointerException.
     */
    public void setGoodsNameAndEvaluation(String name, Integer score)
    {
        nameView.setText(name);
        if (score == 5)
        {
            evaluationView.setText("神作");
            evaluationView.setVisibility(View.VISIBLE);
        }
        else
        {
            evaluationView.setVisibility(View.GONE);
        }
    }

    public void setTextSize(float value)
    {
        nameView.setTextSize(value);
    }

    /**
     * id is a colour resource id, resolved here through the context's resources.
     */
    public void setTextColorById(int id)
    {
        nameView.setTextColor(context.getResources().getColor(id));
    }
}
