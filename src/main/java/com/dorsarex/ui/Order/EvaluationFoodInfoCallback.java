/*
 * Fills EvaluationFoodActivity with the data needed to rate an order. The reply is stored on the
 * activity as evaScoreList. The shop icon is then loaded with Picasso, the shop name set, and the
 * service score widget given the shop scores. The goods list gets a new EvaluationAdapter2 only
 * when both the goods and their scores are present. Exceptions in this step are logged at debug
 * level and can leave the screen partly filled.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.dorsarex.adapter.EvaluationAdapter2;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.EvaScoreListBO;

public class EvaluationFoodInfoCallback extends ApiUICallback
{
    final EvaluationFoodActivity activity;

    public EvaluationFoodInfoCallback(EvaluationFoodActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            try {
                this.activity.evaScoreList = (EvaScoreListBO) model;
                if (this.activity.evaScoreList != null) {
                    // Fill in the shop data
                    Picasso.with(this.activity).load(this.activity.evaScoreList.chefIcon).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(this.activity.shopIcon.circleImage);
                    this.activity.shopNameView.setText(this.activity.evaScoreList.shopName);
                    if (this.activity.evaScoreList.shopScores != null) {
                        this.activity.serviceEvalButton.setList(this.activity.evaScoreList.shopScores);
                    }

                    // Fill in the goods data
                    if (this.activity.evaScoreList.goodsList != null && this.activity.evaScoreList.goodsScores != null) {
                        EvaluationAdapter2 adapter = new EvaluationAdapter2(this.activity, this.activity.evaScoreList.goodsList, this.activity.evaScoreList.goodsScores);
                        this.activity.listView.setAdapter(adapter);
                    }
                }
            } catch (Exception e) {
                Logger.debug("EvaluationFoodActivity", e.toString());
            }
        }
    }
}
