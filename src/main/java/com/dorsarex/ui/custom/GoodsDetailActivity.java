/*
 * Shows the detail page for one goods item. onCreate reads the goods id, an origin code and an
 * optional category id from the intent extras. It then builds a list whose header and footer views
 * hold almost the whole page, and asks ApiClient for the detail. bindData later fills those views
 * from goodsDetailInfo, and installs an evaluation adapter when recommended evaluations came with
 * the detail. Favourite changes go from the favourite button's animation callbacks to
 * FavorService, and the results come back to this activity, which refreshes the favourite count.
 * The list's scroll ratio fades the action bar in, and origin code 3 switches the chef-related
 * buttons to their return-to-menu behaviour.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.GoodsEvaAdapter;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.ActivityStatus;
import com.dorsarex.enums.GoodsSaleStatus;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.TasteEvaParams;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsPhotoInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.FavorCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomFavourBtn;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.FavourAnimationCallback;
import com.dorsarex.widget.FloatListener;
import com.dorsarex.widget.PageListener;
import com.dorsarex.widget.RingCircleImageView;
import com.dorsarex.widget.ShowFoodCharacteristic;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for six interfaces: view clicks, favourite add/remove/find
 * results, favourite button animation ends, pager events, the list's scroll ratio, and the list's
 * refresh/load-more requests; initViews and initHeader wire those listeners to this.
 */
public class GoodsDetailActivity extends AppBaseActivity implements View.OnClickListener, FavorCallback,
        FavourAnimationCallback, PageListener, FloatListener, XListViewLoadListener {
    private TextView imUnreadCount;
    private ShowFoodCharacteristic characteristicView;

    private LinearLayout bottomBtnLayout;

    /**
     * There are two IM entries: this one comes from the activity layout, and imContainerAlpha sits
     * inside the fading action bar; both ids lead to the same click case.
     */
    private View imContainer;

    private View imContainerAlpha;

    private TextView imUnreadCountAlpha;

    /**
     * Hosts the whole page: the header view sits above the evaluation rows and the footer view
     * below them; it is configured once in initViews.
     */
    XListView goodsListView = null;

    /**
     * Created twice: in onCreate over the empty evaList, and again in bindData when the detail
     * carries recommended evaluations.
     */
    GoodsEvaAdapter adapter = null;

    List<EvaInfo> evaList = new ArrayList<EvaInfo>();

    /**
     * 商品详情基础数据对象
     */

    GoodsDetailInfo goodsDetailInfo = null;

    /**
     * 顶部View
     */
    private View headerView = null;

    /**
     * 底部View
     */

    private View footerView = null;

    /**
     * Filled once by initHeader and then read by bindData, bindActivityInfo, bindFavorNum and
     * onValueChanged, so initHeader must run before any of them.
     */
    GoodsDetailViews headerHolder = null;

    private ItemBottomViews footerHolder = null;

    /**
     * Comes from the intent extra and keys the detail request, the evaluation pages and the
     * evaluation screen params; onAddSuccess unboxes it, so it must be non-null by then.
     */
    private Long goodsId = null;

    /**
     * 分类ID
     */
    private Long categoryId = null;

    /**
     * This class only reads it, in onLoadMore, where currentPage, pageSize and totalItem decide
     * whether another evaluation page is requested.
     */
    PageInfo pageInfo = new PageInfo();

    private TextView titleText = null;

    /**
     * Origin code from the intent; the value 3 selects the chef-menu flow both in initViews and in
     * the buy button case of onClick.
     */
    private int gotoFrom = 0;

    private View aboutChefLayout = null;

    private boolean isFromChef = false;

    private View actionBarLayout = null;

    private View actionBarDivider = null;

    private TextView actionBarTitle = null;

    /**
     * Makes the city-level event in onResume fire only on the first resume of this instance; later
     * resumes send only the page-type event.
     */
    private boolean isFirstResume = true;

    private TextView buyAtOnceBtn = null;

    private TextView enterChefBtn = null;

    private TextView chefTagText = null;

    private View favLayout = null;

    /**
     * Animated favourite toggle; its animation end and reset callbacks, not the tap itself,
     * trigger the FavorService add and remove calls.
     */
    CustomFavourBtn favBtn = null;

    /**
     * Overlay opened from the certification tag in the header and closed by tapping either the
     * overlay or its close icon.
     */
    private View chefCertificationLayout = null;

    /**
     * Requests one page of 10 evaluations for goodsId and hands the result to a
     * GoodsEvaluationCallback built with this activity; onLoadMore passes currentPage + 1.
     */
    private void loadEvaluations(Integer currentPage) {
        ApiClient.queryGoodsEva(this, goodsId, 10, currentPage, 1,
                new GoodsEvaluationCallback(this, this));
    }

    /**
     * Null or empty text hides the label. Longer text is cut to its first 24 characters: a
     * 30-character text keeps characters 0 to 23, and a text of exactly 24 characters is
     * unchanged.
     */
    private void showSpeciality(String speciality) {
        if (TextUtils.isEmpty(speciality)) {
            headerHolder.favorText.setVisibility(View.GONE);
        } else {
            if (speciality.length() >= 24) {
                speciality = speciality.substring(0, 24);
            }
            headerHolder.favorText.setText(speciality);
            headerHolder.favorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after setContentView and after gotoFrom has been read, because it looks views up in
     * the activity layout and branches on the origin code.
     */
    private void initViews() {
        findViewById(R.id.action_bar_divide).setBackgroundColor(
                getResources().getColor(R.color.ms_white));

        actionBarLayout = findViewById(R.id.lay_actionbar_goods_detail);
        // The action bar starts fully transparent; onValueChanged raises its alpha later as the
        // list reports its scroll ratio.
        actionBarLayout.setAlpha(0);
        actionBarLayout.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        actionBarLayout.findViewById(R.id.actionbar_btn_share).setOnClickListener(this);

        actionBarTitle = (TextView) actionBarLayout.findViewById(R.id.tv_title_goods_name);
        actionBarDivider = actionBarLayout.findViewById(R.id.v_green_divide);

        goodsListView = (XListView) findViewById(R.id.detail_lv_goods);
        goodsListView.setDivider(null);
        goodsListView.onPullStart();
        // Routes the list's refresh and load-more requests to onRefresh and onLoadMore, although
        // both pull modes are switched off in the next lines.
        goodsListView.setXListViewListener(this);
        goodsListView.setPullLoadEnable(false);
        goodsListView.setPullRefreshEnable(false);
        goodsListView.setHeaderDividersEnabled(false);
        goodsListView.setFooterDividersEnabled(false);
        // Inflated with no parent; initHeader and initFooter must come right after, because they
        // fill their holders from these inflated views.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.adapter_goods_detail_list_header_item, null);
        initHeader();
        footerView = LayoutInflater.from(this).inflate(
                R.layout.adapter_goods_detail_list_footer_item, null);
        initFooter();
        characteristicView = (ShowFoodCharacteristic) headerView
                .findViewById(R.id.food_characteristic);

        // Header and footer are added here, before onCreate sets the adapter; older ListView
        // versions refuse addHeaderView once an adapter is set.
        goodsListView.addHeaderView(headerView);
        goodsListView.addFooterView(footerView);
        // The list reports its scroll ratio to onValueChanged through this listener.
        goodsListView.setReturnAlphaListener(this);

        // 3 means the page was opened from the chef's menu
        isFromChef = (3 == gotoFrom ? true : false);

        Logger.debug("GoodsDetailActivity", "==============mIsFromChef =" + isFromChef);

        aboutChefLayout = findViewById(R.id.layout_about_chef);

        bottomBtnLayout = (LinearLayout) findViewById(R.id.lay_bottom_btn);

        enterChefBtn = (TextView) findViewById(R.id.enter_chef);
        enterChefBtn.setOnClickListener(this);
		// The bottom chef button gets the back-to-menu label and the about-chef area is hidden
		// when isFromChef holds, otherwise the shop-visit label with that area shown; onClick
		// tests the same flag for this button.
		if (isFromChef) {
			enterChefBtn.setText("返回菜单");
			aboutChefLayout.setVisibility(View.GONE);
		} else {
			enterChefBtn.setText("进店逛逛");
			aboutChefLayout.setVisibility(View.VISIBLE);
		}

        // Buy button; its click handler depends on goodsDetailInfo, so taps before the detail is
        // bound do nothing.
        buyAtOnceBtn = (TextView) findViewById(R.id.tv_buy_atonce);
        buyAtOnceBtn.setOnClickListener(this);
        findViewById(R.id.contact_chef).setOnClickListener(this);

        imContainer = findViewById(R.id.actionbar_im_container);
        imUnreadCount = (TextView) imContainer.findViewById(R.id.actionbar_im_unread_count);
        imContainer.setOnClickListener(this);

        // The alpha copy of the IM entry lives inside the action bar and becomes visible only as
        // that bar's alpha rises.
        imContainerAlpha = actionBarLayout.findViewById(R.id.actionbar_im_container_alpha);
        imUnreadCountAlpha = (TextView) imContainerAlpha
                .findViewById(R.id.actionbar_im_unread_count_alpha);
        imContainerAlpha.setOnClickListener(this);

        // Tapping the surrounding layout only toggles favBtn; the button then reports through
        // onFavourAnimationEnd or onFavourAnimationReset.
        favLayout = findViewById(R.id.lay_fav);
        favLayout.setOnClickListener(this);
        favBtn = (CustomFavourBtn) findViewById(R.id.fav_btn);
        favBtn.setFavorBtnListener(this);
        chefCertificationLayout = findViewById(R.id.lay_chef_certification);
        chefCertificationLayout.setOnClickListener(this);
        chefCertificationLayout.findViewById(R.id.ui_iv_close).setOnClickListener(this);
    }

    /**
     * Looks up every header child once and stores it in headerHolder; the null check turns a
     * second call into a no-op. The shop and chef views and their click listeners are set only
     * when isFromChef is false, and bindData tests the same flag before touching them.
     */
    private void initHeader() {
        if (headerHolder == null) {
            headerHolder = new GoodsDetailViews();
            headerHolder.pager = (CustomViewPage) headerView
                    .findViewById(R.id.detail_header_lay_fliper);
            headerHolder.nameAndEvaluation = (CustomGoodsNameAndEvaluation) headerView
                    .findViewById(R.id.detail_header_v_name_evaluation_state);
            // The goods name in the header uses 21 sp text in the darkest black colour.
            headerHolder.nameAndEvaluation.setTextSize(21);
            headerHolder.nameAndEvaluation.setTextColorById(R.color.ms_most_black);
            headerHolder.titleTextMain = (TextView) headerView.findViewById(R.id.tv_money);

            headerHolder.oldPriceLayout = headerView.findViewById(R.id.lay_old_price);
            headerHolder.oldPriceText = (TextView) headerView.findViewById(R.id.tv_old_price);
            headerHolder.hintView = headerView.findViewById(R.id.lay_activity_info);
            headerHolder.lineView = headerView.findViewById(R.id.ui_v_about_chef_top_line);
            headerHolder.promoView = headerView.findViewById(R.id.layout_about_chef_bottom);
            headerHolder.iconImage = (ImageView) headerView.findViewById(R.id.imv_activity_icon);
            headerHolder.ratingText = (TextView) headerView.findViewById(R.id.tv_activity_name);
            headerHolder.reviewText = (TextView) headerView.findViewById(R.id.tv_activity_des);
            headerHolder.dividerView2 = headerView.findViewById(R.id.lay_giveaway);
            headerHolder.commentText = (TextView) headerView.findViewById(R.id.tv_giveaway);
            headerHolder.shareText = (TextView) headerView.findViewById(R.id.tv_start_end_time);
            headerHolder.activeTagView = (CustomActiveTagRoundView) headerView
                    .findViewById(R.id.v_activity_tag);
            headerHolder.soldText = (TextView) headerView.findViewById(R.id.tv_unit);
            headerHolder.emptyDividerA = headerView.findViewById(R.id.lay_eat_num);
            headerHolder.dividerB = headerView.findViewById(R.id.lay_inter_eat_num);
            headerHolder.headerText = (TextView) headerView.findViewById(R.id.tv_eat_num);
            headerHolder.dividerC = headerView.findViewById(R.id.lay_favour_num);
            headerHolder.dividerD = headerView.findViewById(R.id.lay_inter_favour_num);
            headerHolder.badgeText = (TextView) headerView.findViewById(R.id.tv_favour_num);
            headerHolder.cartText = (TextView) headerView.findViewById(R.id.tv_favour_num_post);
            headerHolder.noticeView = headerView.findViewById(R.id.lay_score);
            headerHolder.noticeDividerView = headerView.findViewById(R.id.lay_inter_score);
            headerHolder.priceTextMain = (TextView) headerView.findViewById(R.id.tv_score);
            headerHolder.discountText = (TextView) headerView.findViewById(R.id.tv_score_title);
            headerHolder.evalCountText = (TextView) headerView
                    .findViewById(R.id.tv_goods_settings);
            headerHolder.favorText = (TextView) headerView
                    .findViewById(R.id.tv_goods_characteristic);

            if (!isFromChef) {
                headerHolder.limitText = (TextView) headerView.findViewById(R.id.detail_header_tv_shop_name);

                headerHolder.avatarImageMain = (RingCircleImageView) headerView
                        .findViewById(R.id.detail_header_v_seller_face);
                headerHolder.avatarImageMain.setOnClickListener(this);
                headerHolder.bottomDivider = headerView.findViewById(R.id.lay_chef_certification_tag);
                headerHolder.bottomDivider.setOnClickListener(this);

                headerView.findViewById(R.id.lay_shop_address).setOnClickListener(this);
                headerHolder.shopText = (TextView) headerView
                        .findViewById(R.id.detail_header_tv_chef_name);
                headerHolder.priceExtraText = (TextView) headerView
                        .findViewById(R.id.detail_header_tv_chef_address_total);
                headerHolder.deliveryText = (TextView) headerView.findViewById(R.id.tv_poi_name);
                headerHolder.serviceText = (TextView) headerView.findViewById(R.id.tv_distance);
            }

            headerHolder.evaluationTitleText = (TextView) headerView
                    .findViewById(R.id.detail_header_tv_goods_eva_num);
            headerHolder.salesText = (TextView) headerView
                    .findViewById(R.id.ui_tv_goods_off_shelves_tip);
            headerHolder.tagContainer = (LinearLayout) headerView.findViewById(R.id.lay_money);
            headerHolder.rootLayout = (RelativeLayout) headerView
                    .findViewById(R.id.ui_ll_header_bottom);
            headerHolder.bottomLine = headerView.findViewById(R.id.detail_header_ll_goods_taste);
            headerHolder.tasteScoreText = (TextView) headerView
                    .findViewById(R.id.detail_header_tv_goods_taste_num);
            headerHolder.specsContainer = (LinearLayout) headerView
                    .findViewById(R.id.detail_header_iv_icon);
            // Tapping the taste-score icon opens the score description page in onClick.
            headerHolder.specsContainer.setOnClickListener(this);
            headerHolder.noEvaLayout = (LinearLayout) headerView.findViewById(R.id.ui_ll_header_bottom_no_eva);
            headerHolder.stockText = (TextView) headerView.findViewById(R.id.tv_free_postage);

            // The holder is also stored as the header view's tag.
            headerView.setTag(headerHolder);
        }
    }

    /**
     * Same once-only pattern for the footer: description text, the container that receives photo
     * rows, the all-evaluations button, and the top area hidden when there are no evaluations.
     */
    private void initFooter() {
        if (footerHolder == null) {
            footerHolder = new ItemBottomViews();
            footerHolder.detailText = (TextView) footerView.findViewById(R.id.detail_header_tv_goods_detail);
            footerHolder.photoIntroduceLayout = (LinearLayout) footerView.findViewById(R.id.lay_photo_introduce);
            footerHolder.allEvaButton = (Button) footerView.findViewById(R.id.btn_all_eva);
            footerHolder.allEvaButton.setOnClickListener(this);
            footerHolder.footerTopLayout = (LinearLayout) footerView.findViewById(R.id.ui_ll_footer_top);
            footerView.setTag(headerHolder);
        }
    }

    /**
     * Fills the header and footer from goodsDetailInfo, which must be set and non-null, with both
     * holders already built. Nothing in this class calls it. Photo rows are appended to the footer
     * container without clearing it first, so each call adds another full set of rows.
     */
    final void bindData() {
        headerHolder.tagContainer.setOnLongClickListener(new GoodsIdCopyListener(this));
        headerHolder.pager.setArrayList(goodsDetailInfo.picList);
        headerHolder.pager.setOnPageItemClickListener(this);
        headerHolder.nameAndEvaluation.setGoodsNameAndEvaluation(goodsDetailInfo.name,
                goodsDetailInfo.evaScore);

        // The activity info may be null; bindActivityInfo then hides the activity area, and
        // OrderUiUtils receives the same possibly-null value for the price colours and the
        // foretaste price.
        ActivityGoodsShowInfo activityGoodsVO = goodsDetailInfo.activityGoodsVO;
        bindActivityInfo(activityGoodsVO);
        headerHolder.stockText.setVisibility((goodsDetailInfo.freePostage ? View.VISIBLE
                : View.GONE));

        OrderUiUtils.setPriceColorAll(GoodsDetailActivity.this, activityGoodsVO,
                headerHolder.titleTextMain, null, headerHolder.soldText);
        OrderUiUtils.setForetastePrice(activityGoodsVO, headerHolder.oldPriceLayout,
                headerHolder.oldPriceText, headerHolder.titleTextMain, goodsDetailInfo.price);

        // The unit follows the price after a slash: a unitComment of "box" is shown as "/box".
        headerHolder.soldText.setText("/" + goodsDetailInfo.unitComment);

        // The sold-count row is shown only for a positive count; null, zero and negative counts
        // hide it.
        if (null != goodsDetailInfo.soldCount && goodsDetailInfo.soldCount > 0) {
            headerHolder.emptyDividerA.setVisibility(View.VISIBLE);
            headerHolder.headerText.setText("" + goodsDetailInfo.soldCount);

        } else {
            headerHolder.emptyDividerA.setVisibility(View.GONE);
        }
        bindFavorNum();
        // Score row rules: a null evaShow, a null score or a negative score hides the row. A score
        // of exactly 0 shows the row with the no-score text and hides its title. A positive score
        // is shown as a span with sizes 18 and 12 in the score colour.
        if (goodsDetailInfo.evaShow != null && goodsDetailInfo.evaShow.score != null
                && goodsDetailInfo.evaShow.score >= 0) {
            headerHolder.noticeView.setVisibility(View.VISIBLE);
            if (goodsDetailInfo.evaShow.score > 0) {
                headerHolder.discountText.setVisibility(View.VISIBLE);
                SpannableString speceStr = OrderUiUtils.buildPriceSpan(
                        (goodsDetailInfo.evaShow.score), 18, 12);
                headerHolder.priceTextMain.setText(speceStr);
                headerHolder.priceTextMain.setTextColor(this.getResources().getColor(
                        R.color.ms_score));
            } else {
                headerHolder.discountText.setVisibility(View.GONE);
                headerHolder.priceTextMain.setText("暂无评分");
            }
        } else {
            headerHolder.noticeView.setVisibility(View.GONE);
        }
		// The logistics text comes from the activity when it has a non-empty logistics string, and
		// from the goods settings otherwise; deliverShow is passed along in both cases.
		if (activityGoodsVO != null && !TextUtils.isEmpty(activityGoodsVO.activityLogisticsTypeStr)) {
			OrderUiUtils.setHighlightedText(headerHolder.evalCountText,
					activityGoodsVO.activityLogisticsTypeStr, goodsDetailInfo.deliverShow);
		} else {
			OrderUiUtils.setHighlightedText(headerHolder.evalCountText,
									goodsDetailInfo.goodsSettings, goodsDetailInfo.deliverShow);
		}



        // Shop fields are bound only outside the chef flow and only when shop exists; this block
        // also requires shop.addr to be non-null.
        if (!isFromChef && null != goodsDetailInfo.shop) {
            headerHolder.limitText.setText(goodsDetailInfo.shop.shopName);

            headerHolder.shopText.setText(goodsDetailInfo.shop.chefNickname);
            headerHolder.priceExtraText.setText(goodsDetailInfo.shop.homeTown);
            headerHolder.deliveryText.setText(goodsDetailInfo.shop.addr.poiName);
            headerHolder.serviceText.setText(goodsDetailInfo.shop.distance);

            // Both branches resize to 150x150 and center-crop into the ring view's inner
            // circleImage; a null icon URL loads the default drawable instead of a remote image.
            if (null != goodsDetailInfo.shop.chefIcon) {
                com.squareup.picasso.Picasso
                        .with(this)
                        .load(goodsDetailInfo.shop.chefIcon).placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon).resize(150, 150).centerCrop()
                        .into(headerHolder.avatarImageMain.circleImage);
            } else {
                com.squareup.picasso.Picasso
                        .with(this)
                        .load(R.drawable.user_default_icon).placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon).resize(150, 150).centerCrop()
                        .into(headerHolder.avatarImageMain.circleImage);
            }
            // The certification tag shows only when the chef tag exists and authedTag is true.
            if (null != goodsDetailInfo.shop.chefTagBo
                    && goodsDetailInfo.shop.chefTagBo.authedTag) {
                headerHolder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                headerHolder.bottomDivider.setVisibility(View.GONE);
            }
        }
        footerHolder.detailText.setText(goodsDetailInfo.desc);
        // Each non-null photo with a non-null URL gets its own inflated row, and the rows are
        // added in picList order.
        if (goodsDetailInfo.picList != null) {
            int size = goodsDetailInfo.picList.size();
            for (int i = 0; i < size; i++) {
                GoodsPhotoInfo photoInfo = goodsDetailInfo.picList.get(i);
                if (photoInfo != null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.photo_desc_item, null);
                    if (photoInfo.url != null) {
                        ImageView intruduceImage = (ImageView) view
                                .findViewById(R.id.ui_aci_image);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) intruduceImage
                                .getLayoutParams();
                        // The image height is the screen width minus 26 dp, so the photo is close
                        // to square: if 26 dp is 78 px on a 1080 px wide screen, the height is
                        // 1002 px.
                        int imagePadding = ContextTools.dpToPx(this, 26);
                        params.height = ContextTools.getScreenWidth(this) - imagePadding;
                        if (intruduceImage != null) {
                            com.squareup.picasso.Picasso.with(this).load(photoInfo.url)
                                    .placeholder(R.drawable.bg_image_square_default)
                                    .into(intruduceImage);
                            TextView desc2 = (TextView) view.findViewById(R.id.ui_aci_intro);
                            // The caption is hidden when the text view is missing or the
                            // description is null or empty.
                            if (desc2 != null && photoInfo.desc != null
                                    && !"".equals(photoInfo.desc)) {

                                desc2.setText(photoInfo.desc);
                            } else {
                                desc2.setVisibility(View.GONE);
                            }
                            footerHolder.photoIntroduceLayout.addView(view);
                        }
                    }
                }
            }
        }
        goodsListView.setVisibility(View.VISIBLE);
        Logger.debug("GoodsDetailActivity", "==============goodsDetailListview VISIBLE");
        // The status code is mapped through GoodsSaleStatus.fromCode. Removal by the seller and
        // removal by the platform each show their own text and background, and any other status
        // hides the tip.
        if (GoodsSaleStatus.STATUS_DOWN == GoodsSaleStatus.fromCode(goodsDetailInfo.status)) {
            headerHolder.salesText.setVisibility(View.VISIBLE);
            headerHolder.salesText.setText(getString(R.string.food_has_been_off_the_shelves));
            headerHolder.salesText
                    .setBackgroundResource(R.drawable.food_has_been_off_the_shelves);
        } else if (GoodsSaleStatus.STATUS_PLATFORM_DOWN == GoodsSaleStatus
                .fromCode(goodsDetailInfo.status)) {
            headerHolder.salesText.setVisibility(View.VISIBLE);
            headerHolder.salesText
                    .setText(getString(R.string.food_has_been_off_the_shelves_by_platform));
            headerHolder.salesText.setBackgroundResource(R.drawable.bg_platform_down);
        } else {
            headerHolder.salesText.setVisibility(View.GONE);
        }

        // The second picture, when there are at least two, becomes the characteristic image; with
        // zero or one picture the URL stays null.
        String characImgUrl = null;
        if (null != goodsDetailInfo.picList && goodsDetailInfo.picList.size() >= 2)
            characImgUrl = goodsDetailInfo.picList.get(1).url;

        if (!characteristicView.bindCharacteristics(goodsDetailInfo.ingredient,
                goodsDetailInfo.preparation, goodsDetailInfo.flavor, goodsDetailInfo.tasteMethod,
                goodsDetailInfo.storagePeriod, goodsDetailInfo.storageType, characImgUrl)) {

        }
        showSpeciality(goodsDetailInfo.speciality);
        String evaluationTitleForamt = "";

        // The evaluation section is shown only for a non-null, non-zero count. A positive score
        // then shows the taste score row at sizes 21 and 17; otherwise that row is hidden and the
        // title is restyled black at 19 sp.
        if (goodsDetailInfo.evaShow != null && goodsDetailInfo.evaShow.evaCount != null
                && goodsDetailInfo.evaShow.evaCount != 0) {
            if (goodsDetailInfo.evaShow.score != null && goodsDetailInfo.evaShow.score > 0) {
                headerHolder.bottomLine.setVisibility(View.VISIBLE);
                headerHolder.specsContainer.setVisibility(View.VISIBLE);
                SpannableString speceStr = OrderUiUtils.buildPriceSpan(
                        (goodsDetailInfo.evaShow.score), 21, 17);
                headerHolder.tasteScoreText.setText(speceStr);
            } else {
                headerHolder.bottomLine.setVisibility(View.GONE);
                headerHolder.specsContainer.setVisibility(View.GONE);
                headerHolder.evaluationTitleText.setTextColor(getResources().getColor(
                        R.color.ms_most_black));
                headerHolder.evaluationTitleText.setTextSize(19);
            }
            evaluationTitleForamt = String.format(getResources().getString(
                    R.string.format_goods_eav_num), goodsDetailInfo.evaShow.evaCount);
            headerHolder.evaluationTitleText.setText(evaluationTitleForamt);
            headerHolder.rootLayout = (RelativeLayout) headerView
                    .findViewById(R.id.ui_ll_header_bottom);
        } else {
            headerHolder.rootLayout.setVisibility(View.GONE);
            footerHolder.footerTopLayout.setVisibility(View.GONE);
            headerHolder.noEvaLayout.setVisibility(View.VISIBLE);
        }

		// When no recommended evaluations came with the detail, a suffix is appended to the title.
		// With a positive score only the suffix is greyed: for a 10-character title and the
		// 8-character suffix, the span covers 10 to 18. Without a positive score the plain title
		// is shown, which is empty when there were no evaluations.
		if (goodsDetailInfo.evaGoodsList == null || goodsDetailInfo.evaGoodsList.size() == 0) {
            String tempString = evaluationTitleForamt;
            evaluationTitleForamt += " 还没有推荐评价";
            if (goodsDetailInfo.evaShow != null && goodsDetailInfo.evaShow.score != null
                    && goodsDetailInfo.evaShow.score > 0) {
                SpannableString evaSpan = new SpannableString(evaluationTitleForamt);
                evaSpan.setSpan(new ForegroundColorSpan(getResources().getColor(
                        R.color.ms_light_gray)), tempString.length(),
                        evaluationTitleForamt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerHolder.evaluationTitleText.setText(evaSpan);
            } else {
                headerHolder.evaluationTitleText.setText(tempString);
            }
        } else {
            // Otherwise the returned evaluations replace evaList, and a new adapter replaces the
            // empty one set in onCreate.
            evaList = goodsDetailInfo.evaGoodsList;
            adapter = new GoodsEvaAdapter(this, headerView, evaList);
            goodsListView.setAdapter(adapter);
        }
    }

    /**
     * A positive count is shown as a number in grey together with the trailing label. A zero
     * count, or a null detail or count, shows the placeholder text in light grey without the
     * label. A negative count matches neither inner branch and leaves the views as they were.
     */
    private void bindFavorNum() {
        if (null != goodsDetailInfo && null != goodsDetailInfo.favoriteNum) {
            if (goodsDetailInfo.favoriteNum > 0) {
                headerHolder.dividerC.setVisibility(View.VISIBLE);
                headerHolder.badgeText.setText("" + goodsDetailInfo.favoriteNum);
                headerHolder.badgeText.setTextColor(getResources().getColor(R.color.ms_gray));
                headerHolder.cartText.setVisibility(View.VISIBLE);
            } else if (goodsDetailInfo.favoriteNum == 0) {
                headerHolder.dividerC.setVisibility(View.VISIBLE);
                headerHolder.badgeText.setText("等你想吃");
                headerHolder.badgeText.setTextColor(getResources().getColor(R.color.ms_light_gray));
                headerHolder.cartText.setVisibility(View.GONE);
            }
        } else {
            headerHolder.dividerC.setVisibility(View.VISIBLE);
            headerHolder.badgeText.setText("等你想吃");
            headerHolder.badgeText.setTextColor(getResources().getColor(R.color.ms_light_gray));
            headerHolder.cartText.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the load-more and the refresh indicators; onLoadMore uses it when every item has
     * been loaded.
     */
    final void stopListLoading() {
        goodsListView.stopLoadMore();
        goodsListView.stopRefresh();
    }

    private void resetState() {

    }

    @Override
    public void onAddFailed() {

    }

    /**
     * The ratio is applied directly as the action bar alpha, so it belongs in 0 to 1. The goods
     * name appears in the bar once the name view's bottom is above the divider's top; for example,
     * name top 40 plus height 60 gives 100, which is below a divider top of 120, so the title is
     * shown.
     */
    @Override
    public void onValueChanged(float ratio) {
        actionBarLayout.setAlpha(ratio);
        if ((goodsDetailInfo != null && headerHolder.nameAndEvaluation != null
                && actionBarDivider != null && actionBarTitle != null)) {
            int divierYtop = actionBarDivider.getTop();
            int nameYtop = OrderUiUtils.getViewYInWindow(this, headerHolder.nameAndEvaluation);
            int nameHeight = headerHolder.nameAndEvaluation.getHeight();

            if ((nameYtop + nameHeight) < divierYtop) {
                actionBarTitle.setText(goodsDetailInfo.name);
                actionBarTitle.setVisibility(View.VISIBLE);
            } else {
                actionBarTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position, int value) {

    }

    /**
     * A null info hides the activity area. Otherwise the type, host and status codes are mapped to
     * enums only when they are present. The platform picks the icon, the usage scene decides
     * whether the giveaway row shows, and a warm-up or begun status changes the tip and giveaway
     * colours.
     */
    public void bindActivityInfo(ActivityGoodsShowInfo goodsVO) {
        if (null != goodsVO) {

            UsageScene scene = null;
            SourcePlatform platform = null;
            ActivityStatus status = null;
            if (null != goodsVO.activityType) {
                scene = UsageScene.fromCode(goodsVO.activityType);
            }

            if (null != goodsVO.hostType) {
                platform = SourcePlatform.fromCode(goodsVO.hostType);
            }

            if (null != goodsVO.activityStatus) {
                status = ActivityStatus.fromCode(goodsVO.activityStatus);
            }

            if (null != platform) {
                if (platform.equals(SourcePlatform.SHOP)) {
                    com.squareup.picasso.Picasso.with(this).load(R.drawable.bg_activity_shop_icon)
                            .into(headerHolder.iconImage);
                    // This writes into the model object itself, so showActivityTag below and any
                    // later reader of activityGoodsVO see this name.
                    goodsVO.activityName = "店铺活动";
                } else if (platform.equals(SourcePlatform.PLATFORM)) {
                    com.squareup.picasso.Picasso.with(this).load(R.drawable.bg_activity_platform_icon)
                            .into(headerHolder.iconImage);
                }
            }

            if (!TextUtils.isEmpty(goodsVO.activityTag)) {
                headerHolder.ratingText.setText(goodsVO.activityTag);
            }

            if (!TextUtils.isEmpty(goodsVO.activityTips)) {
                headerHolder.reviewText.setText(goodsVO.activityTips);

                if (null != scene && scene.equals(UsageScene.FOR_EAT)) {
                    headerHolder.reviewText.setTextColor(getResources().getColor(
                            R.color.ms_activity_eat));
                }

            }

            // Both branches pass the info to the tag view; they differ only in the giveaway row,
            // which is hidden for the eat scene and otherwise shown with 11 sp tips and 14 sp
            // giveaway text.
            if (null != scene && scene.equals(UsageScene.FOR_EAT)) {
                headerHolder.activeTagView.showActivityTag(goodsVO);
                headerHolder.dividerView2.setVisibility(View.GONE);
            } else {
                headerHolder.activeTagView.showActivityTag(goodsVO);
                headerHolder.dividerView2.setVisibility(View.VISIBLE);
                headerHolder.reviewText.setTextSize(11);
                headerHolder.commentText.setTextSize(14);
                // The giveaway line is two formatted strings joined together, built only when the
                // condition, the content and the value are all present; the value goes through
                // formatYuan.
                if (null != goodsVO.giveawayCondition && !TextUtils.isEmpty(goodsVO.giveawayContent)
                        && (null != goodsVO.giveawayValue)) {
                    headerHolder.commentText.setText(String.format(
                            getString(R.string.giveaway_condition_format),
                            goodsVO.giveawayCondition)
                            + String.format(getString(R.string.giveaway_content_format),
                            goodsVO.giveawayContent, OrderUiUtils
                                    .formatYuan(goodsVO.giveawayValue)));
                }

                // Only warm-up and begun statuses change the styling. Begun but not on sale hides
                // the giveaway row and colours the tip. Warm-up makes the giveaway text black and
                // the tip the eat colour.
                if (null != status && (status.equals(ActivityStatus.WARM_UP) || status.equals(ActivityStatus.BEGIN))) {

                    boolean isOnSale = OrderUiUtils.isActivityOnSale(goodsVO);
                    OrderUiUtils.isSoldOut(goodsVO);

                    if (status.equals(ActivityStatus.BEGIN)) {
                        if (!isOnSale) {
                            headerHolder.dividerView2.setVisibility(View.GONE);
                            headerHolder.reviewText.setTextColor(getResources().getColor(
                                    R.color.ms_activity_eat));
                        }
                    }
                    if (status.equals(ActivityStatus.WARM_UP)) {
                        headerHolder.commentText.setTextColor(getResources().getColor(
                                R.color.ms_black));
                        headerHolder.reviewText.setTextColor(getResources().getColor(
                                R.color.ms_activity_eat));
                    }
                }
            }

            if (!TextUtils.isEmpty(goodsVO.activityTime)) {
                headerHolder.shareText.setText(goodsVO.activityTime);
                headerHolder.shareText.setVisibility(View.VISIBLE);
            } else {
                headerHolder.shareText.setVisibility(View.GONE);
            }

            // Any non-null activity shows the info area and hides the line above the chef section;
            // in the chef flow the area below is made INVISIBLE, so it keeps its space.
            headerHolder.hintView.setVisibility(View.VISIBLE);
            headerHolder.lineView.setVisibility(View.GONE);
            if (isFromChef) {
                headerHolder.promoView.setVisibility(View.INVISIBLE);
            }
        } else {
            headerHolder.hintView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFindSuccess(GoodsListInfo info) {

    }

    /**
     * Only refreshes the evaluation adapter, unlike onAddSuccess, which rebinds the favourite
     * count.
     */
    @Override
    public void onRemoveSuccess(GoodsfavorNumInfo numInfo) {
        Logger.debug("GoodsDetailActivity", "===============onDeleteFavorSuccess");
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while the activity is finishing. Otherwise it takes the first entry whose
     * goodsId equals this page's goodsId, copies its favoriteNum into goodsDetailInfo and rebinds
     * the count. For example, a list with ids 5 and 7 on the page for 7 takes the second entry and
     * stops.
     */
    @Override
    public void onAddSuccess(List<GoodsfavorNumInfo> list) {
        if(!ContextTools.isActivityFinishing(this)) {
            ContextTools
                    .showBaseMessage(this, 0, getString(R.string.add_favor_toast_msg));
            StatisticsHelper.trackDevice("item_add_fav");
            StatisticsHelper.trackDevice("add_fav");
            if (null != favBtn && list != null && list.size() > 0) {
                int listSize = list.size();
                for (int i = 0; i < listSize; i++) {
                    // Compares unboxed values, because == on two Long objects compares references
                    // and fails outside the small cached range.
                    if (list.get(i).goodsId.longValue() == goodsId.longValue()) {
                        goodsDetailInfo.favoriteNum = list.get(i).favoriteNum;
                        bindFavorNum();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onRemoveFailed() {

    }

    @Override
    public void onPageScrolled(int position, int value) {

    }

    @Override
    public void onFindFailed() {

    }

    /**
     * After the add animation, sends a single-entry list holding goodsId and shopId to
     * FavorService, with this activity passed as the callback.
     */
    @Override
    public void onFavourAnimationEnd() {
        if (null != goodsDetailInfo) {
            List<Map<String, Object>> paramsList = new ArrayList<Map<String, Object>>(1);
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("goodsId", goodsDetailInfo.goodsId);
            map1.put("shopId", goodsDetailInfo.shopId);
            paramsList.add(map1);
            FavorService.getInstance(null).addFavorGoodsList(paramsList, false, this);
        }
    }

    /**
     * After the reset animation, asks FavorService to remove this goods item, again with this
     * activity as the callback.
     */
    @Override
    public void onFavourAnimationReset() {
        if (null != goodsDetailInfo) {
            FavorService.getInstance(null).removeFavorGoods(goodsDetailInfo.goodsId, false, this);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Stops loading once currentPage times pageSize reaches totalItem: on page 2 with size 10, 20
     * items stop the loading, while 25 items request page 3.
     */
    @Override
    public void onLoadMore() {
        if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
            stopListLoading();
        } else {
            loadEvaluations(pageInfo.currentPage + 1);
        }
    }

    /**
     * Dispatches by view id; each case that reads goodsDetailInfo checks it first, so taps before
     * the detail arrives do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_btn_share:
                if (null != goodsDetailInfo && null != goodsDetailInfo.shareTemp) {
                    Logger.debug(
                            "GoodsDetailActivity",
                            "=============== mGoodsDetailInfo.shareTemp = "
                                    + JSON.toJSONString(goodsDetailInfo.shareTemp));
                    // Marks the shared share template as coming from the detail page before it is
                    // passed on.
                    goodsDetailInfo.shareTemp.fromGoodsDetail = true;
                    ContextTools.doNothingWithShare(this, goodsDetailInfo.shareTemp);
                    StatisticsHelper.trackDevice("item_share");
                    StatisticsHelper.trackDevice("share");
                }
                break;

            case R.id.actionbar_im_container:
            case R.id.actionbar_im_container_alpha:
                // The contact list opens only for an account that has a password; otherwise the
                // login popup is shown.
                if (AccountService.getInstance(null).hasPassword()) {
                    ContextTools.openContactList(this);
                    StatisticsHelper.trackDevice("fooddetail_to_contactlist");
                } else {
                    UiNavigator.popLogin(this, true, 9);
                }
                break;
            case R.id.lay_chef_certification:
            case R.id.ui_iv_close:
                // Both the overlay and its close icon hide the overlay, and only when it is
                // currently shown.
                if (null != chefCertificationLayout && chefCertificationLayout.isShown()) {
                    chefCertificationLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_fav:
                if (null != favBtn) {
                    favBtn.toggle();
                }
                break;
            case R.id.enter_chef:
			if (isFromChef) {
				finish();
			} else if (null != goodsDetailInfo && null != goodsDetailInfo.shopId
					&& null != goodsDetailInfo.goodsId) {
				ContextTools.goToChefMenu(this, goodsDetailInfo.shopId, goodsDetailInfo.goodsId,
						false);
				StatisticsHelper.trackDevice("item_to_menu");
			}
                break;
            case R.id.tv_buy_atonce:
                if (null != goodsDetailInfo && null != goodsDetailInfo.shopId
                        && null != goodsDetailInfo.goodsId) {
                    StatisticsHelper.trackDevice("instant_buy");
                    // Origin 3 goes back to the chef menu and any other origin opens it; both pass
                    // true as the last argument, unlike the enter_chef case, which passes false.
                    if (3 == gotoFrom) {
                        ContextTools.backToChefMenu(this, goodsDetailInfo.shopId,
                                goodsDetailInfo.goodsId, true);
                    } else {
                        ContextTools.goToChefMenu(this, goodsDetailInfo.shopId,
                                goodsDetailInfo.goodsId, true);
                    }
                }
                break;
            case R.id.lay_chef_certification_tag:
                if (null != chefCertificationLayout) {
                    chefCertificationLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lay_shop_address:
                if (null != goodsDetailInfo && null != goodsDetailInfo.shop
                        && null != goodsDetailInfo.shop.addr) {
                    ContextTools.goToMap(GoodsDetailActivity.this, goodsDetailInfo.shop.addr);
                }
                break;
            case R.id.btn_all_eva:
                // The evaluation screen receives its params as one JSON string under the
                // taste_eva_params key, so both sides must use the same key and fields.
                if (null != goodsDetailInfo && null != goodsDetailInfo.evaShow) {
                    Intent intent = new Intent(GoodsDetailActivity.this,
                            GoodsTasteEvaActivity.class);
                    TasteEvaParams params = new TasteEvaParams();
                    params.mGoodsId = goodsId;
                    params.evaCount = goodsDetailInfo.evaShow.evaCount;
                    params.evaRecommendCount = goodsDetailInfo.evaRecommendCount;
                    params.showNum = goodsDetailInfo.showNum;
                    intent.putExtra("taste_eva_params", JSON.toJSONString(params));
                    startActivity(intent);
                }
                break;
            case R.id.detail_header_iv_icon:
                if (null != goodsDetailInfo && null != goodsDetailInfo.evaShow) {
                    Intent intent = new Intent(GoodsDetailActivity.this, WebViewActivity.class);
                    // Opens the score description URL in the web view screen under the data extra.
                    intent.putExtra("data", goodsDetailInfo.evaShow.scoreDescriptionUrL);
                    startActivity(intent);
                }
                break;
            case R.id.detail_header_v_seller_face:
                if (null != goodsDetailInfo && null != goodsDetailInfo.shopId) {
                    ContextTools.goToAboutChef((Context) this, goodsDetailInfo.shopId);
                    StatisticsHelper.trackDevice("item_to_chef");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Order matters here: gotoFrom must be read before initViews, and the adapter needs the
     * headerView that initViews inflates. The detail request is sent before the progress indicator
     * is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                goodsId = (Long) extras.get("key_intent_goods_id");
                // Cast and unboxed into an int, so whenever extras exist this extra must be
                // present and hold an Integer; the goods id is cast without a check as well.
                gotoFrom = (Integer) extras.get("key_intent_goto_goods_detail_id");
                Object cateIdObj = extras.get("key_intent_category_id");
                if (null != cateIdObj) {
                    categoryId = (Long) cateIdObj;
                }
            }
        }
        initViews();
        GoodsDetailCallback apiCallback = new GoodsDetailCallback(this, this);
        // The detail request uses the current address from LocationService together with goodsId,
        // and its result goes to a GoodsDetailCallback built with this activity.
        ApiClient.findGoodsDetail(this, LocationService.getInstance(null).getCurrentAddress(), goodsId,
                apiCallback);
        showProgress();
        adapter = new GoodsEvaAdapter(this, headerView, evaList);
        goodsListView.setAdapter(adapter);

    }

    /**
     * Calls clearCallback on the shared FavorService after the superclass teardown; this activity
     * was handed to it as the callback in the favourite handlers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FavorService.getInstance(null).clearCallback();
    }

    /**
     * EventBus 2 finds this handler by its method name and delivers events on the main thread
     * while the activity is registered.
     */
    public void onEventMainThread(Object obj) {

    }

    /**
     * Unregistering in onPause pairs with registering in onResume, so the activity is never
     * registered twice; EventBus throws when the same subscriber registers again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);
		resetState();

        // The city event carries the category id as a string, or null when no category extra was
        // given.
        if (isFirstResume) {
            StatisticsHelper.trackCityEvent("item",
                    (null == categoryId ? null : categoryId.toString()));
		}

        isFirstResume = false;

        // The page event is sent on every resume that has a goods id, with data such as
        // "goods_id=42" for id 42.
        if (goodsId != null) {
            String event_data = null;
            event_data = "goods_id=" + goodsId;
            EventTracker.INSTANCE.trackPage(this, PageType.FOOD_DETAIL, event_data);
        }
    }

}
