/*
 * Shows a row of tappable category labels built from a list of goods categories, with one label
 * highlighted at a time. setList rebuilds the row and highlights the first entry. A tap reaches
 * selectCategory, which recolours every label and passes the chosen category to the listener set
 * through setOnCategoryChangeListener. categories and categoryViews share indexes, and each
 * label's tag holds that index.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.MSTextView;
import com.dorsarex.model.homePageModel.GoodsCategory;

import java.util.ArrayList;
import java.util.List;

public class CustomShopMenuCategory extends LinearLayout {
	/**
	 * Kept in the same order as categoryViews so that a label index maps back to its category; it
	 * stays null until setList receives a non-empty list.
	 */
	List<GoodsCategory> categories = null;
	private int textColorNormal;
	private int textColorSelected;
	private int unselectedBackground;
	private int selectedBackground;

    private List<TextView> categoryViews;// 所有分类的视图
    private Context context;

    /**
     * 监听器
     */
    private GoodsCategoryListener categoryChangeListener;

    public CustomShopMenuCategory(Context context) {
        this(context, null);
    }

    public CustomShopMenuCategory(Context context, AttributeSet attrs) {
        super(context,attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.custom_shop_menu_category, this, true);


        this.context = context;
        this.categoryViews = new ArrayList();

        // Text colours are resolved to colour values once here, while the two backgrounds below
        // are kept as drawable resource ids for setBackgroundResource.
        this.textColorNormal = getResources().getColor(R.color.ms_black);
        this.textColorSelected = getResources().getColor(R.color.ms_white);

        this.selectedBackground = R.drawable.bg_green_shopmenu_category_select;
        this.unselectedBackground = R.drawable.bg_transparent_shopmenu_category_unselect;

    }

    /**
     * 根据屏幕密度进行转换
     */
    public static int dpToPx(Context cxt, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 1.5 gives
        // 10.5 + 0.5 = 11px.
        int px = (int) (dip * cxt.getResources().getDisplayMetrics().density + 0.5f);
        return px;
    }

    /**
     * 选中一个分类。背景由非选中变为选中
     */
    final void selectCategory(int position) {
        // Every label is restyled, not only the old and new ones, so exactly one label with an
        // in-range position ends up highlighted.
        for (int i = 0; i < categoryViews.size(); i++) {
            if (i == position) {
                categoryViews.get(i).setTextColor(textColorSelected);
                categoryViews.get(i).setBackgroundResource(selectedBackground);
            } else {
                categoryViews.get(i).setTextColor(textColorNormal);
                categoryViews.get(i).setBackgroundResource(unselectedBackground);
            }
        }
        // The listener receives the category at the same position, so position must be a valid
        // index into categories whenever a listener is set.
        if (categoryChangeListener != null)
            categoryChangeListener.onCategorySelected(categories.get(position));

    }

    public void setList(List<GoodsCategory> l) {
        // A null or empty list is ignored, and the previous labels and categories stay in place.
        if (l == null || l.size() == 0) {
            return;
        }
        categories = l;
        categoryViews = new ArrayList<TextView>();
        LinearLayout ll = (LinearLayout) findViewById(R.id.shopmenu_category_viewGroup);
        // Old labels are removed before new ones are added, so a second call replaces the row
        // instead of appending to it.
        ll.removeAllViews();

        for (int i = 0; i < l.size(); i++) {
            TextView categoryView = new MSTextView(context);

            categoryView.setTextSize(13);
            // The first label starts out selected, but no listener call is made for it.
            if (i == 0) {
                categoryView.setTextColor(textColorSelected);
                categoryView.setBackgroundResource(selectedBackground);
            } else {
                categoryView.setTextColor(textColorNormal);
                categoryView.setBackgroundResource(unselectedBackground);
            }
            // The index tag lets the shared click listener tell which label was tapped.
            categoryView.setTag(i);
            categoryView.setText(l.get(i).name);
            categoryView.setOnClickListener(new ShopMenuCategoryClickListener(this));
            ll.addView(categoryView);

            // The layout params exist only after addView gives the child default LinearLayout
            // params, so the 7dp right margin has to be set after adding.
            LinearLayout.LayoutParams ll_lp = (android.widget.LinearLayout.LayoutParams) categoryView
                    .getLayoutParams();
            ll_lp.rightMargin = dpToPx(context, 7);

            categoryViews.add(categoryView);
        }

    }

    public void setOnCategoryChangeListener(GoodsCategoryListener l) {
        this.categoryChangeListener = l;
    }

}
