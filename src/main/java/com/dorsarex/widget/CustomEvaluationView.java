/*
 * A comment box that wraps an inflated EditText and a remaining-characters counter. Text, hint,
 * size and background calls are forwarded to the EditText rather than applied to this layout.
 * setMaxInputSize shows the limit and attaches an EvaluationTextWatcher built with this view.
 * position records which adapter row the box belongs to.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ContextTools;

public class CustomEvaluationView extends LinearLayout
{

    ContentChangeListener listener;

    public View moneyView;
    // 评论
    public EditText inputEdit;
    public Context context = null;
    public TextView remainingView;
    public int remainingCount = 0;
    public int maxInputSize = 0;
    public int position = 0;

    public void setCustomEvaluationViewListener(ContentChangeListener l)
    {
        listener = l;
    }

    public CustomEvaluationView(Context context)
    {
        this(context, null);
    }

    public CustomEvaluationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.custom_evaluation_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        moneyView = (View) findViewById(R.id.custom_money_text_view);
        inputEdit = (EditText) findViewById(R.id.ui_et_aafm_advise);
        remainingView = (TextView) findViewById(R.id.ui_tv_aafm_remaining);
    }

    public String getText()
    {
        String value = inputEdit.getText().toString();
        return value;
    }

    /**
     * Overridden so that a background set on this widget styles the input box, not the surrounding
     * layout.
     */
    @Override
    public void setBackgroundResource(int resid)
    {
        inputEdit.setBackgroundResource(resid);
    }

    public void setHint(String hint)
    {
        inputEdit.setHint(hint);
    }

    public void setText(String value)
    {
        inputEdit.setText(value);
    }

    public void setTextSize(int size)
    {
        inputEdit.setTextSize(size);
    }

    /**
     * A limit of 0 or less shows nothing and adds no watcher. Each call with a positive limit
     * attaches another watcher to the same EditText.
     */
    public void setMaxInputSize(int maxCount)
    {
        maxInputSize = maxCount;
        if (maxInputSize > 0)
        {
            remainingView.setText("" + maxInputSize);
            inputEdit.addTextChangedListener(new EvaluationTextWatcher(this));
        }
    }

    /**
     * topMargin is given in dp and converted to pixels. The remaining view's existing
     * RelativeLayout params object is modified directly.
     */
    public void setRemainingViewTopMargin(int topMargin)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remainingView.getLayoutParams();
        params.topMargin = ContextTools.dpToPx(context, topMargin);
    }

    public void setPosition(int adapterPosition)
    {
        position = adapterPosition;
    }
}
