/*
 * A row of score chips built from a ScoreBO list. showScores rebuilds the chips and highlights
 * those whose score equals currentScore. selectItem highlights one chip by index and reports the
 * row position together with that chip's score to the listener. selectItem reads scores, so
 * showScores must run first; the chip click listeners are built with this view.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.ScoreBO;

import java.util.ArrayList;
import java.util.List;

public class CustomGoodsEvaluationView extends android.widget.LinearLayout
{

    private Context context;
    private int unselectedTextColor;
    private int selectedTextColor;
    private int unselectedBg;
    private int selectedBg;

    public void setCustomGoodsEvaluationViewListener(RatingChangeListener listener)
    {
        this.listener = listener;
    }

    private RatingChangeListener listener;
    List<ScoreBO> scores = null;
    /**
     * The adapter row this widget is bound to. It is passed back unchanged in onRatingChanged.
     */
    public int position = 0;
    private List<TextView> labelViews;

    private LayoutInflater inflater;

    public CustomGoodsEvaluationView(Context context)
    {
        this(context, null);
    }

    public CustomGoodsEvaluationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_goods_evaluation_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        this.context = context;
        labelViews = new ArrayList<TextView>();
        unselectedTextColor = getResources().getColor(R.color.ms_light_gray);
        selectedTextColor = getResources().getColor(R.color.ms_white);
        selectedBg = R.drawable.bg_green_goods_evaluation_shape;
        unselectedBg = R.drawable.bg_gray_goods_evaluation_shape;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static int dpToPx(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * index is both the chip's position in labelViews and its position in scores. Every other chip
     * is reset to the unselected colours.
     */
    final void selectItem(int index)
    {
        for (int i = 0; i < labelViews.size(); i++)
        {
            if (i == index)
            {
                labelViews.get(i).setTextColor(selectedTextColor);
                labelViews.get(i).setBackgroundResource(selectedBg);

            }
            else
            {
                labelViews.get(i).setTextColor(unselectedTextColor);
                labelViews.get(i).setBackgroundResource(unselectedBg);
            }
        }
        if (listener != null)
        {
            listener.onRatingChanged(position, scores.get(index).score);
        }
    }

    /**
     * Old chips are removed and labelViews is replaced, so earlier highlights and click targets do
     * not carry over between calls.
     */
    public void showScores(List<ScoreBO> str, Integer currentScore)
    {
        scores = str;
        labelViews = new ArrayList<TextView>();
        LinearLayout layout = (LinearLayout) findViewById(R.id.shopmenu_category_viewGroup);
        layout.removeAllViews();
        // 从索引0开始，依次修改TextView的基本属性
        for (int i = 0; i < str.size(); i++)
        {
            // Inflating with this as parent but attachToRoot false gives the chip LinearLayout
            // params without adding it here. It is then added to the inner layout, where the 9dp
            // right margin is set: 18px at density 2.
            TextView tv = (TextView) inflater.inflate(R.layout.goods_evaluation_textview, this, false);
            tv.setTextSize(13);
            if (i == -1)
            {
                tv.setTextColor(selectedTextColor);
                tv.setBackgroundResource(selectedBg);
            }
            else
            {
                tv.setTextColor(unselectedTextColor);
                tv.setBackgroundResource(unselectedBg);
            }
            tv.setTag(i);
            tv.setText(str.get(i).desc);
            tv.setOnClickListener(new GoodsEvaluationClickListener(this));
            layout.addView(tv);
            LayoutParams lp = (LayoutParams) tv.getLayoutParams();
            lp.rightMargin = CustomGoodsEvaluationView.dpToPx(context, 9); // 设置间距
            labelViews.add(tv);
        }

        // Highlighting comes only from this pass. A null currentScore leaves every chip
        // unselected, and if several scores are equal, all of their chips are highlighted.
        if (currentScore != null)
        {
            for (int j = 0; j < scores.size(); j++)
            {
                if (scores.get(j).score == currentScore)
                {
                    labelViews.get(j).setTextColor(selectedTextColor);
                    labelViews.get(j).setBackgroundResource(selectedBg);
                }
            }
        }
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

}
