/*
 * Bundles the chef menu's views in one final class with no methods or constructor logic. No field
 * has an initialiser, so each stays null until code elsewhere assigns it, and anything reading
 * them must run after that binding.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomCountAddDeleteView;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;
import com.dorsarex.widget.CustomShopMenuCategory;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.RingCircleImageView;

// Holds the views of the chef menu (package-visible fields)
public final class ChefMenuViewHolder {
    ImageView backIcon;
    TextView sellerText;
    TextView titleText;
    TextView subtitleText;
    TextView ratingText;
    TextView addressText;
    RingCircleImageView shopLogo;
    View shopHeader;
    CustomActiveTagView activeTagView;
    TextView noticeText;
    CustomActivityGiftInListView giftView;
    CustomViewPage pager;
    CustomShopMenuCategory shopMenuCategory;
    TextView remarkText;
    View discountContainer;
    TextView discountText;
    View moreContainer;
    TextView priceText;
    TextView originalPriceText;
    TextView optionText;
    View countContainer;
    TextView countText;
    CustomCountAddDeleteView countAddDeleteView;
    TextView stockText;
    View bottomBar;
    View cartContainer;
    TextView cartCountText;
    TextView tagText;
    TextView totalText;
    TextView buyTipText;
    CustomGoodsNameAndEvaluation goodsNameAndEvaluation;
    View divider;
}
