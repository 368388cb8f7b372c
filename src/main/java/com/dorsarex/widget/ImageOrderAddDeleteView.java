/*
 * A counter with minus and plus buttons and the number between them, reporting changes to an
 * OrderChangeListener with a position read from its tag. updateButtons writes the count and
 * enables the buttons: minus off at zero or below, plus off once count reaches a nonzero maxCount.
 * A maxCount of 0 therefore means no upper limit. The buttons get OrderAddClickListener and
 * OrderRemoveClickListener objects holding this view; setCounts and setmCount change the stored
 * values and redraw.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class ImageOrderAddDeleteView extends LinearLayout {

    int count = 0;
    /**
     * 0 means the plus button is never disabled.
     */
    int maxCount = 0;

    boolean displayToastValue = true;
    boolean activityToast = false;

    Context context;

    private TextView countView;
    private ImageView addButton;
    private ImageView deleteButton;
    private OrderChangeListener countListener;

    public ImageOrderAddDeleteView(Context context) {
        this(context,null);
    }

    public ImageOrderAddDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.image_order_change_view, this, true);

        this.context = context;
        countView = (TextView) findViewById(R.id.ccadv_count);
        addButton = (ImageView) findViewById(R.id.ccadv_count_add);
        deleteButton = (ImageView) findViewById(R.id.ccadv_count_del);

        // Draws the starting state: text 0, minus disabled, plus enabled.
        updateButtons(count,maxCount);

        addButton.setOnClickListener(new OrderAddClickListener(this));


        deleteButton.setOnClickListener(new OrderRemoveClickListener(this));
    }

    /**
     * Redraws for the given values, then reports them; the count and maxCount fields stay as they
     * were. The tag must be a String holding an integer, for example "2" for position 2, or the
     * parse throws.
     */
    final void notifyCountChanged(int count,int maxCount,boolean addCount){
        updateButtons(count,maxCount);

        if (countListener != null) {
            int position = Integer.valueOf((String) getTag());
            countListener.onOrderChanged(position,count,addCount);
        }
    }

    /**
     * Example: count 5 with maxCount 5 enables minus and disables plus; count 0 with maxCount 0
     * disables minus and enables plus.
     */
    private void updateButtons(int count,int maxCount){
        countView.setText("" + count);

        if(count <= 0){
            deleteButton.setEnabled(false);
        }else{
            deleteButton.setEnabled(true);
        }

        if (maxCount != 0 && count >= maxCount){
            addButton.setEnabled(false);
        }else{
            addButton.setEnabled(true);
        }

    }

    /**
     * Theme 0 uses the light selectors with green text, 1 the dark ones; any other value changes
     * nothing.
     */
    public void setTheme(int theme){
        switch (theme){
            case 0:
                addButton.setBackgroundResource(R.drawable.btn_count_add_selector);
                deleteButton.setBackgroundResource(R.drawable.btn_count_delete_selector);
                countView.setTextColor(getResources().getColor(R.color.ms_green));
                break;
            case 1:
                addButton.setBackgroundResource(R.drawable.btn_count_add_selector_dark);
                deleteButton.setBackgroundResource(R.drawable.btn_count_delete_selector_dark);
                countView.setTextColor(getResources().getColor(R.color.ms_dark));
                break;
        }

    }

    public void setCounts(int count, int maxCount){
        this.count = count;
        this.maxCount = maxCount;

        updateButtons(this.count, this.maxCount);
    }

    public void setActivityToast(boolean activityToast){
        this.activityToast = activityToast;
    }

    public void setDisplayToastValue(boolean displayToastValue){
        this.displayToastValue = displayToastValue;
    }

    public void setOnCountChangedListener(OrderChangeListener listener){
        this.countListener = listener;
    }

    /**
     * Changes only the count; the stored maxCount is kept for the redraw.
     */
    public void setmCount(int count){
        this.count = count;
        updateButtons(this.count,this.maxCount);
    }

}
