/*
 * A horizontally scrolling row of category tabs driven by a CategoryBrowseInitInfo. setData picks
 * which child list to show from selectedlevel and hands it to showCategories, which rebuilds the
 * TextView tabs, highlights the one matching selectedCategoryId and posts a delayed message to
 * categoryHandler. selectTab recolours the tabs, scrolls the picked one, builds a fresh resultInfo
 * and passes it to the listener. selectTab reads initInfo and categories, so setData must have
 * shown a list before selectTab runs.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.MSTextView;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomCategoryBrowseCategorySelect extends LinearLayout
{

    private Context context;
    private CategorySelectListener listener;
    private List<TextView> tabViews;
    private int textColor;
    private int selectedBg;
    private int unselectedBg;
    private List<Category> categories = null;
    private CategoryBrowseInitInfo initInfo = null;
    private LinearLayout tabContainer;
    /**
     * Set to 1 when the first category is named "全部". That entry gets no tab, so each tab's tag is
     * its index in categories, and tab index = tag minus this offset.
     */
    private int allItemOffset = 0;
    private HorizontalScrollView scrollView;
    private View mainView = null;
    private CategoryBrowseInitInfo resultInfo = null;
    /**
     * Measured lazily by getScrollViewWidth and kept once it is non-zero. scrollMiddle below is
     * half of it, cached the same way.
     */
    private int scrollViewWidth = 0;
    private int scrollMiddle = 0;
    /**
     * Index into tabViews of the tab highlighted by the last showCategories call. It keeps its old
     * value when no category id matches.
     */
    int selectedPosition = 0;

    private Handler categoryHandler = new CategorySelectHandler(this);

    public CustomCategoryBrowseCategorySelect(Context context)
    {
        this(context, null);
    }

    public CustomCategoryBrowseCategorySelect(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_category_browse_category_select, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        mainView = findViewById(R.id.view_main);
        this.context = context;
        tabViews = new ArrayList<TextView>();
        textColor = getResources().getColor(R.color.ms_dark);
        unselectedBg = R.drawable.bg_cus_category_browse_corners3dp_shape_unselect;
        selectedBg = R.drawable.bg_cus_category_browse_corners3dp_shape_select;
        tabContainer = (LinearLayout) findViewById(R.id.ui_hs_ccbcs_view2);
        scrollView = (HorizontalScrollView) findViewById(R.id.ui_hs_ccbcs_view1);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 7dp at density 1.5 gives (int)(10.5 +
     * 0.5) = 11.
     */
    public static int dpToPx(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int getViewHeight(View view)
    {
        return view.getBottom() - view.getTop();
    }

    /**
     * index is a position in categories, the value stored in each tab's tag, not a position in
     * tabViews. The matching tab is scrolled to by its tabViews index i.
     */
    void selectTab(int index)
    {
        for (int i = 0; i < tabViews.size(); i++)
        {
            if (Integer.parseInt(tabViews.get(i).getTag().toString()) == index)
            {
                scrollToTab(i);
                tabViews.get(i).setBackgroundResource(selectedBg);
            }
            else
            {
                tabViews.get(i).setBackgroundResource(unselectedBg);
            }
        }
        // A new object is built on each pick, so the initInfo the caller passed to setData is not
        // modified. Category, lists and the first-level id are carried over unchanged.
        resultInfo = new CategoryBrowseInitInfo();
        resultInfo.category = initInfo.category;
        resultInfo.lists = initInfo.lists;
        resultInfo.oneLevelCategoryId = initInfo.category.id;
        Category picked = categories.get(index);
        // At level 3 the pick is a third-level category, and the second-level id is copied only if
        // it matches one of the current category's children. At levels 1 and 2 the pick becomes
        // the second-level category. If it has children, the level is raised to 3 and the row is
        // rebuilt through setData, which also replaces initInfo with resultInfo, before the
        // listener is told.
        switch (initInfo.selectedlevel)
        {
        case 3:
            resultInfo.threeLevelCategoryId = categories.get(index).id;
            resultInfo.selectedCategoryId = categories.get(index).id;
            resultInfo.selectedlevel = 3;
            for (int i = 0; i < initInfo.category.categories.size(); i++)
            {
                Category secCategory = initInfo.category.categories.get(i);
                if (secCategory.id == initInfo.twoLevelCategoryId)
                {
                    resultInfo.twoLevelCategoryId = secCategory.id;
                }
            }
            break;

        case 1:
        case 2:
            resultInfo.twoLevelCategoryId = categories.get(index).id;
            resultInfo.selectedCategoryId = categories.get(index).id;
            resultInfo.selectedlevel = 2;
            if (categories.get(index).categories != null)
            {
                resultInfo.threeLevelCategoryId = categories.get(index).id;
                resultInfo.selectedlevel = 3;
            }
            if (resultInfo.selectedlevel == 3)
            {
                setData(resultInfo);
            }
            break;
        }

        if (listener != null)
        {
            listener.onCategoryPicked(picked, resultInfo);
        }
    }

    /**
     * A null or empty list returns at once and leaves the previous tabs in place. Otherwise the
     * old tabs and allItemOffset are reset before rebuilding.
     */
    private void showCategories(List<Category> str, int selectedCategoryId)
    {
        if (str == null || str.size() == 0)
            return;
        tabViews = new ArrayList<TextView>();
        this.categories = str;
        tabContainer.removeAllViews();
        allItemOffset = 0;
        if (str.get(0).name.equals("全部"))
        {
            allItemOffset = 1;
        }
        // Starts past the "全部" entry when it is present. With [全部, A, B] and B selected, i = 2
        // gives selectedPosition 1, which is B's index in tabViews.
        for (int i = allItemOffset; i < str.size(); i++)
        {
            MSTextView tv = new MSTextView(context);
            tv.setTextSize(13);
            if (selectedCategoryId == str.get(i).id)
            {
                tv.setBackgroundResource(selectedBg);
                // 获取选择的id的位置
                selectedPosition = i;
                if (allItemOffset == 1)
                {
                    selectedPosition = i - 1;
                }
            }
            else
            {
                tv.setBackgroundResource(unselectedBg);
            }
            tv.setTextColor(textColor);
            tv.setTag(i);
            tv.setText(str.get(i).name);
            tv.setOnClickListener(new CategoryTagClickListener(this));
            tabContainer.addView(tv);
            LayoutParams lp = (LayoutParams) tv.getLayoutParams();
            lp.rightMargin = CustomCategoryBrowseCategorySelect.dpToPx(context, 7); // 设置间距
            tabViews.add(tv);
        }
        // 刷新延时滚动到指定料的料位置
        categoryHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Aims the scroll so the tab's left edge sits at the middle of the scroll view, then shifts by
     * half the value from getViewHeight. Example: left 400, view width 600 (middle 300), height 40
     * gives 100 + 20 = 120.
     */
    final void scrollToTab(int index)
    {
        int scrollX, position;
        // 滚动到选择料的左边
        scrollX = tabViews.get(index).getLeft() - getScrollViewMiddle();
        // 滚动到选择料的中间位置
        position = scrollX + getViewHeight(tabViews.get(index)) / 2;
        scrollView.smoothScrollTo(position, 0);
    }

    private int getScrollViewMiddle()
    {
        if (scrollMiddle == 0)
        {
            scrollMiddle = getScrollViewWidth() / 2;
        }
        return scrollMiddle;
    }

    /**
     * Until the scroll view has been laid out, right minus left is 0. The value is then not cached
     * and is measured again on the next call.
     */
    private int getScrollViewWidth()
    {
        if (scrollViewWidth == 0)
        {
            scrollViewWidth = scrollView.getRight() - scrollView.getLeft();
        }
        return scrollViewWidth;
    }

    /**
     * Levels 1 and 2 both show the category's own children. The row is hidden when there are none
     * or only a single "全部" entry. Level 3 shows the children of whichever second-level child has
     * twoLevelCategoryId. Any other level leaves the view visible without rebuilding it.
     */
    public void setData(CategoryBrowseInitInfo initInfo)
    {
        // 选择的分类及其数据为null，或选择的分类对象为null，则直接返回
        if (initInfo == null || initInfo.category == null)
            return;
        this.initInfo = initInfo;
        // 一般的创建可选分类列表
        mainView.setVisibility(View.VISIBLE);
        switch (initInfo.selectedlevel)
        {
        case 1:// 以一级类目查找二级类目
            if (initInfo.category.categories == null || initInfo.category.categories.size() == 0 || (initInfo.category.categories.size() == 1 && initInfo.category.categories.get(0).name.equals("全部")))
                mainView.setVisibility(View.GONE);
            else
                showCategories(initInfo.category.categories, initInfo.selectedCategoryId);
            break;
        case 2:// 以二级类目查找三级类目
            if (initInfo.category.categories == null || initInfo.category.categories.size() == 0 || (initInfo.category.categories.size() == 1 && initInfo.category.categories.get(0).name.equals("全部")))
                mainView.setVisibility(View.GONE);
            else
                showCategories(initInfo.category.categories, initInfo.selectedCategoryId);
            break;
        case 3:// 以三级类目查找类目
            for (int i = 0; i < initInfo.category.categories.size(); i++)
            {
                Category secCategory = initInfo.category.categories.get(i);
                // 显示当前选中的二级分类下的三级分类
                if (secCategory.id == initInfo.twoLevelCategoryId)
                {
                    showCategories(secCategory.categories, initInfo.selectedCategoryId);
                }
            }
            break;
        }
    }

    public void setOnCategorySelectListener(CategorySelectListener listener)
    {
        this.listener = listener;
    }

}
