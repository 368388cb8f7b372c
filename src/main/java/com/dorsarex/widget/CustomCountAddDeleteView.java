/*
 * A plus/minus quantity control over a count and an optional upper limit. The buttons get click
 * listeners constructed with this view. Changes come back through notifyCountChanged, which
 * redraws and reports to the listener. setCountAndLimit is the shown path that stores count and
 * limit into the fields. notifyCountChanged itself redraws from its arguments only.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;

public class CustomCountAddDeleteView extends LinearLayout
{
    private ImageView addButton, deleteButton;
    private TextView countView;
    int count = 0;
    /**
     * 0 means no upper bound, because updateViews keeps the plus button enabled whenever limit is
     * 0.
     */
    int limit = 0;
    Context context;
    private CountChangeListener countListener;
    boolean displayToastValue = true;
    boolean activityToast = false;

    public CustomCountAddDeleteView(Context context)
    {
        this(context, null);
    }

    public CustomCountAddDeleteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_count_add_del_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        this.context = context;
        countView = (TextView) findViewById(R.id.ccadv_count);
        addButton = (ImageView) findViewById(R.id.ccadv_count_add);
        deleteButton = (ImageView) findViewById(R.id.ccadv_count_del);
        updateViews(count, limit);
        addButton.setOnClickListener(new CountAddClickListener(this));
        deleteButton.setOnClickListener(new CountDeleteClickListener(this));
    }

    /**
     * When a listener is set, this view's tag must be a String holding an integer. Any other tag
     * makes the cast or Integer.valueOf throw before the listener is called.
     */
    final void notifyCountChanged(int count, int maxCount, boolean overLimit)
    {
        Logger.debug("test", "===========count = " + count + " maxCount = " + maxCount);
        updateViews(count, maxCount);
        if (countListener != null)
        {
            int position = Integer.valueOf((String) this.getTag()); // 位置
            countListener.onCountChanged(position, count, overLimit);
        }
    }

    /**
     * A count of 0 or less shows blank text and hides and disables the minus button. Plus is
     * disabled only once the count reaches a non-zero limit: with limit 5, a count of 4 leaves it
     * enabled and 5 disables it.
     */
    private void updateViews(int count, int limit)
    {
        countView.setText("" + count);
        if (count <= 0)
        {
            deleteButton.setVisibility(View.INVISIBLE);
            countView.setText("");
            deleteButton.setEnabled(false);
        }
        else
        {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(true);
        }
        if (limit == 0 || count < limit)
        {
            addButton.setEnabled(true);
        }
        else
        {
            addButton.setEnabled(false);
        }
    }

    /**
     * 0 selects the green icon set and 1 the dark one. Any other value leaves the current images
     * and text colour unchanged.
     */
    public void setStyle(int colour)
    {
        switch (colour)
        {
        case 0:
            addButton.setImageResource(R.drawable.btn_count_add_selector);
            deleteButton.setImageResource(R.drawable.btn_count_delete_selector);
            countView.setTextColor(getResources().getColor(R.color.ms_green));
            break;
        case 1:
            addButton.setImageResource(R.drawable.btn_count_add_selector_dark);
            deleteButton.setImageResource(R.drawable.btn_count_delete_selector_dark);
            countView.setTextColor(getResources().getColor(R.color.ms_dark));
            break;
        }
    }

    public void setCountAndLimit(int count, int limit)
    {
        this.count = count;
        this.limit = limit;
        updateViews(this.count, this.limit);
    }

    public int getCount()
    {
        return count;
    }

    public int getLimit()
    {
        return limit;
    }

    public void setActivityToast(boolean value)
    {
        this.activityToast = value;
    }

    public void setDisplayToastValue(boolean display)
    {
        this.displayToastValue = display;
    }

    public void setOnCountChangedListener(CountChangeListener listener)
    {
        this.countListener = listener;
    }
}
