/*
 * Routes a tap on a home-feed item by its item type. The row position is read from a String tag on
 * an image inside whichever view holder is the clicked view's tag; a keywords holder, any other
 * tag, or a missing or empty image tag leaves the position at 0. Goods and middle goods go to the
 * listener's onItemDeleted with the goods id, albums to the page listener, and banners open a web
 * view with the banner's url and share data.
 */
package com.dorsarex.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.enums.HomeItemType;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.util.ContextTools;

class HomeItemClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;

    HomeItemClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        Object tag = v.getTag();
        if (tag instanceof ActivityInListViewHolder) {
            Object imageTag = ((ActivityInListViewHolder) tag).coverImage.getTag();
            if (imageTag != null && !TextUtils.isEmpty((String) imageTag)) {
                position = Integer.valueOf((String) imageTag);
            }
        } else if (tag instanceof ActivityDetailViewHolder) {
            Object imageTag = ((ActivityDetailViewHolder) tag).avatarView.getTag();
            if (imageTag != null && !TextUtils.isEmpty((String) imageTag)) {
                position = Integer.valueOf((String) imageTag);
            }
        } else if (tag instanceof SpecialEditionViewHolder) {
            Object imageTag = ((SpecialEditionViewHolder) tag).image.getTag();
            if (imageTag != null && !TextUtils.isEmpty((String) imageTag)) {
                position = Integer.valueOf((String) imageTag);
            }
        } else if (tag instanceof ImageViewHolder) {
            Object imageTag = ((ImageViewHolder) tag).image.getTag();
            if (imageTag != null && !TextUtils.isEmpty((String) imageTag)) {
                position = Integer.valueOf((String) imageTag);
            }
        } else if (tag instanceof KeywordsViewHolder) {

        }
        // itemType is unboxed, so a null type throws; a null result from fromCode ignores the tap.
        HomeGoodsInfo data = owner.goodsList.get(position);
        HomeItemType homeItemType = HomeItemType.fromCode(data.itemType.intValue());
        if (homeItemType != null) {
            switch (homeItemType) {
                // Each case reads the item's goodsItem, albumItem or bannerItem, so the field
                // matching the type must be set.
                case ITEM_GOODS:
                    if (owner.listener != null) {
                        owner.listener.onItemDeleted(position, data.goodsItem.goodsId);
                    }
                    break;
                case ITEM_ALBUM:
                    if (owner.pageListener != null) {
                        owner.pageListener.onAlbumDetail(data.albumItem);
                    }
                    break;
                case ITEM_BANNER:
                    if (owner.context != null) {
                        ContextTools.goToWebViewWithShare(owner.context, data.bannerItem.url, data.bannerItem.shareTemp);
                    }
                    break;
                case ITEM_GOODS_MIDDLE:
                    if (owner.listener != null) {
                        owner.listener.onItemDeleted(position, data.goodsItem.goodsId);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
