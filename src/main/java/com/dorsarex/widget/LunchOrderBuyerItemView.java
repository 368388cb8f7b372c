/*
 * One labelled row of the buyer section, inflated from layout_lunch_order_buyer_item with label,
 * value and placeholder texts. setLabelAndValue comes in a String form and a Spanned form, so text
 * built from HTML keeps its styling.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

/**
 * 午餐订单 下单人信息 单项
 */
public class LunchOrderBuyerItemView extends LinearLayout {

    private View root;
    private TextView label;
    private TextView value;
    private TextView placeholder;

    public LunchOrderBuyerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        root = LayoutInflater.from(context).inflate(R.layout.layout_lunch_order_buyer_item,this,true);

        placeholder = (TextView) root.findViewById(R.id.placeholder);
        label = (TextView) root.findViewById(R.id.label);
        value = (TextView) root.findViewById(R.id.value);
    }

    /**
     * Sets the delivery_address text but keeps it INVISIBLE, so it holds its space without
     * showing.
     */
    public void showPlaceholder(){
        placeholder.setText(R.string.delivery_address);
        placeholder.setVisibility(INVISIBLE);
    }

    public void setLabelAndValue(String textLabel, Spanned spannedText){
        label.setText(textLabel);
        value.setText(spannedText);
    }


    public void setLabelAndValue(String textLabel, String text){
        label.setText(textLabel);
        value.setText(text);
    }

    /**
     * 设置label颜色
     * @param color 颜色资源id
     */
    public void setLabelClr(int color){
        // The argument is a color resource id, resolved here; a raw color value would be read as
        // an id.
        label.setTextColor(getResources().getColor(color));
    }
}
