/*
 * A four-step rating scale: four text labels above a SeekBar whose thumb is made fully
 * transparent. Seek bar changes go to EvaluationSeekBarListener, built with this view. selectLevel
 * snaps the bar to the step, enlarges and greens the chosen label and notifies the score listener.
 * setList fills the label texts from score descriptions.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.ScoreBO;

import java.util.ArrayList;
import java.util.List;

public class CustomEvaluationButtonView extends LinearLayout
{

    private Context context = null;
    private TextView firstLabel, secondLabel, thirdLabel, fourthLabel;
    private SeekBar seekBar;
    public int selectedLevel = 0;
    public int lastLevel = 0;
    private EvaluationScoreListener selectionListener;
    private List<TextView> labelViews = new ArrayList<TextView>();
    Drawable thumbDrawable = null;

    public CustomEvaluationButtonView(Context context)
    {
        this(context, null);
    }

    public CustomEvaluationButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // 自定义seekbar的拖动图标
        thumbDrawable = this.getResources().getDrawable(R.drawable.evaluation_button_sel);
        // Alpha 0 hides the seek bar thumb. The chosen step is therefore shown only by the
        // highlighted label.
        thumbDrawable.setAlpha(0);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_evaluation_button_view, this, true);// 直接将布局resource转化成View内容并附加到容器中去
        firstLabel = (TextView) findViewById(R.id.ui_tv_cebv_textview1);
        secondLabel = (TextView) findViewById(R.id.ui_tv_cebv_textview2);
        thirdLabel = (TextView) findViewById(R.id.ui_tv_cebv_textview3);
        fourthLabel = (TextView) findViewById(R.id.ui_tv_cebv_textview4);
        labelViews.add(firstLabel);
        labelViews.add(secondLabel);
        labelViews.add(thirdLabel);
        labelViews.add(fourthLabel);

        seekBar = (SeekBar) findViewById(R.id.seekbar_self);
        seekBar.setThumb(thumbDrawable);
        seekBar.setOnSeekBarChangeListener(new EvaluationSeekBarListener(this));
        for (int i = 0; i < labelViews.size(); i++)
        {
            labelViews.get(i).setTextColor(this.context.getResources().getColor(R.color.ms_dark));
            labelViews.get(i).setTextSize(12);
        }
    }

    /**
     * Level 0 to 3 maps to progress 0, 33, 66 or 99. The listener receives the selectedLevel
     * field, not the level argument, so that field must already hold the new value.
     */
    final void selectLevel(int level)
    {
        seekBar.setProgress(level * 33);
        for (int i = 0; i < labelViews.size(); i++)
        {
            if (i == level)
            {
                labelViews.get(i).setTextColor(this.context.getResources().getColor(R.color.ms_green));
                labelViews.get(i).setTextSize(13);
            }
            else
            {
                labelViews.get(i).setTextColor(this.context.getResources().getColor(R.color.ms_dark));
                labelViews.get(i).setTextSize(12);
            }
        }
        if (selectionListener != null)
        {
            selectionListener.onScoreChanged(selectedLevel);
        }

    }

    public void setCustomEvaluationViewListener(EvaluationScoreListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    /**
     * The list is matched to labels by index. More than four scores throws
     * IndexOutOfBoundsException. With fewer, the remaining labels keep their previous text.
     */
    public void setList(List<ScoreBO> scores)
    {
        for (int i = 0; i < scores.size(); i++)
        {
            labelViews.get(i).setText(scores.get(i).desc);
        }
    }
}
