/*
 * Builds one rating row per order score, each with a goods name, a thumbnail, a free-text comment
 * box and a score picker. The adapter registers itself as the text and rating listener of every
 * row's widgets, which report back their position. Those callbacks write the new comment or score
 * straight into the matching ScoreBO in orderScores, so the caller reads the edited list
 * afterwards. goodsScores is passed unchanged to every row's score picker along with that row's
 * current score.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.ScoreBO;
import com.dorsarex.widget.CustomEvaluationView;
import com.dorsarex.widget.CustomGoodsEvaluationView;
import com.dorsarex.widget.ContentChangeListener;
import com.dorsarex.widget.RatingChangeListener;

import java.util.List;

public class EvaluationAdapter2 extends BaseAdapter implements
        ContentChangeListener, RatingChangeListener {

    private Context context;
    private List<ScoreBO> orderScores;
    private List<ScoreBO> goodsScores;


    public EvaluationAdapter2(Context context, List<ScoreBO> orderScores, List<ScoreBO> goodsScores) {
        this.context = context;
        this.orderScores = orderScores;
        this.goodsScores = goodsScores;
    }

    @Override
    public void onRatingChanged(int position, int rateValue) {
        // position is the one given to the widget by setPosition in getView; it indexes
        // orderScores, not goodsScores.
        orderScores.get(position).score = rateValue;
    }

    @Override
    public void onItemTextChanged(int position, String content) {
        orderScores.get(position).comment = content;

    }

    @Override
    public int getCount() {
        return orderScores.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; callers read orderScores directly or the ScoreBO set as
        // each row's tag.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so widget listeners and
        // positions never carry over from a reused row.
        LinearLayout itemView = (LinearLayout) LayoutInflater
                .from(context).inflate(
                        R.layout.adapter_order_eva_item, null);

        TextView mGoodsNameText;
        ImageView mImage;


        // 服务评分
        CustomEvaluationView mServiceEvaluationView;
        // 评分按钮
        CustomGoodsEvaluationView customGoodsEvaluationView;

        mGoodsNameText = (TextView) itemView
                .findViewById(R.id.ui_tv_gl_goods_name);
        mImage = (ImageView) itemView
                .findViewById(R.id.ui_iv_gl_goods_pic);
        mServiceEvaluationView = (CustomEvaluationView) itemView.findViewById(R.id.ui_et_item_service_eval);
        mServiceEvaluationView.setHint("填写口味评价");
        mServiceEvaluationView.setMaxInputSize(200);
        // Shows the comment already stored in the ScoreBO, so text typed earlier survives the row
        // being rebuilt on scroll.
        mServiceEvaluationView.setText(orderScores.get(position).comment);
        mServiceEvaluationView.setCustomEvaluationViewListener(this);
        mServiceEvaluationView.setPosition(position);
        customGoodsEvaluationView = (CustomGoodsEvaluationView) itemView.findViewById(R.id.ui_button_item_goods_eval);
        customGoodsEvaluationView.setPosition(position);
        customGoodsEvaluationView.showScores(goodsScores, orderScores.get(position).score);
        customGoodsEvaluationView.setCustomGoodsEvaluationViewListener(this);

        if (orderScores.size() != 0) {
            if (position == (orderScores.size() - 1)) {
                itemView.findViewById(R.id.goods_line).setVisibility(View.GONE);
                itemView.findViewById(R.id.goods_line2).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.goods_line).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.goods_line2).setVisibility(View.GONE);

            }

        }
        final ScoreBO info = orderScores.get(position);
        itemView.setTag(info);
        mGoodsNameText.setText(info.goodsName);

        // Picasso loads the thumbnail asynchronously and shows the default square image until it
        // arrives.
        com.squareup.picasso.Picasso.with(context)
                .load(info.goodsThumbPic)
                .placeholder(R.drawable.bg_image_square_default).into(mImage);

        return itemView;

    }

}
