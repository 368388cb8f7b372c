/*
 * Shows one shop's menu: a header with the shop and one featured goods item, a paged goods list
 * filtered by category, and an order bar that sums up the cart. onCreate reads the shop id,
 * featured goods id and fast-buy flag from the intent, builds the views, requests the shop summary
 * through ApiClient and attaches a MenuGoodsAdapter over goodsList. The package-visible methods
 * bindHeader, bindHeaderGoods, hideOrderBarIfSelf, hideOrderBarIfClosed and finishLoadMore are not
 * called from this class itself and expect shopInfo and headerViews to be set. Count changes from
 * the header and from list rows go to the shared ShopCarService cart keyed by shopId, and
 * refreshOrderSummary then recomputes the order bar. Opening a goods item records its favourite
 * state, so that onResume can adjust favourite counts and the cart display when the user comes
 * back.
 */
package com.dorsarex.ui.custom;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.MenuGoodsAdapter;
import com.dorsarex.adapter.OnItemOperateListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.EvaluationBadgeStatus;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.model.homePageModel.GoodsCategory;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.model.homePageModel.ShopCarInfo;
import com.dorsarex.model.homePageModel.ShopDetailSummaryInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.service.ShopCarItem;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CountChangeListener;
import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomAddressOutsideOfDeliveryView;
import com.dorsarex.widget.CustomCountAddDeleteView;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;
import com.dorsarex.widget.CustomOrderInfoBtnView;
import com.dorsarex.widget.CustomShopMenuCategory;
import com.dorsarex.widget.CustomViewPage;
import com.dorsarex.widget.FloatListener;
import com.dorsarex.widget.GoodsCategoryListener;
import com.dorsarex.widget.OrderInfoListener;
import com.dorsarex.widget.PageListener;
import com.dorsarex.widget.RingCircleImageView;
import com.dorsarex.widget.UpdateListener;
import com.dorsarex.widget.XImageFootListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for view clicks, counter changes, category picks, header pager
 * events, list scroll alpha, load-more and the order button, so most behaviour enters through the
 * interface methods below.
 */
public class ChefMenuActivity extends AppBaseActivity implements
		View.OnClickListener, OnItemOperateListener, CountChangeListener,
		OrderInfoListener, GoodsCategoryListener, PageListener,
		FloatListener, UpdateListener {

	/**
	 * The IM entry appears twice, once in the layout and once inside the fading action bar; both
	 * containers share one click case.
	 */
	private View imContainer;
	private TextView imUnreadCount;
	private View imContainerAlpha;
	private TextView imUnreadCountAlpha;
	View footerView;
	private View actionBar;
	XImageFootListView listView = null;
	MenuGoodsAdapter adapter = null;
	/**
	 * This is the list passed to the adapter in onCreate; it is cleared in place rather than
	 * replaced when the category changes.
	 */
	List<GoodsDetailInfo> goodsList = new ArrayList<>();
	/**
	 * The featured goods item shown in the header; it is kept apart from goodsList, and
	 * onCountChanged addresses it with tag -1.
	 */
	GoodsDetailInfo headerGoods = null;
	ShopDetailSummaryInfo shopInfo = null;
	View headerView = null;
	/**
	 * Filled once by initHeader, then reused by every bind and refresh method.
	 */
	ChefMenuViewHolder headerViews = null;

	private int pageIndex = 1;
	private TextView titleView = null;
	private View greenDivider = null;
	View bottomLayout = null;
	/**
	 * Set to false when the signed-in account owns this shop or the shop is closed.
	 */
	boolean orderEnabled = true;
	private CustomOrderInfoBtnView orderInfoView = null;
	private CustomAddressOutsideOfDeliveryView addressOutsideView = null;
	/**
	 * Read from the intent in onCreate and never changed by onNewIntent; every cart and shop
	 * request is keyed by it.
	 */
	Long shopId = null;
	/**
	 * Paging state that onUpdate reads to decide whether another page exists.
	 */
	PageInfo goodsPageInfo = new PageInfo();
	/**
	 * Starts at 0 and is replaced by onCategorySelected; load-more requests reuse it so that later
	 * pages stay in the selected category.
	 */
	Long categoryId = 0L;

	/**
	 * Tells onResume that it follows a pause, such as a return from goods detail, as opposed to
	 * the first start.
	 */
	private boolean wasPaused = false;

	/**
	 * Favourite state of the goods item at the moment it was opened, or at the last return to this
	 * screen. updateFavourCount compares it with the state on return.
	 */
	private boolean lastGoodsFav = false;
	/**
	 * Set together with lastClickedGoods by onItemDeleted; updateFavourCount and the fast-buy path
	 * in onNewIntent read them.
	 */
	private Long lastGoodsId = 0L;
	private GoodsDetailInfo lastClickedGoods = null;
	Long headerGoodsId = null;
	boolean isFastBuy = false;

	/**
	 * firstResume and lastSignedIn let onResume tell a first visit apart from a return on which
	 * the user has just signed in.
	 */
	private boolean firstResume = true;
	private boolean lastSignedIn = false;
	private View certificationView = null;
	private View insuranceView = null;

	Handler handler = new ChefMenuScrollHandler(this);

	/**
	 * shopInfo must already be set, so this can only run after the shop summary has arrived. Pages
	 * hold 20 items, and nothing is requested while the shop is closed.
	 */
	void loadShopGoods(Long categoryId, int page) {
		if (shopInfo.isOpen) {
			ApiClient.queryShopCategoryGoodsList(this, LocationService
					.getInstance(null).getCurrentAddress(), shopId, categoryId, 20,
					page, new ChefMenuListCallback(this, this));
		}
	}

	/**
	 * Recomputes giveaway counts for buy-gift activities of goods already in the cart, either for
	 * the header goods (true) or for every list row (false). Unlike onCountChanged, it passes
	 * false for both flags of updateGiveawayCount.
	 */
	void showGiftDialogs(boolean isHeadGoods) {
		if (isHeadGoods) { // 针对头部更新礼品视图
			if (headerGoods != null) {
				GoodsDetailInfo detail = headerGoods;
				ActivityGoodsShowInfo activityGoodsVO = detail.activityGoodsVO;
				if (activityGoodsVO != null
						&& activityGoodsVO.activityType
								.equals(UsageScene.FOR_BUY_GIFTS.getCode())
						&& ShopCarService.getInstance(null).containsGoods(
								shopId, detail.goodsId)) {

					int count = ShopCarService.getInstance(null)
							.getGoodsCount(shopId, detail.goodsId);

					OrderUiUtils.updateGiveawayCount(this, activityGoodsVO,
							count, false, false);
				}
			}
		} else {
			if (goodsList != null) {
				int size = goodsList.size();
				// Goods without an activity, with another activity type, or not in the cart are
				// skipped.
				for (int i = 0; i < size; i++) {
					GoodsDetailInfo detail = goodsList.get(i);
					ActivityGoodsShowInfo activityGoodsVO = detail.activityGoodsVO;
					if (activityGoodsVO != null
							&& activityGoodsVO.activityType
									.equals(UsageScene.FOR_BUY_GIFTS.getCode())
							&& ShopCarService.getInstance(null)
									.containsGoods(shopId, detail.goodsId)) {

						int count = ShopCarService.getInstance(null)
								.getGoodsCount(shopId, detail.goodsId);
						OrderUiUtils.updateGiveawayCount(this, activityGoodsVO,
								count, false, false);
					}
				}
			}
		}
	}

	/**
	 * Called from onResume after a pause, so that cart changes made on other screens show in the
	 * list rows, the header counter and the order bar.
	 */
	private void refreshCart() {
		// 刷新列表
		adapter.notifyDataSetChanged();
		// 刷新头部
		if (headerGoods != null) {
			if (ShopCarService.getInstance(null).containsGoods(
					headerGoods.shopId, headerGoods.goodsId)) {
				int count = ShopCarService.getInstance(null)
						.getGoodsCount(shopId, headerGoods.goodsId);
				// The header counter shows the cart count, or 0 when the goods item is not in the
				// cart.
				OrderUiUtils.setCountForGoods(
						headerViews.countAddDeleteView, count, headerGoods);
			} else {
				OrderUiUtils.setCountForGoods(
						headerViews.countAddDeleteView, 0, headerGoods);
			}
		}
		// 刷新页脚
		refreshOrderSummary();
	}

	/**
	 * Only a change from not favourite to favourite is counted, and it adds one to favoriteNum.
	 * For example, with favoriteNum 4 and the item newly favourited, the count becomes 5 and the
	 * header text becomes "5" plus the suffix string. Un-favouriting leaves the count unchanged.
	 */
	private void updateFavourCount() {
		boolean goodsFav = FavorService.getInstance(null).isGoodsFavour(
				lastGoodsId);
		if (lastGoodsFav == false && goodsFav) {
			if (headerGoods != null && headerGoods.goodsId != null) {
				// The header text is updated right away. List items only get new data, which shows
				// once refreshCart notifies the adapter right after this call in onResume.
				if (headerGoods.goodsId.equals(lastGoodsId)) {
					Integer temp = headerGoods.favoriteNum;
					headerGoods.favoriteNum = (headerGoods.favoriteNum + 1);
					if (headerGoods.favoriteNum == 0) {
						headerViews.noticeText.setText("等你收藏");
					} else {
						headerViews.noticeText
								.setText(headerGoods.favoriteNum
										+ getString(R.string.adapter_item_FavourNum_string));
					}
				} else {
					for (GoodsDetailInfo info : goodsList) {
						if (info.goodsId.equals(lastGoodsId)) {
							Integer temp = info.favoriteNum;
							info.favoriteNum = (info.favoriteNum + 1);
						}
					}
				}
			}
		}
		// Keep the current state so that returning a second time without opening goods cannot add again.
		lastGoodsFav = goodsFav;
	}

	/**
	 * The action bar starts fully transparent at alpha 0 and onValueChanged fades it in.
	 * initHeader must run before setImageView, because it creates the headerViews.backIcon passed
	 * there.
	 */
	private void initViews() {
		findViewById(R.id.action_bar_divide).setBackgroundColor(
				getResources().getColor(R.color.ms_white));
		actionBar = findViewById(R.id.chef_menu_actionBar);
		titleView = (TextView) actionBar
				.findViewById(R.id.tv_actionbar_title);
		greenDivider = actionBar.findViewById(R.id.v_green_divide);
		actionBar.setAlpha(0.0f);

		// 注册返回事件
		actionBar.findViewById(R.id.actionbar_btn_back).setOnClickListener(
				this);
		actionBar.findViewById(R.id.actionbar_btn_share).setOnClickListener(
				this);
		listView = (XImageFootListView) findViewById(R.id.chef_menu_list);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.adapter_chef_menu_list_header_item, null);
		headerView.setClickable(true);
		// The footer is inflated here but bindHeader only adds it when the shop is closed.
		footerView = getLayoutInflater().inflate(
				R.layout.footer_chef_menu_list_view, listView, false);

		initHeader();
		listView.setReturnAlphaListener(this);
		listView.setImageView(headerViews.backIcon);
		listView.addHeaderView(headerView);
		// 样式
		listView.setDivider(null);
		// 添加回调
		listView.setXListViewListener(this);
		// 是否允许上拉加载
		listView.setPullLoadEnable(true);

		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Row taps are handled by ChefMenuItemClickListener, while taps on the header goods go
		// through onClick and onItemDeleted.
		listView.setOnItemClickListener(new ChefMenuItemClickListener(this));

		bottomLayout = findViewById(R.id.lay_bottom);
		orderInfoView = (CustomOrderInfoBtnView) findViewById(R.id.v_order_info);
		orderInfoView.setListener(this);

		imContainer = findViewById(R.id.actionbar_im_container);
		imUnreadCount = (TextView) imContainer
				.findViewById(R.id.actionbar_im_unread_count);
		imContainer.setOnClickListener(this);
		imContainerAlpha = actionBar
				.findViewById(R.id.actionbar_im_container_alpha);
		imUnreadCountAlpha = (TextView) imContainerAlpha
				.findViewById(R.id.actionbar_im_unread_count_alpha);
		imContainerAlpha.setOnClickListener(this);
		findViewById(R.id.contact_chef).setOnClickListener(this);

		certificationView = findViewById(R.id.lay_chef_certification);
		certificationView.setOnClickListener(this);
		// The certification panel closes from both the panel itself and its close icon, as handled
		// in onClick.
		certificationView.findViewById(R.id.ui_iv_close).setOnClickListener(
				this);
		insuranceView = findViewById(R.id.lay_goods_insurance_tag);
		findViewById(R.id.lay_goods_insurance_tag).setOnClickListener(this);
	}

	/**
	 * The null check makes repeat calls harmless. The holder fields are bound to ids whose names
	 * differ from the field names, for example ratingText holds tv_shop_name and titleText holds
	 * tv_distance, so trace a field by its id before changing it.
	 */
	private void initHeader() {
		if (headerViews == null) {
			headerViews = new ChefMenuViewHolder();
			headerViews.backIcon = (ImageView) headerView
					.findViewById(R.id.v_kitchen_photo);

			headerViews.shopLogo = (RingCircleImageView) headerView
					.findViewById(R.id.iv_chef_icon);
			headerViews.shopLogo.setOnClickListener(this);
			headerView.findViewById(R.id.lay_shop_address).setOnClickListener(
					this);
			headerViews.titleText = (TextView) headerView
					.findViewById(R.id.tv_distance);
			headerViews.subtitleText = (TextView) headerView
					.findViewById(R.id.tv_poi_name);

			headerViews.ratingText = (TextView) headerView
					.findViewById(R.id.tv_shop_name);
			headerViews.addressText = (TextView) headerView
					.findViewById(R.id.tv_chef_info);

			headerViews.divider = headerView.findViewById(R.id.lay_eat_num);
			headerViews.priceText = (TextView) headerView
					.findViewById(R.id.tv_eat_num);

			headerViews.discountContainer = headerView
					.findViewById(R.id.lay_shop_announcement);
			headerViews.discountText = (TextView) headerView
					.findViewById(R.id.tv_shop_announcement);

			headerViews.shopMenuCategory = (CustomShopMenuCategory) headerView
					.findViewById(R.id.v_shop_menu_category);
			// Category taps come back to onCategorySelected, and pager taps come back to
			// onPageSelected.
			headerViews.shopMenuCategory
					.setOnCategoryChangeListener(this);
			headerViews.shopHeader = headerView
					.findViewById(R.id.lay_categories);

			headerViews.pager = (CustomViewPage) headerView
					.findViewById(R.id.layout_fliper);
			headerViews.pager
					.setOnPageItemClickListener(this);

			headerViews.bottomBar = headerView.findViewById(R.id.v_first_item);
			// 绑定事件
			headerViews.bottomBar.setOnClickListener(this);
			headerViews.cartCountText = (TextView) headerView
					.findViewById(R.id.tv_money);
			headerViews.totalText = (TextView) headerView
					.findViewById(R.id.tv_old_price);
			headerViews.sellerText = (TextView) headerView
					.findViewById(R.id.tv_chef_menu_remaining_num);
			headerViews.tagText = (TextView) headerView
					.findViewById(R.id.tv_chef_menu_goods_deliver_info);

			headerViews.moreContainer = headerView.findViewById(R.id.lay_score);
			headerViews.optionText = (TextView) headerView
					.findViewById(R.id.tv_eva_count);
			headerViews.originalPriceText = (TextView) headerView
					.findViewById(R.id.tv_score);

			headerViews.remarkText = (TextView) headerView
					.findViewById(R.id.tv_no_score_no_fav);
			headerViews.cartContainer = headerView
					.findViewById(R.id.lay_favour_num);
			headerViews.noticeText = (TextView) headerView
					.findViewById(R.id.tv_favour_num);

			headerViews.buyTipText = (TextView) headerView
					.findViewById(R.id.tv_chef_menu_goods_info);

			headerViews.activeTagView = (CustomActiveTagView) headerView
					.findViewById(R.id.v_activity_tag);
			headerViews.giftView = (CustomActivityGiftInListView) headerView
					.findViewById(R.id.v_giveaway_des);
			headerViews.giftView.setGiveawayTextSize(12);

			headerViews.goodsNameAndEvaluation = (CustomGoodsNameAndEvaluation) headerView.findViewById(R.id.v_chef_menu_name_and_eav);
			headerViews.countAddDeleteView = (CustomCountAddDeleteView) headerView
					.findViewById(R.id.v_chef_menu_count_down_num);
			// Header counter changes arrive in onCountChanged.
			headerViews.countAddDeleteView
					.setOnCountChangedListener(this);
			headerViews.countAddDeleteView.setStyle(1);
			headerViews.countText = (TextView) headerView
					.findViewById(R.id.ui_tv_holidaying);
			headerViews.countContainer = headerView
					.findViewById(R.id.lay_chef_certification_tag);
			headerViews.countContainer.setOnClickListener(this);
			headerViews.stockText = (TextView) headerView
					.findViewById(R.id.tv_free_postage);
			// 标记
			headerView.setTag(headerViews);

		}
	}

	/**
	 * Needs shopInfo and headerViews. Picasso shows a placeholder until each remote image loads.
	 */
	final void bindHeader() {
		com.squareup.picasso.Picasso.with(this).load(shopInfo.mainPicUrl)
				.placeholder(R.drawable.bg_image_square_default)
				.into(headerViews.backIcon);
		com.squareup.picasso.Picasso.with(this).load(shopInfo.chefIcon)
				.placeholder(R.drawable.user_default_icon)
				.into(headerViews.shopLogo.circleImage);
		headerViews.titleText.setText(shopInfo.distance);
		headerViews.subtitleText.setText(shopInfo.addr.poiName);

		headerViews.ratingText.setText(shopInfo.shopName);
		// A null hometown becomes an empty string, so the label never reads "null".
		headerViews.addressText.setText(shopInfo.chefNickName
				+ " "
				+ (shopInfo.hometown == null ? "" : shopInfo.hometown));
		headerViews.shopMenuCategory
				.setList(shopInfo.categories);
		// For an open shop, the category bar shows only when at least one category exists. For a
		// closed shop, the footer goes on, load-more is turned off and categories are hidden.
		if (shopInfo.isOpen) {
			headerViews.countText.setVisibility(View.INVISIBLE);
			if (shopInfo.categories != null
					&& shopInfo.categories.size() > 0) {
				headerViews.shopHeader.setVisibility(View.VISIBLE);
			} else {
				headerViews.shopHeader.setVisibility(View.GONE);
			}
		} else {
			listView.addFooterView(footerView, null, true);
			headerViews.countText.setVisibility(View.VISIBLE);
			// 不允许加载更多
			listView.setPullLoadEnable(false);
			// 隐藏分类
			headerViews.shopHeader.setVisibility(View.GONE);
		}
		// The notice bar shows only when shopNotice is neither null nor empty.
		if (!TextUtils.isEmpty(shopInfo.shopNotice)) {
			headerViews.discountText.setText(shopInfo.shopNotice);
			headerViews.discountContainer.setVisibility(View.VISIBLE);
		} else {
			headerViews.discountContainer.setVisibility(View.GONE);
		}

		listView.setVisibility(View.VISIBLE);
		// A null or zero sale count hides the sales row; for example, 12 shows as "12".
		if (shopInfo.saleCount != null && shopInfo.saleCount > 0) {
			headerViews.divider.setVisibility(View.VISIBLE);
			headerViews.priceText.setText("" + shopInfo.saleCount);
		} else {
			headerViews.divider.setVisibility(View.GONE);
		}

		if (shopInfo.chefTagBo != null
				&& shopInfo.chefTagBo.authedTag) {
			headerViews.countContainer.setVisibility(View.VISIBLE);
		} else {
			headerViews.countContainer.setVisibility(View.GONE);
		}
		if (shopInfo.safeStatus) {
			insuranceView.setVisibility(View.VISIBLE);
		} else {
			insuranceView.setVisibility(View.GONE);
		}
		// 处理布局
		if (shopInfo.chefTagBo != null
				&& shopInfo.chefTagBo.authedTag) {
			if (shopInfo.safeStatus) {
				headerViews.countContainer
						.setBackgroundResource(R.drawable.bg_f9f9f9_size3_shape);
				insuranceView
						.setBackgroundResource(R.drawable.bg_f9f9f9_size3_shape);
			} else {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerViews.countContainer
						.getLayoutParams();
				lp.rightMargin = 0;
			}
		}
	}

	/**
	 * When the signed-in account's shop id equals this shop's id, the order bar and every count
	 * control are hidden, so the list shows no counters.
	 */
	final void hideOrderBarIfSelf() {
		Integer loginShopId = AccountService.getInstance(null).getShopId();
		if (loginShopId != null && loginShopId.intValue() == shopInfo.shopId) {
			bottomLayout.setVisibility(View.GONE);
			orderEnabled = false;
			headerViews.countAddDeleteView.setVisibility(View.INVISIBLE);
			// The adapter check covers a call made before onCreate has built the adapter.
			if (adapter != null) {
				adapter.setCountHidden(true);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Does the same hiding as hideOrderBarIfSelf, but for a closed shop.
	 */
	final void hideOrderBarIfClosed() {
		if (!shopInfo.isOpen) {
			bottomLayout.setVisibility(View.GONE);
			orderEnabled = false;
			headerViews.countAddDeleteView.setVisibility(View.INVISIBLE);
			if (adapter != null) {
				adapter.setCountHidden(true);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Does nothing without headerGoods. It fills the header from that item: photos from index 0,
	 * favourites, delivery tag, stock, price, activity tags, description, badge state and cart
	 * count.
	 */
	final void bindHeaderGoods() {
		if (headerGoods != null) {
			GoodsDetailInfo goods = headerGoods;
			headerViews.pager.setPhotos(
					goods.picList, 0);
			ActivityGoodsShowInfo activityGoodsVO = goods.activityGoodsVO;
			// 等你收藏设计与占位问题
			if (goods.favoriteNum.intValue() == 0) {
				headerViews.noticeText.setText("等你收藏");
			} else {
				headerViews.noticeText.setText(goods.favoriteNum
						+ getString(R.string.adapter_item_FavourNum_string));
			}

			// An activity's logistics text wins over the goods' own settings text when it is
			// non-empty.
			if (activityGoodsVO != null
					&& !TextUtils
							.isEmpty(activityGoodsVO.activityLogisticsTypeStr)) {
				OrderUiUtils.setHighlightedText(headerViews.tagText,
						activityGoodsVO.activityLogisticsTypeStr,
						goods.deliverShow);
				Logger.debug(
						"ChefMenuActivity",
						"======================11 activityLogisticsTypeStr = "
								+ activityGoodsVO.activityLogisticsTypeStr);
			} else {
				OrderUiUtils.setHighlightedText(headerViews.tagText,
						goods.goodsSettings, goods.deliverShow);
				Logger.debug("ChefMenuActivity",
						"======================22 goodsSettings = "
								+ goods.goodsSettings);
			}
			Logger.debug("ChefMenuActivity", "================info.inventory = "
					+ goods.inventory);
			// The remaining-stock label shows only for goods without an activity and with at most
			// 5 left; for example, inventory 3 shows the formatted string with "3", and inventory
			// 6 hides it.
			if (activityGoodsVO == null) {
				if (goods.inventory.intValue() > 5) {
					headerViews.sellerText
							.setVisibility(View.GONE);
				} else {
					headerViews.sellerText
							.setVisibility(View.VISIBLE);
					String msg = String.format(
							getString(R.string.adapter_item_RemainingNum_string),
							goods.inventory + "");
					headerViews.sellerText.setText(msg);
				}
			} else {
				headerViews.sellerText.setVisibility(View.GONE);
			}

			OrderUiUtils.setPriceColorAll2(this,
					activityGoodsVO, headerViews.cartCountText, null,
					null);
			OrderUiUtils.setForetastePrice2(activityGoodsVO,
					null, headerViews.totalText,
					headerViews.cartCountText, goods.price);
			// 标签栏
			headerViews.activeTagView.showActivityTagAlt(
					activityGoodsVO, true);
			headerViews.giftView.bindGift(activityGoodsVO);

			// The speciality text is shown when present, and the plain description otherwise.
			if (TextUtils.isEmpty(goods.speciality)) {
				headerViews.buyTipText.setText(goods.desc);
			} else {
				headerViews.buyTipText.setText(goods.speciality);
			}

			headerViews.goodsNameAndEvaluation.setTextSize(16.0f);
			headerViews.goodsNameAndEvaluation.setTextColorById(R.color.ms_black);
			headerViews.goodsNameAndEvaluation.setGoodsNameAndEvaluation(goods.name, goods.evaScore);

			// The status stays STATUS_NONE unless both evaShow and favoriteNum are present, and
			// STATUS_NONE falls into the default case, which shows the favourite count.
			EvaluationBadgeStatus status = EvaluationBadgeStatus.STATUS_NONE;
			if (goods != null && goods.evaShow != null && goods.favoriteNum != null) {
				status = EvaluationBadgeStatus.resolve(goods.evaShow, goods.favoriteNum);
			}
			if (status != null) {
				switch (status) {
				// With the score display switched off, a zero favourite count shows the remark
				// text in place of the favourites row.
				case STATUS_SWITCH_OFF:
					if (goods.favoriteNum == 0) {
						headerViews.cartContainer
								.setVisibility(View.GONE);
						headerViews.moreContainer
								.setVisibility(View.GONE);
						headerViews.remarkText
								.setVisibility(View.VISIBLE);
					} else {
						headerViews.cartContainer
								.setVisibility(View.VISIBLE);
						headerViews.moreContainer
								.setVisibility(View.GONE);
						headerViews.remarkText.setVisibility(View.GONE);
					}
					break;
				// Both score cases show the score row. A few reviews show a plain grey score,
				// while many reviews show a larger coloured score span built at sizes 18 and 12.
				case STATUS_HAS_SCORE_HAS_LITTLE_COUNT:
					headerViews.cartContainer.setVisibility(View.GONE);
					headerViews.moreContainer.setVisibility(View.VISIBLE);
					headerViews.remarkText.setVisibility(View.GONE);
					if (goods.evaShow != null && goods.evaShow.score != null) {
						headerViews.originalPriceText.setText(OrderUiUtils.formatFloatWithDecimal(goods.evaShow.score));
						headerViews.optionText.setText(goods.evaShow.evaCount + "评");
						headerViews.originalPriceText.setTextColor(getResources().getColor(R.color.ms_light_gray));
						headerViews.optionText.setTextColor(getResources().getColor(R.color.ms_light_gray));
					}
					break;
				case STATUS_HAS_SCORE_HAS_MORE_COUNT:
					headerViews.cartContainer.setVisibility(View.GONE);
					headerViews.moreContainer.setVisibility(View.VISIBLE);
					headerViews.remarkText.setVisibility(View.GONE);
					if (goods.evaShow != null && goods.evaShow.score != null) {
						SpannableString price = OrderUiUtils.buildPriceSpan(goods.evaShow.score, 18, 12);
						headerViews.originalPriceText.setText(price);
						headerViews.optionText.setText(goods.evaShow.evaCount + "评");
						headerViews.originalPriceText.setTextColor(getResources().getColor(R.color.ms_score));
						headerViews.optionText.setTextColor(getResources().getColor(R.color.ms_light_gray));
					}
					break;
				default:
					headerViews.cartContainer.setVisibility(View.VISIBLE);
					headerViews.moreContainer.setVisibility(View.GONE);
					headerViews.remarkText.setVisibility(View.GONE);
					break;
				}
			}

			// The header row is highlighted only while the item's cart count is above 0;
			// onCountChanged keeps this highlight in step afterwards.
			if (ShopCarService.getInstance(null).containsGoods(
					shopId, goods.goodsId)) {
				int count = ShopCarService
						.getInstance(null)
						.getGoodsCount(shopId,
								goods.goodsId);
				OrderUiUtils.setCountForGoods(
						headerViews.countAddDeleteView, count, goods);
				if (activityGoodsVO != null
						&& activityGoodsVO.giveawayCount != null) {
					headerViews.giftView
							.setGiveawayCount(activityGoodsVO.giveawayCount);
				}
				if (count > 0) {
					headerViews.bottomBar.setBackgroundColor(getResources()
							.getColor(R.color.ms_goods_select_color));
				} else {
					headerViews.bottomBar.setBackgroundColor(getResources()
							.getColor(R.color.ms_white0));
				}
			} else {
				OrderUiUtils.setCountForGoods(
						headerViews.countAddDeleteView, 0, goods);
				headerViews.bottomBar.setBackgroundColor(getResources()
						.getColor(R.color.ms_white0));
			}
			// The string tag -1 marks the header counter, the same value onCountChanged treats as
			// the header goods.
			headerViews.countAddDeleteView
					.setTag("-1");
			headerViews.stockText
					.setVisibility(goods.freePostage ? View.VISIBLE
							: View.GONE);
		}

	}

	/**
	 * Collects the header goods first and then every list item, and lets ShopCarService refresh
	 * their activity data before the cart summary is read. GoodsDetailInfo is added as a
	 * ShopCarInfo, so it must be a subtype.
	 */
	final void refreshOrderSummary() {
		List<ShopCarInfo> goods = new ArrayList<ShopCarInfo>();
		if (headerGoods != null) {
			goods.add(headerGoods);
		}
		if (goodsList != null) {
			int count = goodsList.size();
			for (int i = 0; i < count; i++) {
				GoodsDetailInfo detail = goodsList.get(i);
				goods.add(detail);
			}
		}

		ShopCarService.getInstance(null).refreshActivityInfo(
				shopId, goods);
		ShopCarItem summary = ShopCarService.getInstance(null)
				.getCartSummary(
						shopId);
		// The minimum delivery amount defaults to 0 when the shop or its value is unknown.
		Integer limitAmount = 0;
		if (shopInfo != null && shopInfo.minDeliverAmount != null) {
			limitAmount = shopInfo.minDeliverAmount;
		}

		// An empty cart with no summary shows a count and price of 0.
		if (summary != null) {
			orderInfoView.setOrderInfo(summary.count, summary.price,
					limitAmount);
		} else {
			orderInfoView.setOrderInfo(0, 0, limitAmount);
		}
	}

	final void finishLoadMore() {
		listView.stopLoadMore();
	}

	private void resetState() {
	}

	/**
	 * The order button is handled here. A signed-in user with an empty cart gets a dialog that
	 * cannot be cancelled; otherwise a simple pre-order query is sent. Without sign-in, the login
	 * screen opens, and onResume later tracks a successful sign-in.
	 */
	@Override
	public void onInfoClicked() {
		// 验证菜品
		StatisticsHelper.trackDevice("click_to_order");
		boolean hasToken = AccountService.getInstance(null).hasPassword();

		if (hasToken == true) {
			OrderRequestData requestData = ShopCarService.getInstance(null)
					.buildOrderRequest(shopId, false, null);
			if (requestData == null || requestData.goodsList == null
					|| requestData.goodsList.size() <= 0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setCancelable(false);
				alert.setTitle(getString(R.string.chef_menu_order_none_title));
				alert.setMessage(getString(R.string.chef_menu_order_none_message));
				alert.setPositiveButton("确认",
						new ChefMenuDialogDismissListener(this));
				AlertDialog dialog = alert.create();
				dialog.show();
			} else {
				requestData.isSimple = true;
				ApiClient.queryOrderInfoBeforePlaceOrder(this, requestData,
						new OrderGoodsCallback(this, this));

			}
		} else {
			UiNavigator.popLogin(this, true, 2);
			StatisticsHelper.trackDevice("order_need_signin_enter");
		}
	}

	/**
	 * The list reports an alpha as the header scrolls, and the action bar takes it directly. The
	 * title shows once the bottom of the shop name text is above the divider's top; for example, a
	 * divider top of 150 and a text bottom of 120 show the title.
	 */
	@Override
	public void onValueChanged(float alpha) {
		actionBar.setAlpha(alpha);

		if (shopInfo != null && headerViews.ratingText != null
				&& greenDivider != null && titleView != null) {
			int yDiff = greenDivider.getTop();
			int textY = OrderUiUtils.getViewYInWindow(this,
					headerViews.ratingText)
					+ headerViews.ratingText.getHeight();
			if (textY < yDiff) {
				titleView.setText(shopInfo.shopName);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Selecting a pager page opens the header goods detail in the same way as tapping the header
	 * item.
	 */
	@Override
	public void onPageSelected(int pageIndex, int totalCount) {
		// 该事件触发射会产生点击效果
		if (headerGoods != null) {
			onItemDeleted(0, headerGoods.goodsId);
		}
	}

	/**
	 * A tag of -1 picks the header goods, and any other tag is an index into goodsList. An index
	 * out of range leaves goods null, so the cart is unchanged but the order bar is still
	 * refreshed.
	 */
	@Override
	public void onCountChanged(int tag, int count, boolean isAdd) {
		GoodsDetailInfo goods = null;
		boolean headerView = false;
		if (-1 == tag) {
			if (headerGoods != null) {
				goods = headerGoods;
				headerView = true;
			}
		} else if (goodsList != null && goodsList.size() > tag) {
			goods = goodsList.get(tag);
		}

		boolean update = false;
		Long goodsId = null;
		int price = 0;
		ActivityGoodsShowInfo activityVO = null;

		if (goods != null) {
			goodsId = goods.goodsId;
			price = goods.price;
			activityVO = goods.activityGoodsVO;
			if (activityVO != null && activityVO.activityGoodsId != null) {
				Long activityId = activityVO.activityGoodsId;
				// For buy-gift activities, the giveaway count is recomputed from the new quantity
				// before the cart changes.
				if (activityVO.activityType.equals(UsageScene.FOR_BUY_GIFTS
						.getCode())) {
					Long actId = activityVO.activityGoodsId;
					Integer lastCount = activityVO.giveawayCount;

					OrderUiUtils.updateGiveawayCount(this, activityVO, count,
							true, isAdd);

					Integer founded = activityVO.giveawayCount;
					// This is true when there was no earlier count, or when the count changed to a
					// non-null value. For example, 1 to 2 passes, while 2 to 2 or 2 to null does
					// not.
					if (lastCount == null
							|| ((activityVO.giveawayCount != null) && (!activityVO.giveawayCount
									.equals(lastCount)))) { // 礼品数量发生变化

						// The header gift view is set directly, while a list row needs an adapter
						// refresh to show its new count.
						if (headerView == true
								&& activityVO.giveawayCount != null) {
							Logger.debug("ChefMenuActivity",
									"===========onCountChanged header giveawayCount = "
											+ activityVO.giveawayCount);
							headerViews.giftView.setGiveawayCount(activityVO.giveawayCount); // 更新头部礼品UI
						} else {
							Logger.debug("ChefMenuActivity",
									"===========onCountChanged list giveawayCount = "
											+ activityVO.giveawayCount);
							update = true;
						}
					}

				} else if (activityVO.activityType
						.equals(UsageScene.FOR_EAT.getCode())) {
					if (!OrderUiUtils.isSoldOut(activityVO)
							&& OrderUiUtils.isActivityOnSale(activityVO)) {
						Logger.debug("ChefMenuActivity",
								"============foretastePrice = "
										+ activityVO.foretastePrice);
					}
				}
			}
		}

		// An add passes the activity data to the cart and a reduce does not. Both use the goods'
		// base price.
		if (goodsId != null) {
			if (isAdd) {
				ShopCarService.getInstance(null).addGoods(shopId,
						goodsId, price, activityVO);
			} else {
				ShopCarService.getInstance(null).reduceGoods(
						shopId, goodsId, price);
			}
		}
		// 更新底部
		refreshOrderSummary();
		// The header row highlight follows the new count, as in bindHeaderGoods.
		if (headerView == true) {
			if (count > 0) {
				headerViews.bottomBar.setBackgroundColor(getResources()
						.getColor(R.color.ms_goods_select_color));
			} else {
				headerViews.bottomBar.setBackgroundColor(getResources()
						.getColor(R.color.ms_white0));
			}
		}

		// 列表中的菜品总是刷新列表，头部菜品仅在需要时刷新
		if (headerView == false || update == true) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemRemoved(Long goodsId) {

	}

	@Override
	public void onItemSelected(int what, Long goodsId) {

	}

	@Override
	public void onItemRangeSelected(int what, Long objectId, Long extraId) {

	}

	/**
	 * 选中店铺种类时，重新获取当前店铺下该店铺种类下的菜品
	 */
	@Override
	public void onCategorySelected(GoodsCategory categories) {
		// The list is emptied before page 1 of the new category is requested, so rows from the old
		// category do not stay mixed in.
		if (categories != null) {
			categoryId = categories.id.longValue();

			if (goodsList != null) {
				goodsList.clear();
			}
			loadShopGoods(categoryId, 1);
		}
	}

	@Override
	public void onItemEdited(int what, Long goodsId) {

	}

	// 加载更多
	@Override
	public void onUpdate() {
		Logger.debug("ChefMenuActivity",
				"===============onLoadMore goodsPageInfo = "
						+ JSON.toJSONString(goodsPageInfo));
		if (goodsPageInfo.currentPage * goodsPageInfo.pageSize >= goodsPageInfo.totalItem) {
			finishLoadMore();
		} else {
			loadShopGoods(categoryId, goodsPageInfo.currentPage + 1);
		}
	}

	@Override
	public void onPageScrolled(int pageIndex, int totalCount) {

	}

	// 点击列表中某一样式
	@Override
	public void onItemDeleted(int what, Long goodsId) {
		ContextTools.goToGoodsDetail(this, goodsId, 3);
		StatisticsHelper.trackDevice("menu_to_item");
		lastGoodsFav = FavorService.getInstance(null).isGoodsFavour(goodsId);
		lastGoodsId = goodsId;
		if (headerGoods != null && lastGoodsId.equals(headerGoods.goodsId)) {
			lastClickedGoods = headerGoods;
		} else {
			for (int i = 0; i < goodsList.size(); i++) {
				if (lastGoodsId.equals(goodsList.get(i).goodsId)) {
					lastClickedGoods = goodsList.get(i);
				}
			}
		}
		Logger.debug("ChefMenuActivity", "==========onItemClick mLastGoodsFav = "
				+ lastGoodsFav);
	}

	/**
	 * A successful result for request 100 that carries a "value" extra reloads the shop summary
	 * for the current location.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100: {
				String json = data.getStringExtra("value");
				if (json != null) {
					BuyerAddress addr = JSON.parseObject(json,
							BuyerAddress.class);
					ApiClient.getShopSummaryInfoByShopId(this, LocationService
							.getInstance(null).getCurrentAddress(), shopId,
							new ShopDetailCallback(this, this));
				}
			}
			}
		}
	}

	public void onEventMainThread(Object e) {
	}

	/**
	 * Taps on the header, action bar, certification panel, insurance tag and IM entries are routed
	 * here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_shop_address:
			if (shopInfo != null && shopInfo.addr != null) {
				ContextTools.goToMap(this, shopInfo.addr);
			}
			break;
		case R.id.iv_chef_icon:
			ContextTools.goToAboutChef(this, shopId);
			break;
		case R.id.v_first_item: // 第一个菜品
			if (headerGoods != null) {
				onItemDeleted(0, headerGoods.goodsId);
			}
			break;
		case R.id.actionbar_btn_back: // 关闭
			finish();
			break;
		case R.id.actionbar_btn_home:
			ContextTools.goToMain(this);
			break;
		// The certification tag opens the panel, and tapping the panel or its close icon hides it
		// again.
		case R.id.lay_chef_certification_tag:
			if (certificationView != null) {
				certificationView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.lay_chef_certification:
		case R.id.ui_iv_close:
			if (certificationView != null && certificationView.isShown()) {
				certificationView.setVisibility(View.GONE);
			}
			break;
		case R.id.lay_goods_insurance_tag:
			ContextTools.goToWebView(this);
			break;
		case R.id.v_address_outside_tip:
			ContextTools.dialPhone(this, shopInfo.addr.city);
			break;
		// The share data is marked as coming from the shop before sharing, and two tracking events
		// are sent.
		case R.id.actionbar_btn_share:
			if (shopInfo != null && shopInfo.shareTemp != null) {
				shopInfo.shareTemp.fromShop = true;
				ContextTools.doNothingWithShare(this,
						shopInfo.shareTemp);
				StatisticsHelper.trackDevice("menu_share");
				StatisticsHelper.trackDevice("share");
			}
			break;
		case R.id.actionbar_im_container:
		// The IM entry requires sign-in and otherwise opens the login screen.
		case R.id.actionbar_im_container_alpha: {
			boolean hasToken = AccountService.getInstance(null).hasPassword();
			if (hasToken) {
				StatisticsHelper.trackDevice("menu_to_contactlist");
				ContextTools.doNothing(this);
			} else {
				UiNavigator.popLogin(this, true,
						2);
			}
		}
			break;
		}
	}

	/**
	 * The extras are cast straight to Long and Boolean. The views are built before the shop
	 * summary request, and the adapter over goodsList is attached afterwards.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chef_menu);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				shopId = (Long) data
						.get("key_intent_shop_id");
				headerGoodsId = (Long) data
						.get("key_intent_goods_id");
				isFastBuy = (Boolean) data.get("is_fast_buy");
				Logger.debug("ChefMenuActivity", "===========mShopId = "
						+ shopId + " mHeaderGoodsId = " + headerGoodsId
						+ " mIsFastBuy = " + isFastBuy);
			}
		}
		initViews(); // 初始化视图
		ApiClient.getShopSummaryInfoByShopId(this, LocationService
				.getInstance(null).getCurrentAddress(), shopId,
				new ShopDetailCallback(this, this));
		showProgress();
		adapter = new MenuGoodsAdapter(this, this, this,
				goodsList);
		listView.setAdapter(adapter);
		listView.setSmoothScrollbarEnabled(true);
	}

	/**
	 * Only the fast-buy flag is taken from the new intent. In fast-buy mode, the tip shows and the
	 * last clicked goods is added to the cart once if it is not there yet.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				isFastBuy = (Boolean) data.get("is_fast_buy");
				Logger.debug("ChefMenuActivity", "===========mShopId = "
						+ shopId + " mHeaderGoodsId = " + headerGoodsId
						+ " mIsFastBuy = " + isFastBuy);
				if (isFastBuy) {// 立即购买提示
					findViewById(R.id.tv_buy_tip).setVisibility(View.VISIBLE);
					if (!ShopCarService.getInstance(null).containsGoods(
							shopId, lastGoodsId)) {
						if (lastClickedGoods != null) {
							ShopCarService.getInstance(null).addGoods(shopId,
									lastGoodsId, lastClickedGoods.price,
									lastClickedGoods.activityGoodsVO);
							// Only the list is refreshed here. The header and order bar catch up
							// in onResume, which Android calls after onNewIntent, through
							// refreshCart.
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	/**
	 * EventBus registration follows the foreground state: it is unregistered here and registered
	 * again in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		// 确定是加载后暂停
		wasPaused = true;
	}

	/**
	 * Any stale cart for this shop is expired first. After a pause, the favourite counts and the
	 * cart display are refreshed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		resetState();
		Logger.debug("ChefMenuActivity",
				"=============onResume mHeaderGoodsDetail = " + headerGoods);
		ShopCarService.getInstance(null).expireIfStale(shopId);
		if (wasPaused) {
			updateFavourCount();
			refreshCart();
		}
		wasPaused = false;
		boolean isSignin = AccountService.getInstance(null).hasPassword();
		// The first resume logs the menu visit. Later resumes log a sign-in success only when the
		// user went from signed out to signed in.
		if (firstResume) {
			StatisticsHelper.trackDevice("menu");
		} else {
			if (lastSignedIn == false && isSignin) {
				Logger.debug("ChefMenuActivity",
						"=============onResume  event_order_need_signin_success");
				StatisticsHelper.trackDevice("order_need_signin_success");
			}
		}
		firstResume = false;
		lastSignedIn = isSignin;

		// The page view is tracked with a property such as "shop_id=42".
		if (shopId != null) {
			String eventProperty = "shop_id=" + shopId.longValue();
			EventTracker.INSTANCE.trackPage(this, PageType.MENU,
					eventProperty);
		}
	}
}
