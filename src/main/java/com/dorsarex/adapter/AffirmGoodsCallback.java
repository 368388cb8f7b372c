/*
 * Holds references to one goods row's views. The fields are package-private and set directly, and
 * the class has no logic of its own, so whoever fills the row decides which are non-null.
 */
package com.dorsarex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomMovePositionView;

/**
 * Row views of ChefGoodsAdapter, kept in the row's tag.
 */
class AffirmGoodsCallback {
	View itemView;
	ImageView goodsImage;
	TextView unitText;
	TextView windowText;
	TextView platformDownText;
	TextView normalDownText;
	CustomMovePositionView movePositionView;
	TextView nameText;
	TextView specialtyText;
	TextView stapleText;
	TextView bookText;
	TextView noticeText;
	TextView categoryText;
	TextView deliverText;
	TextView priceText;
	TextView containsNumText;
	TextView activityNumText;
	View bottomLine;
	View topLongLine;
}
