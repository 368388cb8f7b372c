/*
 * Turns a list of HomeGoodsInfo entries into rows for an adapter-backed list, using five row
 * layouts: full goods cards, albums, banners, keyword strips and compact "middle" goods rows. The
 * constructor inflates some of these layouts in advance, depending on the AdapterViewType. getView
 * gives each of those views to the first row of its type, stores a view holder in the view's tag,
 * and then binds the entry's data by item type. Most tappable widgets get the row position as a
 * string tag, so the click listeners built with this adapter can map a tapped view back to its
 * entry. Favourite toggling goes through updateFavourState, which asks FavorService and then
 * either reports the selection to the listener or starts a shared animation whose target is kept
 * in the favour fields.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.enums.EvaluationBadgeStatus;
import com.dorsarex.enums.GoodsTag;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.service.FavorService;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomActivityGiftView;
import com.dorsarex.widget.CustomHomeGoodsKeywordsView;
import com.dorsarex.widget.CustomSpecialEditionView;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.FlashSendView;
import com.dorsarex.widget.PageListener;
import com.dorsarex.widget.RingCircleImageView;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter implements PageListener {


    /**
     * Receives onItemSelected from updateFavourState and onItemDeleted from onPageSelected; it may
     * be null, and every call on it is guarded.
     */
    OnItemOperateListener listener = null;
    AlbumDetailListener pageListener = null;
    /**
     * The constructor assigns the caller's list reference without copying it, so getCount, getItem
     * and getView always read the caller's current list.
     */
    List<HomeGoodsInfo> goodsList = null;
    Context context;
    /**
     * Loaded on the first startFavourAnimation call and reused by every later call, so its
     * animation listener is attached only once.
     */
    private Animation favourAnimation = null;
    /**
     * Decides which layouts are inflated in advance, whether goods cards bind favourite state,
     * whether middle rows show delete controls, and whether middle rows show level badges.
     */
    AdapterViewType adapterType = AdapterViewType.ADAPTER_HOME_TYPE;

    /**
     * The four colours are resolved once in the constructor so that binding a row does not look up
     * resources each time.
     */
    private int scoreColor = 0;
    private int greenColor = 0;
    private int lightGrayColor = 0;
    private int grayColor = 0;

    // Views inflated up front and handed out to the first row of each type
    private View cachedGoodsView = null;
    /**
     * Each cached view is set to null once a row takes it, so a later row of the same type
     * inflates its own layout instead of sharing one view between two rows.
     */
    private View cachedAlbumView = null;
    private View cachedBannerView = null;
    private View cachedKeywordsView = null;
    private View cachedGoodsMiddleView = null;

    /**
     * In the home type it inflates goods, album, banner and keyword layouts; in the category type
     * it inflates middle, album, banner and keyword layouts; any other type inflates only the
     * middle layout. Any layout not inflated here is still inflated when getView first needs it.
     */
    public GoodsListAdapter(Context context, List<HomeGoodsInfo> goodsList, OnItemOperateListener imbListener, AlbumDetailListener pListener, AdapterViewType type){
        this.context = context;
        this.goodsList = goodsList;
        this.listener = imbListener;
        this.pageListener = pListener;
        adapterType = type;

        scoreColor = this.context.getResources().getColor(R.color.ms_score);
        greenColor = this.context.getResources().getColor(R.color.ms_green);
        lightGrayColor = this.context.getResources().getColor(R.color.ms_light_gray);
        grayColor = this.context.getResources().getColor(R.color.ms_gray);

        if (adapterType.equals(AdapterViewType.ADAPTER_HOME_TYPE)) {
            // Inflated with a null parent, so the root element's layout_ attributes are not turned
            // into layout params at this point.
            cachedGoodsView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_goods_item, null);
            cachedAlbumView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_album_item, null);
            cachedBannerView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_banner_item, null);
            cachedKeywordsView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_keywords_item, null);
        }
        else if (adapterType.equals(AdapterViewType.ADAPTER_CATEGORY_TYPE)) {
            cachedGoodsMiddleView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_goods_middle_item, null);
            cachedAlbumView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_album_item, null);
            cachedBannerView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_banner_item, null);
            cachedKeywordsView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_keywords_item, null);
        }
        else {
            cachedGoodsMiddleView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_goods_middle_item, null);
        }
    }

    /**
     * Does nothing unless the icon, goods id and shop id are all non-null. An item already in
     * favourites gets favourite_normal_icn and is reported through listener.onItemSelected, with
     * no animation. Any other item gets favourite_icn and the animation only when checkFavorFull
     * returns false. When the favourites are full, the icon is left as it was.
     */
    void updateFavourState(ImageView iconIv, int position, Long goodsId, Long shopId) {
        if (iconIv != null && goodsId != null && shopId != null) {
            boolean isFavour = FavorService.getInstance(null).isGoodsFavour(goodsId);
            if (isFavour) {
                iconIv.setImageResource(R.drawable.favourite_normal_icn);

                if (listener != null) {
                    listener.onItemSelected(position, goodsId);
                }
            }
            else {
                boolean isFull = FavorService.getInstance(null).checkFavorFull(this.context);

                if (!isFull) {
                    iconIv.setImageResource(R.drawable.favourite_icn);
                    startFavourAnimation(iconIv, position, goodsId, shopId);
                }
            }
        }
    }

    /**
     * These fields hold the position, goods id and shop id from the most recent
     * startFavourAnimation call. While favourAnimating is true, no new animation is started.
     */
    int favourPosition = 0;
    Long favourGoodsId = null;
    Long favourShopId = null;
    boolean favourAnimating = false;
    /**
     * The three values are stored before the favourAnimating check, so they hold the latest call's
     * arguments even when that call starts no animation.
     */
    public void startFavourAnimation(View view, int position, Long goodsId, Long shopId) {
        if (view != null) {
            favourPosition = position;
            favourGoodsId = goodsId;
            favourShopId = shopId;

            if (favourAnimation == null) {
                favourAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_favour_out);
                // The listener is built with this adapter, so it can read the stored favour fields
                // when the animation reports progress.
                favourAnimation.setAnimationListener(new ViewAnimationListener(this));
            }

            // While the flag is set, the view is left as it is and only the stored target fields
            // change.
            if (!favourAnimating) {
                view.startAnimation(favourAnimation);
            }
        }
    }


    /**
     * Required by PageListener; page scrolling needs no handling here.
     */
    @Override
    public void onPageScrolled(int i, int i1) {

    }

    /**
     * The first argument is used as an index into goodsList and the second is not read. The call
     * is forwarded only when that entry has a goods item with a non-null goods id.
     */
    @Override
    public void onPageSelected(int i, int i1) {
        if (listener != null && goodsList.get(i).goodsItem != null && goodsList.get(i).goodsItem.goodsId != null) {

            listener.onItemDeleted(i, goodsList.get(i).goodsItem.goodsId);
        }
    }

    /**
     * A null list passed to the constructor makes this throw a NullPointerException.
     */
    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * The position doubles as the id, so an entry's id changes whenever entries before it are
     * added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must stay at 5 because getItemViewType returns codes 0 through 4, and the list keeps one
     * recycling pool per code.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Maps each item type to a pool index; for example, ITEM_KEYWORDS gives 3 and
     * ITEM_GOODS_MIDDLE gives 4. A type not listed falls to 0 and shares the goods card pool.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        HomeItemType itemType = HomeItemType.fromCode(goodsList.get(position).itemType);
        switch (itemType) {
            case ITEM_GOODS:
                type = 0;
                break;
            case ITEM_ALBUM:
                type = 1;
                break;
            case ITEM_BANNER:
                type = 2;
                break;
            case ITEM_KEYWORDS:
                type = 3;
                break;
            case ITEM_GOODS_MIDDLE:
                type = 4;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Works in three phases. First it creates a view with its holder, or takes the holder from a
     * recycled view. Then it binds the entry's fields by item type. It returns null when the
     * context is missing.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.context == null) {
            return null;
        }

        // After the first switch, only the holder that matches itemType is non-null, and the
        // binding switch below relies on that same itemType.
        ActivityDetailViewHolder goodsViewHolder = null;
        ActivityInListViewHolder goodsMiddleHolder = null;
        ImageViewHolder bannerHolder = null;
        KeywordsViewHolder keywordsViewHolder = null;
        SpecialEditionViewHolder albumViewHolder = null;

        HomeGoodsInfo goodsInfo = goodsList.get(position);

        HomeItemType itemType = HomeItemType.fromCode(goodsInfo.itemType);
        // A recycled convertView always comes from the pool for this position's view type, which
        // is why the else branch can cast the tag to the matching holder class.
        if (convertView == null) {
            switch (itemType) {
                case ITEM_GOODS:
                    goodsViewHolder = new ActivityDetailViewHolder();

                    // The first goods row takes the view inflated in advance. The field is then
                    // cleared because one view can back only one row.
                    if (cachedGoodsView != null) {
                        convertView = cachedGoodsView;
                        cachedGoodsView = null;
                    }
                    else {
                        convertView = (LayoutInflater.from(context)).inflate(R.layout.layout_adapter_goods_item, null);
                    }
                    goodsViewHolder.viewPager = (CustomViewPage) convertView.findViewById(R.id.layout_fliper);
                    goodsViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_money);
                    goodsViewHolder.subtitleText = (TextView) convertView.findViewById(R.id.tv_old_price);
                    goodsViewHolder.giftView = (CustomActivityGiftView) convertView.findViewById(R.id.v_giveaway_des);
                    goodsViewHolder.hintText = (TextView) convertView.findViewById(R.id.v_giveaway_dot_line);
                    goodsViewHolder.activeTagView = (CustomActiveTagView) convertView.findViewById(R.id.v_activity_tag);
                    goodsViewHolder.dividerView = convertView.findViewById(R.id.lay_favor_num);
                    goodsViewHolder.iconImage = (ImageView) convertView.findViewById(R.id.imv_favour);
                    goodsViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_favour_num);
                    // Listeners are attached only when the view is created. They find their row
                    // through tags that are rewritten on every bind, so a recycled view reports
                    // clicks for the row it currently shows; here the divider's tag holds the
                    // favourite icon, whose tag holds the position.
                    goodsViewHolder.dividerView.setOnClickListener(new GoodsAddClickListener(this));
                    goodsViewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_goods_name);
                    goodsViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_score);
                    goodsViewHolder.limitText = (TextView) convertView.findViewById(R.id.tv_goods_detail);
                    goodsViewHolder.separatorView = convertView.findViewById(R.id.lay_address);
                    goodsViewHolder.commentText = (TextView) convertView.findViewById(R.id.tv_distance);
                    goodsViewHolder.auditText = (TextView) convertView.findViewById(R.id.tv_distance1);
                    goodsViewHolder.remainText = (TextView) convertView.findViewById(R.id.tv_eva_count);
                    goodsViewHolder.avatarView = (RingCircleImageView) convertView.findViewById(R.id.layout_seller_face);
                    // Avatar clicks reach ShopClickListener, which can read the position string
                    // set on avatarView during binding.
                    goodsViewHolder.avatarView.setOnClickListener(new ShopClickListener(this));
                    goodsViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
                    goodsViewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_goto_category);
                    // The category button carries the same position tag, set near the end of the
                    // goods binding.
                    goodsViewHolder.actionButton.setOnClickListener(new CategoryClickListener2(this));
                    goodsViewHolder.sendView = (FlashSendView) convertView.findViewById(R.id.view_flash_send);
                    goodsViewHolder.extraText = (TextView) convertView.findViewById(R.id.tv_free_postage);
                    goodsViewHolder.bannerImage = (ImageView) convertView.findViewById(R.id.imv_goods_level_tag);
                    convertView.setTag(goodsViewHolder);
                    break;
                case ITEM_ALBUM:
                    albumViewHolder = new SpecialEditionViewHolder();
                    if (cachedAlbumView != null) {
                        convertView = cachedAlbumView;
                        cachedAlbumView = null;
                    }
                    else {
                        convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_album_item, null);
                    }
                    albumViewHolder.image = (ImageView) convertView.findViewById(R.id.imv_alumb);
                    albumViewHolder.specialEditionView = (CustomSpecialEditionView) convertView.findViewById(R.id.lay_alumb_title);
                    convertView.setTag(albumViewHolder);
                    break;
                case ITEM_BANNER:
                    bannerHolder = new ImageViewHolder();
                    if (cachedBannerView != null) {
                        convertView = cachedBannerView;
                        cachedBannerView = null;
                    }
                    else {
                        convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_banner_item, null);
                    }
                    bannerHolder.image = (ImageView) convertView.findViewById(R.id.imv_banner);
                    convertView.setTag(bannerHolder);
                    break;
                case ITEM_KEYWORDS:
                    keywordsViewHolder = new KeywordsViewHolder();
                    if (cachedKeywordsView != null) {
                        convertView = cachedKeywordsView;
                        cachedKeywordsView = null;
                    }
                    else {
                        convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_adapter_keywords_item, null);
                    }
                    keywordsViewHolder.keywordsView = (CustomHomeGoodsKeywordsView) convertView.findViewById(R.id.v_keywords_item);
                    keywordsViewHolder.keywordsView.setOnKeywordBtnListener(new KeywordClickListener(this));
                    convertView.setTag(keywordsViewHolder);
                    break;
                case ITEM_GOODS_MIDDLE:
                    goodsMiddleHolder = new ActivityInListViewHolder();
                    if (cachedGoodsMiddleView != null) {
                        convertView = cachedGoodsMiddleView;
                        cachedGoodsMiddleView = null;
                    }
                    else {
                        convertView = (LayoutInflater.from(context)).inflate(R.layout.layout_adapter_goods_middle_item, null);
                    }
                    goodsMiddleHolder.coverImage = (ImageView) convertView.findViewById(R.id.imv_goods);
                    goodsMiddleHolder.activityNameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
                    goodsMiddleHolder.limitText = (TextView) convertView.findViewById(R.id.tv_goods_detail);
                    goodsMiddleHolder.giftView = (CustomActivityGiftInListView) convertView.findViewById(R.id.v_giveaway_des);
                    goodsMiddleHolder.divider = convertView.findViewById(R.id.lay_score);
                    goodsMiddleHolder.titleText = (TextView) convertView.findViewById(R.id.tv_score);
                    goodsMiddleHolder.priceText = (TextView) convertView.findViewById(R.id.tv_num);
                    goodsMiddleHolder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_distance);
                    goodsMiddleHolder.timeText = (TextView) convertView.findViewById(R.id.tv_shop_name);
                    goodsMiddleHolder.tagView = (CustomActiveTagRoundView) convertView.findViewById(R.id.v_activity_tag);
                    goodsMiddleHolder.remainText = (TextView) convertView.findViewById(R.id.tv_money);
                    goodsMiddleHolder.auditText = (TextView) convertView.findViewById(R.id.tv_old_price);
                    goodsMiddleHolder.actionLayout = (LinearLayout) convertView.findViewById(R.id.lay_delete);
                    goodsMiddleHolder.closeButton = (ImageButton) convertView.findViewById(R.id.imb_delete);
                    goodsMiddleHolder.sendView = (FlashSendView) convertView.findViewById(R.id.view_flash_send);
                    goodsMiddleHolder.badgeImage = (ImageView) convertView.findViewById(R.id.imv_goods_level_tag);
                    goodsMiddleHolder.extraText = (TextView) convertView.findViewById(R.id.tv_free_postage);

                    // Only the favourite adapter shows the delete area and wires its two
                    // listeners; for every other type the area is hidden. Because this runs only
                    // when a view is created, the setting stays with that view for its whole life.
                    if (adapterType.equals(AdapterViewType.ADAPTER_FAVORITE_TYPE)) {
                        goodsMiddleHolder.actionLayout.setVisibility(View.VISIBLE);
                        goodsMiddleHolder.closeButton.setOnClickListener(new GoodsItemClickListener(this));
                        goodsMiddleHolder.actionLayout.setOnClickListener(new GoodsRowClickListener(this));
                    }
                    else {
                        goodsMiddleHolder.actionLayout.setVisibility(View.GONE);
                    }

                    convertView.setTag(goodsMiddleHolder);
                    break;
                default:
                    break;
            }

            // Every newly created row, of any type, is made clickable and gets a
            // HomeItemClickListener built with this adapter.
            convertView.setClickable(true);
            convertView.setOnClickListener(new HomeItemClickListener(this));
        }
        else {
            // Reused views already hold their holder in the tag that was set when they were
            // created.
            switch (itemType) {
                case ITEM_GOODS:
                    goodsViewHolder = (ActivityDetailViewHolder) convertView.getTag();
                    break;
                case ITEM_ALBUM:
                    albumViewHolder = (SpecialEditionViewHolder) convertView.getTag();
                    break;
                case ITEM_BANNER:
                    bannerHolder = (ImageViewHolder) convertView.getTag();
                    break;
                case ITEM_KEYWORDS:
                    keywordsViewHolder = (KeywordsViewHolder) convertView.getTag();
                    break;
                case ITEM_GOODS_MIDDLE:
                    goodsMiddleHolder = (ActivityInListViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (itemType) {
            case ITEM_GOODS:
                GoodsDetailInfo goodsItem = goodsInfo.goodsItem;
                ActivityGoodsShowInfo goodsActivityInfo = goodsItem.activityGoodsVO;
                // The badge state starts as STATUS_NONE. resolveStrict is called only when both
                // the evaluation data and the favourite count are present.
                EvaluationBadgeStatus statsBadgeType = EvaluationBadgeStatus.STATUS_NONE;
                if (goodsInfo != null && goodsInfo.goodsItem != null &&
                        goodsInfo.goodsItem.evaShow != null && goodsInfo.goodsItem.favoriteNum != null) {
                    statsBadgeType = EvaluationBadgeStatus.resolveStrict(goodsInfo.goodsItem.evaShow, goodsInfo.goodsItem.favoriteNum, true);
                }

                // Registering this adapter means the pager's page callbacks arrive at
                // onPageScrolled and onPageSelected.
                goodsViewHolder.viewPager.setPhotos(goodsItem.picList, position);
                goodsViewHolder.viewPager.setOnPageItemClickListener(this);

                if (context != null) {
                    // The price colour is applied before setForetastePrice2 writes the title and
                    // subtitle texts.
                    OrderUiUtils.setPriceColor(context, goodsActivityInfo, goodsViewHolder.titleText);
                }

                OrderUiUtils.setForetastePrice2(goodsActivityInfo, null, goodsViewHolder.subtitleText, goodsViewHolder.titleText, goodsItem.price);

                goodsViewHolder.activeTagView.showActivityTag(goodsActivityInfo, false);
                // bindGift reports whether a gift is shown, and the hint line is shown or hidden
                // to match.
                boolean visible = goodsViewHolder.giftView.bindGift(goodsActivityInfo, false);
                goodsViewHolder.hintText.setVisibility(visible ? View.VISIBLE : View.GONE);

                goodsViewHolder.statusText.setText(goodsItem.name);
                if (goodsItem.category != null && !TextUtils.isEmpty(goodsItem.category.name)) {
                    // A category named "其他" shows its parent category's name on the button instead
                    // of its own.
                    if (goodsItem.category.name.equals("其他")) {
                        goodsViewHolder.actionButton.setText(goodsItem.category.parent.name);
                    }
                    else {
                        goodsViewHolder.actionButton.setText(goodsItem.category.name);
                    }
                }
                // More evaluations show a styled score in the score colour. Fewer evaluations show
                // a plain score in light gray. No score hides both score texts. Switched off, like
                // any other state, shows the shop distance in auditText and hides the separator.
                if (statsBadgeType != null) {
                    switch (statsBadgeType) {
                        case STATUS_HAS_SCORE_HAS_MORE_COUNT:
                            if (goodsItem.evaShow != null && goodsItem.evaShow.score != null) {
                                goodsViewHolder.timeText.setVisibility(View.VISIBLE);
                                goodsViewHolder.remainText.setVisibility(View.VISIBLE);

                                // The sizes 18 and 12 passed here are smaller than the 20 and 16
                                // used for middle rows. As an example, evaCount 35 gives the count
                                // text "35评".
                                SpannableString string = OrderUiUtils.buildPriceSpan(goodsItem.evaShow.score, 18, 12);
                                goodsViewHolder.timeText.setText(string);
                                goodsViewHolder.remainText.setText(goodsItem.evaShow.evaCount + "评");
                                goodsViewHolder.timeText.setTextColor(scoreColor);
                                goodsViewHolder.remainText.setTextColor(lightGrayColor);
                            }
                            else {
                                goodsViewHolder.timeText.setVisibility(View.GONE);
                                goodsViewHolder.remainText.setVisibility(View.GONE);
                            }

                            goodsViewHolder.separatorView.setVisibility(View.VISIBLE);
                            goodsViewHolder.auditText.setVisibility(View.GONE);

                            break;
                        case STATUS_HAS_SCORE_HAS_LITTLE_COUNT:
                            if (goodsItem.evaShow != null && goodsItem.evaShow.score != null) {
                                goodsViewHolder.timeText.setVisibility(View.VISIBLE);
                                goodsViewHolder.remainText.setVisibility(View.VISIBLE);
                                // TextView.setTextSize without a unit uses scaled pixels, so this
                                // is 16sp.
                                goodsViewHolder.timeText.setTextSize(16);
                                goodsViewHolder.timeText.setText(OrderUiUtils.formatFloatWithDecimal(goodsItem.evaShow.score));
                                goodsViewHolder.remainText.setText(goodsItem.evaShow.evaCount + "评");
                                goodsViewHolder.timeText.setTextColor(lightGrayColor);
                                goodsViewHolder.remainText.setTextColor(lightGrayColor);
                            }
                            else {
                                goodsViewHolder.timeText.setVisibility(View.GONE);
                                goodsViewHolder.remainText.setVisibility(View.GONE);
                            }

                            goodsViewHolder.separatorView.setVisibility(View.VISIBLE);
                            goodsViewHolder.auditText.setVisibility(View.GONE);

                            break;
                        case STATUS_NO_SCORE:
                            goodsViewHolder.timeText.setVisibility(View.GONE);
                            goodsViewHolder.remainText.setVisibility(View.GONE);

                            goodsViewHolder.separatorView.setVisibility(View.VISIBLE);
                            goodsViewHolder.auditText.setVisibility(View.GONE);

                            break;
                        // The shop distance is written only when a shop is present. Otherwise
                        // auditText is shown with whatever text the view already holds.
                        case STATUS_SWITCH_OFF:
                            goodsViewHolder.timeText.setVisibility(View.GONE);
                            goodsViewHolder.remainText.setVisibility(View.GONE);

                            if (goodsItem.shop != null) {
                                goodsViewHolder.auditText.setText(goodsItem.shop.distance);
                            }

                            goodsViewHolder.separatorView.setVisibility(View.GONE);
                            goodsViewHolder.auditText.setVisibility(View.VISIBLE);

                            break;
                        default:
                            goodsViewHolder.timeText.setVisibility(View.GONE);
                            goodsViewHolder.remainText.setVisibility(View.GONE);
                            if (goodsItem.shop != null) {
                                goodsViewHolder.auditText.setText(goodsItem.shop.distance);
                            }

                            goodsViewHolder.separatorView.setVisibility(View.GONE);
                            goodsViewHolder.auditText.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                else {
                    goodsViewHolder.separatorView.setVisibility(View.GONE);
                    goodsViewHolder.auditText.setVisibility(View.VISIBLE);
                }

                // The speciality text is preferred; desc is shown only when speciality is null or
                // empty.
                if (TextUtils.isEmpty(goodsItem.speciality)) {
                    goodsViewHolder.limitText.setText(goodsItem.desc);
                }
                else {
                    goodsViewHolder.limitText.setText(goodsItem.speciality);
                }

                if (goodsItem.shop != null) {
                    goodsViewHolder.nameText.setText(goodsItem.shop.shopName);
                    goodsViewHolder.commentText.setText(goodsItem.shop.distance);
                    if (goodsItem.shop.chefIcon != null) {
                        if (context != null) {
                            // The avatar is loaded only when the shop has a chef icon URL.
                            Picasso.with(null).load(goodsItem.shop.chefIcon).into(goodsViewHolder.avatarView.circleImage);
                        }
                    }
                    else {
                        // Cancelling first stops an earlier load from a recycled row from
                        // replacing the default icon after it is set.
                        Picasso.with(context).cancelRequest(goodsViewHolder.avatarView.circleImage);
                        goodsViewHolder.avatarView.circleImage.setImageResource(R.drawable.user_default_icon);
                    }
                }

                // Favourite state is bound only for the home and category adapters; other types
                // leave the icon and count as laid out.
                if (adapterType.equals(AdapterViewType.ADAPTER_HOME_TYPE) || adapterType.equals(AdapterViewType.ADAPTER_CATEGORY_TYPE)) {
                    boolean isFavour = FavorService.getInstance(null).isGoodsFavour(goodsItem.goodsId);
                    if (isFavour) {
                        goodsViewHolder.iconImage.setImageResource(R.drawable.favourite_icn);
                        // A favourited item whose count is 0 or less is raised to 1 in the model
                        // itself. For example, a count of 0 then shows "1" rather than "收藏".
                        if (goodsItem.favoriteNum <= 0) {
                            goodsItem.favoriteNum = 1;
                        }
                    }
                    else {
                        goodsViewHolder.iconImage.setImageResource(R.drawable.favourite_normal_icn);
                    }

                    if (goodsItem.favoriteNum <= 0) {
                        goodsViewHolder.countText.setText("收藏");
                    }
                    else {
                        goodsViewHolder.countText.setText("" + goodsItem.favoriteNum);
                    }

                    // The icon's tag holds the position string and the divider's tag holds the
                    // icon, so a handler given the divider can reach both the icon and the row
                    // position.
                    goodsViewHolder.iconImage.setTag("" + position);
                    goodsViewHolder.dividerView.setTag(goodsViewHolder.iconImage);
                }

                goodsViewHolder.sendView.setDeliverShow(goodsItem.deliverShow);
                goodsViewHolder.extraText.setVisibility(goodsItem.freePostage ? View.VISIBLE : View.GONE);

                // Only the SZ, RM and JD tags show a level image; any other tag code, or no tag at
                // all, hides it.
                if (goodsItem.goodsTag != null) {
                    GoodsTag goodsTag = GoodsTag.fromCode(goodsItem.goodsTag);
                    switch (goodsTag) {
                        case GOODS_TAG_SZ:
                            goodsViewHolder.bannerImage.setVisibility(View.VISIBLE);
                            goodsViewHolder.bannerImage.setImageResource(R.drawable.goods_level_sz);
                            break;
                        case GOODS_TAG_RM:
                            goodsViewHolder.bannerImage.setVisibility(View.VISIBLE);
                            goodsViewHolder.bannerImage.setImageResource(R.drawable.goods_level_rm);
                            break;
                        case GOODS_TAG_JD:
                            goodsViewHolder.bannerImage.setVisibility(View.VISIBLE);
                            goodsViewHolder.bannerImage.setImageResource(R.drawable.goods_level_jd);
                            break;
                        default:
                            goodsViewHolder.bannerImage.setVisibility(View.GONE);
                            break;
                    }
                }
                else {
                    goodsViewHolder.bannerImage.setVisibility(View.GONE);
                }

                // These position tags let the shop and category click listeners find the row they
                // belong to.
                goodsViewHolder.avatarView.setTag("" + position);
                goodsViewHolder.actionButton.setTag("" + position);

                break;
            case ITEM_ALBUM:
                // With an empty cover URL no request is made, and the image keeps whatever
                // drawable it already has.
                if (!TextUtils.isEmpty(goodsInfo.albumItem.coverUrl)) {
                    Picasso.with(null).load(goodsInfo.albumItem.coverUrl).placeholder(R.drawable.bg_image_square_default).into(albumViewHolder.image);
                }
                albumViewHolder.image.setTag("" + position);

                // The title overlay is shown only when titleIsDisplay is exactly 1; null or any
                // other value hides it.
                if (goodsInfo.albumItem.titleIsDisplay != null && 1 == goodsInfo.albumItem.titleIsDisplay) {
                    albumViewHolder.specialEditionView.setVisibility(View.VISIBLE);
                    albumViewHolder.specialEditionView.applyStyle(1);
                    albumViewHolder.specialEditionView.setTexts(goodsInfo.albumItem.mainTitle, goodsInfo.albumItem.subTitle);
                }
                else {
                    albumViewHolder.specialEditionView.setVisibility(View.GONE);
                }
                break;
            case ITEM_BANNER:
                // As with albums, an empty banner image URL leaves the current drawable in place.
                if (!TextUtils.isEmpty(goodsInfo.bannerItem.image)) {
                    Picasso.with(null).load(goodsInfo.bannerItem.image).placeholder(R.drawable.bg_image_square_default).into(bannerHolder.image);
                }
                bannerHolder.image.setTag("" + position);
                break;
            case ITEM_KEYWORDS:
                keywordsViewHolder.keywordsView.setData(goodsInfo.keywordsItem);
                break;
            case ITEM_GOODS_MIDDLE:
                GoodsDetailInfo goodsItem2 = goodsInfo.goodsItem;
                // A middle row with no goods item is returned without binding, so a recycled view
                // keeps its previous content.
                if (goodsItem2 == null) {
                    return convertView;
                }

                ActivityGoodsShowInfo goodsActivityInfo2 = goodsItem2.activityGoodsVO;
                EvaluationBadgeStatus statsBadgeType2 = EvaluationBadgeStatus.STATUS_NONE;
                if (goodsInfo != null && goodsInfo.goodsItem != null &&
                        goodsInfo.goodsItem.evaShow != null && goodsInfo.goodsItem.favoriteNum != null) {
                    // Middle rows use resolve, while goods cards use resolveStrict with an extra
                    // true argument.
                    statsBadgeType2 = EvaluationBadgeStatus.resolve(goodsInfo.goodsItem.evaShow, goodsInfo.goodsItem.favoriteNum);
                }

                // Only the first picture is used, resized to 480 by 480, and only when it exists
                // and has a non-empty URL.
                if (goodsItem2.picList != null && goodsItem2.picList.size() > 0) {
                    if (goodsItem2.picList.get(0) != null && !TextUtils.isEmpty(goodsItem2.picList.get(0).url)) {
                        Picasso.with(null).load(goodsItem2.picList.get(0).url).placeholder(R.drawable.bg_image_square_default).resize(480, 480).into(goodsMiddleHolder.coverImage);
                    }
                }

                if (context != null) {
                    OrderUiUtils.setPriceColor(context, goodsActivityInfo2, goodsMiddleHolder.remainText);
                }

                OrderUiUtils.setForetastePrice2(goodsActivityInfo2, null, goodsMiddleHolder.auditText, goodsMiddleHolder.remainText, goodsItem2.price);
                goodsMiddleHolder.tagView.showActivityTagForList(goodsActivityInfo2, false);
                goodsMiddleHolder.giftView.bindGift(goodsActivityInfo2);

                goodsMiddleHolder.activityNameText.setText(goodsItem2.name);
                if (statsBadgeType2 != null) {
                    switch (statsBadgeType2) {
                        // A favoriteNum of 0 or null shows "新品" in green. Any other count shows the number
                        // followed by the adapter_item_FavourNum_string resource in gray; for
                        // example, 12 becomes "12" plus that string.
                        case STATUS_NONE:
                        case STATUS_SWITCH_OFF:
                            goodsMiddleHolder.divider.setVisibility(View.GONE);
                            if (goodsItem2.favoriteNum == null || goodsItem2.favoriteNum == 0) {
                                goodsMiddleHolder.priceText.setText("新品");
                                goodsMiddleHolder.priceText.setTextColor(greenColor);
                            }
                            else {
                                goodsMiddleHolder.priceText.setText(goodsItem2.favoriteNum + this.context.getString(R.string.adapter_item_FavourNum_string));
                                goodsMiddleHolder.priceText.setTextColor(grayColor);
                            }
                            break;
                        // This state can only come from resolve, which runs only when favoriteNum
                        // is non-null, so comparing it with 0 does not unbox a null. A count of 0
                        // shows "等你收藏"; any other count shows the number plus the resource string;
                        // both are gray.
                        case STATUS_NO_SCORE_HAS_FAVOR:
                            goodsMiddleHolder.divider.setVisibility(View.GONE);
                            if (goodsItem2.favoriteNum == 0) {
                                goodsMiddleHolder.priceText.setText("等你收藏");
                            }
                            else {
                                goodsMiddleHolder.priceText.setText(goodsItem2.favoriteNum + this.context.getString(R.string.adapter_item_FavourNum_string));
                            }
                            goodsMiddleHolder.priceText.setTextColor(grayColor);
                            break;
                        // The divider is shown here. For example, evaCount 8 gives "评价 8次" next to
                        // the styled score.
                        case STATUS_HAS_SCORE_HAS_MORE_COUNT:
                            goodsMiddleHolder.divider.setVisibility(View.VISIBLE);
                            if (goodsItem2.evaShow != null && goodsItem2.evaShow.score != null) {
                                SpannableString string = OrderUiUtils.buildPriceSpan(goodsItem2.evaShow.score, 20, 16);
                                goodsMiddleHolder.titleText.setText(string);
                                goodsMiddleHolder.priceText.setText("评价 " + goodsItem2.evaShow.evaCount + "次");
                                goodsMiddleHolder.titleText.setTextColor(scoreColor);
                                goodsMiddleHolder.priceText.setTextColor(grayColor);
                            }

                            break;
                        // Same texts as the branch above, but the score is plain formatted text in
                        // gray rather than a styled span.
                        case STATUS_HAS_SCORE_HAS_LITTLE_COUNT:
                            goodsMiddleHolder.divider.setVisibility(View.VISIBLE);
                            if (goodsItem2.evaShow != null && goodsItem2.evaShow.score != null) {
                                goodsMiddleHolder.titleText.setText(OrderUiUtils.formatFloatWithDecimal(goodsItem2.evaShow.score));
                                goodsMiddleHolder.priceText.setText("评价 " + goodsItem2.evaShow.evaCount + "次");
                                goodsMiddleHolder.titleText.setTextColor(grayColor);
                                goodsMiddleHolder.priceText.setTextColor(grayColor);
                            }
                            break;
                        // With no score and no favourites the row is marked "新品" in green, the
                        // same text and colour as a zero count in the first branch.
                        case STATUS_NO_SCORE_NO_FAVOR:
                            goodsMiddleHolder.divider.setVisibility(View.GONE);
                            goodsMiddleHolder.priceText.setText("新品");
                            goodsMiddleHolder.priceText.setTextColor(greenColor);
                            break;
                        default:
                            break;
                    }
                }

                if (TextUtils.isEmpty(goodsItem2.speciality)) {
                    goodsMiddleHolder.limitText.setText(goodsItem2.desc);
                }
                else {
                    goodsMiddleHolder.limitText.setText(goodsItem2.speciality);
                }

                // A missing shop clears the shop name. The distance is written only when a shop
                // exists, so otherwise the previous text stays.
                goodsMiddleHolder.timeText.setText(goodsItem2.shop != null ? goodsItem2.shop.shopName : null);
                if (goodsItem2.shop != null)
                    goodsMiddleHolder.oldPriceText.setText(goodsItem2.shop.distance);

                goodsMiddleHolder.sendView.setDeliverShow(goodsItem2.deliverShow);
                goodsMiddleHolder.extraText.setVisibility(goodsItem2.freePostage ? View.VISIBLE : View.GONE);

                // Level badges appear on middle rows only in the category adapter; every other
                // type hides them.
                if (adapterType.equals(AdapterViewType.ADAPTER_CATEGORY_TYPE)) {
                    if (goodsItem2.goodsTag != null) {
                        GoodsTag goodsTag = GoodsTag.fromCode(goodsItem2.goodsTag);
                        switch (goodsTag) {
                            case GOODS_TAG_SZ:
                                goodsMiddleHolder.badgeImage.setVisibility(View.VISIBLE);
                                goodsMiddleHolder.badgeImage.setImageResource(R.drawable.goods_level_sz);
                                break;
                            case GOODS_TAG_RM:
                                goodsMiddleHolder.badgeImage.setVisibility(View.VISIBLE);
                                goodsMiddleHolder.badgeImage.setImageResource(R.drawable.goods_level_rm);
                                break;
                            case GOODS_TAG_JD:
                                goodsMiddleHolder.badgeImage.setVisibility(View.VISIBLE);
                                goodsMiddleHolder.badgeImage.setImageResource(R.drawable.goods_level_jd);
                                break;
                            default:
                                goodsMiddleHolder.badgeImage.setVisibility(View.GONE);
                                break;
                        }
                    }
                    else {
                        goodsMiddleHolder.badgeImage.setVisibility(View.GONE);
                    }
                }
                else {
                    goodsMiddleHolder.badgeImage.setVisibility(View.GONE);
                }

                // Position tags go on the delete controls only in the favourite adapter, the same
                // case in which their listeners were attached.
                if (adapterType.equals(AdapterViewType.ADAPTER_FAVORITE_TYPE)) {
                    goodsMiddleHolder.actionLayout.setTag("" + position);
                    goodsMiddleHolder.closeButton.setTag("" + position);
                }
                // The cover image is tagged for every middle row, whatever the adapter type.
                goodsMiddleHolder.coverImage.setTag("" + position);

                break;
            default:
                break;
        }

        return convertView;
    }//end getView
}//end class
