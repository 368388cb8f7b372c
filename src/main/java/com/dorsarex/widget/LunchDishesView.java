/*
 * Lists lunch-order rows in the order they are added: dish rows, plain text rows, a total row and
 * a refund row. Nothing is replaced, so callers that refill the list call clearItems first or the
 * rows pile up.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.OrderUiUtils;

/**
 * 午餐订单配菜
 */
public class LunchDishesView extends LinearLayout{

    private LinearLayout itemsContainer;

    public LunchDishesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lunch_dishes,this,true);

        itemsContainer = (LinearLayout) view.findViewById(R.id.items);
    }

    public void clearItems(){
        itemsContainer.removeAllViews();
    }

    public void addTotalRow(Context context, int totalPrice){
        DishTotalView item = new DishTotalView(context);
        // Labels the row 合计 (total) and shows the price formatted with a currency symbol.
        item.setData("合计",OrderUiUtils.formatPriceWithSymbol(totalPrice));

        itemsContainer.addView(item);
    }

    public void addItemRow(Context context, String dish, int amount, int price){
        DishItemView item = new DishItemView(context);
        // The middle column is the lunch_dish_amount string resource formatted with amount.
        item.setDishData(dish, getResources().getString(R.string.lunch_dish_amount,amount),
                OrderUiUtils.formatPriceWithSymbol(price));

        itemsContainer.addView(item);
    }

    public void addPlainRow(Context context, String text1,String text2){
        DishItemView item = new DishItemView(context);
        // An empty middle column leaves only the two outer texts.
        item.setDishData(text1,"",text2);

        itemsContainer.addView(item);
    }

    public void addRefundRow(Context context, int price){
        DishRefundView item = new DishRefundView(context);
        // Labels the row 申请退款金额 (refund amount requested).
        item.setData("申请退款金额",OrderUiUtils.formatPriceWithSymbol(price));

        itemsContainer.addView(item);
    }

}
