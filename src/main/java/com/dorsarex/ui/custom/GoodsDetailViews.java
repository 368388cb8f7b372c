/*
 * Holds the views of the goods detail page in package-private fields and has no behaviour of its
 * own. The fields group the cart badge, image pager, name and rating widgets, the tag and spec
 * containers, the current and old price texts, and the delivery, stock, service, sales, favourite
 * and comment rows, each followed by its divider view. Every field starts as null, so code that
 * uses one must first assign it from the inflated layout.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.RingCircleImageView;

/**
 * 菜品详情页
 */
public final class GoodsDetailViews {
	/**
	 * Plain holder for the goods detail page's views. The package-private fields are read and set
	 * only by classes in com.dorsarex.ui.custom.
	 */
	RelativeLayout rootLayout;
	TextView cartText;
	TextView badgeText;
	CustomGoodsNameAndEvaluation nameAndEvaluation;
	CustomViewPage pager;
	CustomActiveTagRoundView activeTagView;
	LinearLayout noEvaLayout;
	TextView shareText;
	TextView limitText;
	LinearLayout tagContainer;
	TextView discountText;
	View oldPriceLayout;
	ImageView iconImage;
	TextView shopText;
	TextView ratingText;
	TextView salesText;
	RingCircleImageView avatarImageMain;
	TextView headerText;
	TextView titleTextMain;
	TextView tasteScoreText;
	TextView reviewText;
	TextView evalCountText;

	LinearLayout specsContainer;
	TextView priceTextMain;
	TextView oldPriceText;
	TextView priceExtraText;
	View emptyDividerA;

	View dividerB;
	View promoView;
	TextView deliveryText;

	View dividerC;
	TextView stockText;

	View dividerD;
	TextView serviceText;

	View hintView;

	View lineView;
	TextView soldText;

	View noticeView;
	View noticeDividerView;
	TextView favorText;
	View dividerView2;
	TextView commentText;
	View bottomLine;
	// 评价数
	TextView evaluationTitleText;
	View bottomDivider;

}
