/*
 * Flattens an album's shops into one list of goods rows. Each row is bound to an optional shop
 * header, a photo pager, price, activity tag, gift, favourite icon and comments. The constructor
 * records on each goods its index inside its shop, its shop id and whether it is the shop's last
 * goods. getView uses that index to show the shop header only on a shop's first goods. Click
 * listeners created once per inflated row read the row position from string tags that getView
 * resets on every bind, then call back into this adapter's package-private fields and methods.
 * Adding a favourite runs an animation, and its listener reports the values stored by
 * startFavourAnimation when the animation ends.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.homePageModel.AlbumGoodsInfo;
import com.dorsarex.model.homePageModel.AlbumShopInfo;
import com.dorsarex.service.FavorService;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftView;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.PageListener;
import com.dorsarex.widget.RingCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PageListener because getView registers this adapter with each row's photo pager.
 */
public class AlbumDetailAdapter extends BaseAdapter implements PageListener {

    Context context;
    /**
     * May be null. Every use in this adapter and its listeners checks it first.
     */
    OnItemOperateListener callback = null;
    /**
     * Loaded lazily on the first favourite animation, then shared by all rows.
     */
    private Animation favourAnimation = null;

    /**
     * The constructor iterates this list and each shop's goodsList, so both must be non-null.
     */
    private List<AlbumShopInfo> shopList = null;
    /**
     * Built only by the constructor, in shop order. The click listeners index it by row position.
     */
    public List<AlbumGoodsInfo> goodsList = new ArrayList<AlbumGoodsInfo>();

    /**
     * Selects which statistics event reportNavigation sends.
     */
    private AdapterViewType type = AdapterViewType.ADAPTER_HOME_TYPE;
    /**
     * Used only for the album type, where toString is called on it, so it must be non-null then.
     */
    private Long albumId = null;

    /**
     * The pending values hold the arguments of the latest startFavourAnimation call.
     * FavourAnimationListener reads them when the animation ends, so a later call overwrites what
     * gets reported.
     */
    int pendingPosition = 0;
    Long pendingGoodsId = null;
    Long pendingShopId = null;

    /**
     * Set by FavourAnimationListener from animation start to animation end. While it is true,
     * startFavourAnimation does not restart the animation.
     */
    boolean animating = false;

    public AlbumDetailAdapter(Context context, List<AlbumShopInfo> shopList, OnItemOperateListener item, AdapterViewType type, Long albumId) {
        this.context = context;
        this.callback = item;
        this.type = type;
        this.albumId = albumId;

        this.shopList = shopList;
        // Example: shop A with goods [g1, null, g3] and shop B with [g4] give goodsList [g1, g3,
        // g4] with shopGoodsIndex 0, 2 and 0. Null entries are skipped but still count in the
        // index. g3 and g4 are marked as their shop's last goods.
        for(int k = 0; k < this.shopList.size(); ++k) {
            AlbumShopInfo shop = this.shopList.get(k);
            for (int i = 0; i < shop.goodsList.size(); ++i) {
                AlbumGoodsInfo info = shop.goodsList.get(i);
                if (info != null) {
                    info.shopGoodsIndex = i;
                    info.shopId = shop.shopId;
                    this.goodsList.add(info);

                    if (i == shop.goodsList.size() - 1) {
                        info.isShopLastGoods = true;
                    }
                }
            }
        }
    }

    /**
     * Linear search over every shop and goods. Returns the first shop holding a goods with an
     * equal id, or null.
     */
    private AlbumShopInfo getShopByGoods(Long goodsId) {
        for(int i = 0; i < shopList.size(); ++i) {
            AlbumShopInfo shop = shopList.get(i);
            for (int j = 0; j < shop.goodsList.size(); ++j) {
                AlbumGoodsInfo goods = shop.goodsList.get(j);
                // Null entries are skipped. Calls equals on each other entry's goodsId, so that
                // goodsId must be non-null.
                if (goods != null && goods.goodsId.equals(goodsId)) {
                    return shop;
                }
            }
        }

        return null;
    }

    /**
     * Branches on FavorService's current state. A favoured goods gets the normal icon and is
     * reported at once through onItemSelected, with no animation. Otherwise, unless checkFavorFull
     * reports the favourites as full, it gets the filled icon and starts the animation. That
     * callback arrives later, from FavourAnimationListener.
     */
    void updateFavourite(ImageView imageView, int position, Long goodsId, Long shopId){
        if(FavorService.getInstance(null).isGoodsFavour(goodsId)){//取消收藏
            imageView.setImageResource(R.drawable.favourite_normal_icn);
            if(callback != null)callback.onItemSelected(position, goodsId);
        }else{//添加收藏
            boolean isfull = FavorService.getInstance(null).checkFavorFull(context);
            if(!isfull) {
                imageView.setImageResource(R.drawable.favourite_icn);
                startFavourAnimation(imageView, position, goodsId, shopId);
            }
        }
    }

    /**
     * Sends one statistics event per view type. Only the album type passes a value, the album id.
     * Any other type sends nothing.
     */
    final void reportNavigation() {
        switch (type) {
            case ADAPTER_HOME_TYPE:
                StatisticsHelper.trackDevice("home_to_menu");
                break;
            case ADAPTER_CATEGORY_TYPE:
                StatisticsHelper.trackDevice("cat_to_menu");
                break;
            case ADAPTER_FAVORITE_TYPE:
                StatisticsHelper.trackDevice("fav_to_menu");
                break;
            case ADAPTER_ALBUM_TYPE:
                StatisticsHelper.trackUserEvent("album_to_menu", albumId.toString());
                break;
            default:
                break;
        }
    }

    public List<AlbumGoodsInfo> getGoodsList(){
        return goodsList;
    }

    @Override
    public void onPageSelected(int curPage, int totalPages) {
        if(callback != null) {
            AlbumGoodsInfo info = goodsList.get(curPage);
            callback.onItemDeleted(curPage, info.goodsId);
        }
    }

    @Override
    public void onPageScrolled(int curPage, int totalPages) {
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumGoodsInfo item = goodsList.get(position);
        // The shop is found by searching on goodsId on every bind. It is null when no shop holds
        // this goods id.
        AlbumShopInfo shop = getShopByGoods(item.goodsId);
        ActivityGoodsShowInfo activityGoodsInfo = item.activityGoodsVO;
        HomeHeaderHolder holder;

        if (convertView == null) {
            holder = new HomeHeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_album_detail_item, null);
            // The row itself is not clickable. Only the header area and the buttons react to
            // clicks.
            convertView.setClickable(false);
            holder.rootView = convertView.findViewById(R.id.lay_album_chef_info);
            holder.rootView.setClickable(true);
            // These listeners hold no position. They read it from the tags reset at the end of
            // each bind, so a recycled view reports its current row.
            holder.rootView.setOnClickListener(new ChefInfoClickListener(this));

            holder.avatarImage = (RingCircleImageView) convertView.findViewById(R.id.lay_seller_face);
            holder.avatarImage.setOnClickListener(new FaceClickListener(this));
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_chef_detail);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_shop_desc);

            holder.bannerLayout = convertView.findViewById(R.id.lay_album_goods_info);
            holder.bannerPager = (CustomViewPage) convertView.findViewById(R.id.layout_fliper);

            holder.priceText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.giftView = (CustomActivityGiftView) convertView.findViewById(R.id.v_giveaway_des);
            holder.activeTagView = (CustomActiveTagView) convertView.findViewById(R.id.v_activity_tag);;

            holder.iconImage = (ImageView) convertView.findViewById(R.id.imv_favour);
            holder.primaryButton = (Button) convertView.findViewById(R.id.btn_favour2);
            holder.primaryButton.setOnClickListener(new FavourClickListener(this));

            holder.moreText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.secondaryButton = (Button) convertView.findViewById(R.id.btn_goto_category);
            holder.secondaryButton.setOnClickListener(new GotoCategoryClickListener(this));

            holder.labelText = (TextView) convertView.findViewById(R.id.tv_comments_title);
            holder.hintText = (TextView) convertView.findViewById(R.id.tv_comments_title1);
            holder.footerText = (TextView) convertView.findViewById(R.id.tv_comments);
            holder.dividerTop = convertView.findViewById(R.id.lay_comments_title);
            holder.dividerMiddle = convertView.findViewById(R.id.lay_comments_title1);
            holder.dividerBottom = convertView.findViewById(R.id.v_divide_comments);

            convertView.setTag(holder);
            
        } else {
            holder = (HomeHeaderHolder) convertView.getTag();
        }

        // The header appears only on a shop's first goods. If the shop lookup returned null, the
        // header is made visible without updating its texts.
        if(item.shopGoodsIndex == 0) {
            holder.rootView.setVisibility(View.VISIBLE);
            if(shop != null) {
                // The avatar is loaded only when chefIcon is non-null. Otherwise the image view is
                // left as it is.
                if(shop.chefIcon != null) {
                    Picasso.with(context).load(shop.chefIcon).placeholder(R.drawable.user_default_icon).into(holder.avatarImage.circleImage);
                }
                holder.titleText.setText(shop.shopName);
                holder.subtitleText.setText(shop.chefNickname + " " + shop.hometown);
                holder.countText.setText(shop.commentContent);
            }
        }
        else {
            holder.rootView.setVisibility(View.GONE);
        }

        //picList
        holder.bannerPager.setPhotos(item.picList, position);
        // This adapter receives the pager's page events for every row.
        holder.bannerPager.setOnPageItemClickListener(this);

        //price
        OrderUiUtils.setPriceColor(context, activityGoodsInfo, holder.priceText, null);
        // The list price goes in as an int. setForetastePrice2 fills both the price text and the
        // old-price text from the activity info.
        OrderUiUtils.setForetastePrice2(activityGoodsInfo, null, holder.descText, holder.priceText, (int)item.price);

        //active and gift
        holder.activeTagView.showActivityTag(activityGoodsInfo, false);
        holder.giftView.bindGift(activityGoodsInfo, false);

        //favour icon
        holder.iconImage.setTag(position + "");

        //goods name
        holder.moreText.setText(item.goodsName);

        // For a favoured goods, favoriteNum is raised to at least 1 in the model itself. For
        // example, 0 and -2 both become 1.
        boolean fav = FavorService.getInstance(null).isGoodsFavour(item.goodsId);
        if(fav) {
            holder.iconImage.setImageResource(R.drawable.favourite_icn);
            if (item.favoriteNum <= 0) {
                item.favoriteNum = 1;
            }
        }
        else {
            holder.iconImage.setImageResource(R.drawable.favourite_normal_icn);
        }

        //goods comments
        holder.dividerTop = convertView.findViewById(R.id.lay_comments_title);
        holder.dividerBottom = convertView.findViewById(R.id.v_divide_comments);

        // With no comment title, all dividers and the comment text are hidden. The title texts
        // keep their last state.
        if(TextUtils.isEmpty(item.commentTitle)) {
            holder.dividerTop.setVisibility(View.GONE);
            holder.dividerMiddle.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.GONE);
            holder.footerText.setVisibility(View.GONE);
        }
        else {
            // A goods with activity info puts the title in the second title block (hintText) and
            // hides the first. Without activity info, the first block (labelText) is used.
            if (activityGoodsInfo != null) {
                holder.dividerTop.setVisibility(View.GONE);
                holder.dividerMiddle.setVisibility(View.VISIBLE);
                holder.hintText.setText(item.commentTitle);
            }
            else {
                holder.dividerTop.setVisibility(View.VISIBLE);
                holder.dividerMiddle.setVisibility(View.GONE);
                holder.labelText.setText(item.commentTitle);
            }

            holder.dividerBottom.setVisibility(View.VISIBLE);
            holder.footerText.setVisibility(View.VISIBLE);

            // The comment text is shown only when commentContent is non-empty, even though the
            // line above made it visible.
            if (TextUtils.isEmpty(item.commentContent)) {
                holder.footerText.setVisibility(View.GONE);
            }
            else {
                holder.footerText.setText(item.commentContent);
                holder.footerText.setVisibility(View.VISIBLE);
            }
        }

        // These tags carry the row position to the click listeners.
        holder.rootView.setTag(position + "");
        holder.avatarImage.setTag(position + "");
        holder.secondaryButton.setTag(position + "");
        // The favourite button's tag is the icon view itself, so its listener can change the image
        // and read the position from the icon's tag.
        holder.primaryButton.setTag(holder.iconImage);

        return convertView;
    }

    /**
     * Does nothing for a null view. Otherwise it always records the pending position and ids. The
     * animation and its listener are created once. If an animation is already running, no new one
     * starts, but the stored values are replaced, so the end callback reports the latest call.
     */
    public void startFavourAnimation(View view, int position, Long goodsId, Long shopId) {
        if(view != null) {
            pendingPosition = position;
            pendingGoodsId = goodsId;
            pendingShopId = shopId;

            if (favourAnimation == null) {
                favourAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_favour_out);
                favourAnimation.setAnimationListener(new FavourAnimationListener(this));
            }

            if (!animating) {
                view.startAnimation(favourAnimation);
            }
        }
    }

}
