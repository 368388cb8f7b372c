/*
 * Caches the child views of one menu row so MenuGoodsAdapter.getView looks them up only when the
 * row is inflated. It is stored as the row's tag and read back by getView and
 * MenuGoodsClickListener.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomCountAddDeleteView;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;

final class MenuItemViewHolder{
	ImageView goodsImage;
	CustomGoodsNameAndEvaluation nameAndEvaluation;
	TextView deliverInfo;
	View favorLayout;
	TextView favorNum;
	TextView noScoreFavorText;
	View scoreLayout;
	TextView evaCount;
	TextView scoreText;
	TextView noScoreNoFavorText;
	TextView remainingNum;
	TextView moneyText;
	TextView oldPriceText;
	CustomActivityGiftInListView giveawayView;
	CustomActiveTagView activeTagView;
	/**
	 * Its tag holds the row position as a string.
	 */
	CustomCountAddDeleteView countView;
	TextView freePostageText;
}
