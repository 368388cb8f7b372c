/*
 * Shows keyword buttons in a grid, four per row. setData keeps the list, attaches a
 * KeywordsAdapter and a KeywordItemClickListener, both built with this view, and sizes the outer
 * layout to fit the rows. A null list is ignored and leaves the previous data and height in place.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.KeywordsInfo;
import com.dorsarex.util.ContextTools;

import java.util.List;

public class CustomHomeGoodsKeywordsView extends RelativeLayout
{

    Context context;
    List<KeywordsInfo> keywords = null;
    KeywordSelectListener listener = null;
    private GridView gridView;
    private RelativeLayout mainLayout;

    public CustomHomeGoodsKeywordsView(Context context)
    {
        this(context, null);
    }

    public CustomHomeGoodsKeywordsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_keyword_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        this.context = context;
        gridView = (GridView) findViewById(R.id.custom_keyword_view_content);
        mainLayout = (RelativeLayout) findViewById(R.id.custom_keyword_view_main);
    }

    public void setData(List<KeywordsInfo> keywordList)
    {
        if (keywordList == null)
            return;
        this.keywords = keywordList;
        KeywordsAdapter adapter = new KeywordsAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new KeywordItemClickListener(this));
        // 每行4个关键词，计算行数
        int spacing_horizontal = keywords.size() / 4;
        if (keywords.size() % 4 > 0)
        {
            spacing_horizontal += 1;
        }
        android.widget.RelativeLayout.LayoutParams layoutParams = (LayoutParams) mainLayout.getLayoutParams();
        // Height is 38dp per row plus 4px for each gap between rows. For 3 rows at density 2 that
        // is 228 + 8 = 236px.
        layoutParams.height = ContextTools.dpToPx(context, spacing_horizontal * 38) + (spacing_horizontal - 1) * 4;
    }

    public void setOnKeywordBtnListener(KeywordSelectListener listener)
    {
        this.listener = listener;
    }

}
