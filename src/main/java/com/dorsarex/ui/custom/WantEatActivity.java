/*
 * Shows the logged-in user's favourite goods list ("want to eat"). Pages of 10 are requested from
 * FavorService with this activity as callback, and isLoading lets only one request run at a time.
 * Page 1 clears the list; later pages, triggered by pull-up or by scrolling near the end, append.
 * Removes and adds reported back through the callback update the list, the count text, the empty
 * view and the over-limit warning. A go-to-top button slides in or out with scroll direction, and
 * its final state is applied through WantEatHandler messages.
 */
package com.dorsarex.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorsarex.adapter.GoodsListAdapter;
import com.dorsarex.adapter.OnItemOperateListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.FavorCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.tracking.SourceType;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;
import com.dorsarex.widget.CustomWarningDisplayView;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我想吃列表
 */
public class WantEatActivity extends AppBaseActivity implements
		OnClickListener, OnScrollListener, OnItemOperateListener,
		FavorCallback, XListViewLoadListener {
	private XListView listView = null;

	private View emptyView = null;

	private GoodsListAdapter adapter = null;

	private List<HomeGoodsInfo> goodsList = new ArrayList<HomeGoodsInfo>();

	private boolean isLoading = false;

	private PageInfo pageInfo = new PageInfo();

	private TextView wantEatCountText = null;
	
	private boolean hadLoggedIn = false;

	private boolean firstLoad = true;

	private boolean firstResume = true;

	private CustomWarningDisplayView warningView;
	private View notLoginView;

	/**
	 * 显示收藏数量超过限制警告
	 */
	private void showCountWarning(int businessCount) {
		// The threshold AppConfig.cacheDays is also the number formatted into the warning text in
		// initViews.
		if (businessCount >= AppConfig.cacheDays) {
			warningView.setVisibility(View.VISIBLE);
		} else {
			warningView.setVisibility(View.GONE);
		}
	}

	/**
	 * load favorites
	 * @param pageNo
	 */
	private void loadFavorites(Integer pageNo) {
		// isLoading is set here and cleared only in onFindSuccess or onFindFailed, so a call made
		// while a request is running is dropped.
		if (!isLoading) {
			isLoading = true;
			if (FIRST_PAGE == pageNo.intValue()) {
				showProgress();
			}
			// Results arrive in onFindSuccess or onFindFailed of this activity.
			FavorService.getInstance(null).findFavourList(false, 10, pageNo, this);
		}
	}

	private int lastScrollPosition = 0;

	/**
	 * 设置回到顶部按钮状态
	 * 
	 * @param gotoTopVisible
	 *            按钮的显示状态
	 * @param currentScrollPosition
	 *            当前列表滚动到的位置
	 * @param isAnimation
	 *            回到顶部按钮的状态是否有切换(如：从显示状态切换到隐藏状态，反之也是，就是要否执行动画)
	 */
	private void animateGotoTop(boolean gotoTopVisible,
			int currentScrollPosition, boolean isAnimation) {
		// gotoTopAnimating is set below but never cleared in this class, so animated calls return
		// here until something else resets it.
		if (isAnimation) {
			if (gotoTopAnimating) {
				return;
			}
			// 显示回到顶部按钮
			if ((gotoTopVisible && currentScrollPosition > firstPageCount)
					|| !gotoTopButton.isShown()) {
				// 从隐藏状态切换到显示状态
				if (gotoTopVisible && !gotoTopButton.isShown()
						&& currentScrollPosition > firstPageCount) {
					gotoTopAnimating = true;
					gotoTopButton.setVisibility(View.VISIBLE);
					// Slides the button up from 60 dp below into place over 300 ms, and the
					// message is delayed by the same 300 ms so it arrives as the slide ends.
					ObjectAnimator showAnimator = ObjectAnimator.ofFloat(gotoTopButton,
							"translationY",
							new float[] { ContextTools.dpToPx(DorsarexSellerApp.appContext, 60f), 0f })
							.setDuration(300);
					showAnimator.start();
					uiHandler.sendEmptyMessageDelayed(MSG_GOTO_TOP_VISIBLE, 300);
				}
			} else {
				// 隐藏回到顶部按钮
				gotoTopAnimating = true;
				// The reverse slide, 0 to 60 dp down; the button's visibility itself is changed
				// only when MSG_GOTO_TOP_HIDE is handled.
				ObjectAnimator hiddenAnimator = ObjectAnimator.ofFloat(gotoTopButton,
						"translationY",
						new float[] { 0f, ContextTools.dpToPx(DorsarexSellerApp.appContext, 60f) })
						.setDuration(300);
				hiddenAnimator.start();
				uiHandler.sendEmptyMessageDelayed(MSG_GOTO_TOP_HIDE, 300);
			}
		} else {
			// 直接切换按钮的显示状态
			if (gotoTopVisible) {
				gotoTopButton.setVisibility(View.VISIBLE);
				uiHandler.sendEmptyMessage(MSG_GOTO_TOP_VISIBLE);
			} else {
				uiHandler.sendEmptyMessage(MSG_GOTO_TOP_HIDE);
			}
		}
	}

	boolean gotoTopAnimating = false;

	/**
	 * The scroll position that must be passed before the go-to-top button appears; 10 until page 1
	 * reports its real size.
	 */
	private int firstPageCount = 10;

	private void updateEmptyState(int count) {
		// An empty count shows "(0)", hides the list and shows the empty view; a positive count
		// does the reverse.
		if (count == 0) {
			wantEatCountText.setText("(" + count + ")");
			if (listView.isShown())
				listView.setVisibility(View.GONE);
			if (!emptyView.isShown())
				emptyView.setVisibility(View.VISIBLE);
		} else {
			if (!wantEatCountText.isShown()) {
				wantEatCountText.setVisibility(View.VISIBLE);
			}
			wantEatCountText.setText("(" + count + ")");
			if (!listView.isShown())
				listView.setVisibility(View.VISIBLE);
			if (emptyView.isShown())
				emptyView.setVisibility(View.GONE);
		}

	}

	/**
	 * Shares the MSG_GOTO_TOP_VISIBLE and MSG_GOTO_TOP_HIDE codes with animateGotoTop.
	 */
	Handler uiHandler = new WantEatHandler(this);

	ImageButton gotoTopButton = null;

	AnimationDrawable gotoTopAnimation = null;

	boolean gotoTopVisible = false;

	private void trackPage() {
		EventTracker.INSTANCE.setSource(SourceType.FAVORITE);
		EventTracker.INSTANCE.setReferrer("");
	}

	// 常量 和
	// 消息
	// 回到顶部按钮:显示
	private static final int MSG_GOTO_TOP_VISIBLE = 0;

	// 回到顶部按钮:隐藏
	private static final int MSG_GOTO_TOP_HIDE = 1;

	//页数：第一页
	private static final int FIRST_PAGE = 1;

	/**
	 * init views
	 */
	private void initViews() {
		//head		
		this.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		this.findViewById(R.id.actionbar_btn_home).setOnClickListener(this);
		wantEatCountText = (TextView) this.findViewById(R.id.actionbar_tv_want_eat_num);
		//content
		//空态
		emptyView = this.findViewById(R.id.lay_has_no_favor);
		listView = (XListView) this.findViewById(R.id.eat_list);
		// The list starts in its pulling state before the first data request is made.
		listView.onPullStart();
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		
		//footer
		//收藏数量超过限制
		warningView = (CustomWarningDisplayView) findViewById(R.id.ui_awe_eat_count_more_than_limit);
		warningView.setIntro(String.format(getString(R.string.warning_want_to_eat_food_more_than_limit), AppConfig.cacheDays), false);
		//未登陆
		notLoginView = findViewById(R.id.ui_awe_not_login);
		notLoginView.setOnClickListener(this);
		
		listView.setOnScrollListener(this);
		updateLoginState();

		gotoTopButton = (ImageButton) this.findViewById(R.id.btn_goto_top);
		gotoTopButton.setBackgroundResource(R.anim.anim_goto_top);
		gotoTopButton.setOnClickListener(this);
		// The button background is a frame animation; it is started and stopped from
		// onScrollStateChanged.
		gotoTopAnimation = (AnimationDrawable) gotoTopButton.getBackground();
		gotoTopAnimation.setOneShot(false);
	}

	/**
	 * refresh want to eat list
	 */
	private void refreshAdapter() {
		if (adapter == null) {
			adapter = new GoodsListAdapter(WantEatActivity.this, goodsList,
					this, null, AdapterViewType.ADAPTER_FAVORITE_TYPE);
			listView.setAdapter(adapter);
		}
		// The count shown comes from FavorService's favourite count, not from goodsList.size().
		showCountWarning(FavorService.getInstance(null).getFavorCount());
		updateEmptyState(FavorService.getInstance(null).getFavorCount());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置登录/未登录视图状态
	 */
	private void updateLoginState() {
		if (AccountService.getInstance(this).hasPassword()) {
			notLoginView.setVisibility(View.GONE);	
		} else {
			notLoginView.setVisibility(View.VISIBLE);	
		}
	}

	@Override
	public void onAddFailed() {

	}

	@Override
	public void onItemSelected(int itemType, Long goodsId) {

	}

	@Override
	public void onItemRangeSelected(int itemType, Long sellerId, Long rangeId) {

	}

	@Override
	public void onFindSuccess(GoodsListInfo info) {
		dismissProgress();
		stopRefreshing();
		if (info != null && info.resultList != null) {
			// Paging is only copied when resultList is present; isLoading is reset in every case.
			pageInfo.currentPage = info.currentPage;
			pageInfo.pageSize = info.pageSize;
			pageInfo.totalPage = info.totalPage;
			pageInfo.totalItem = info.totalItem;
			if (pageInfo.totalPage == pageInfo.currentPage) {
				listView.setFooterText(true, getString(R.string.no_more_goods));
			} else {
				listView.setFooterText(false, "");
			}
			// Page 1 replaces the list rather than appending, which makes pull-to-refresh and
			// reloads start over.
			if (FIRST_PAGE == pageInfo.currentPage) {
				goodsList.clear();
				// 记录第一页请求到数据的条数
				firstPageCount = info.resultList.size();
			}

			// Each result is wrapped in a HomeGoodsInfo with the middle goods item type, the form
			// GoodsListAdapter expects.
			for (int index = 0; index < info.resultList.size(); index++) {
				HomeGoodsInfo goodsInfo = new HomeGoodsInfo();
				goodsInfo.goodsItem = info.resultList.get(index);
				goodsInfo.itemType = HomeItemType.ITEM_GOODS_MIDDLE.getCode();
				goodsList.add(goodsInfo);
			}
			Logger.debug("WantEatActivity",
					"-----------------------------------2 size = " + goodsList.size());
			refreshAdapter();
		}
		isLoading = false;
	}

	/**
	 * 删除成功后，从列表中移除该菜品
	 */
	@Override
	public void onRemoveSuccess(GoodsfavorNumInfo info) {
		showCountWarning(FavorService.getInstance(null).getFavorCount());
		updateEmptyState(FavorService.getInstance(null).getFavorCount());
		if (goodsList != null) {
			// Removes only the first entry with the matching goodsId and stops, so removing during
			// the loop leaves no skipped index.
			for (int index = 0, len = goodsList.size(); index < len; index++) {
				if (goodsList.get(index).goodsItem.goodsId.equals(info.goodsId)) {
					goodsList.remove(index);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
		// When the last item was removed, page 1 is requested again so any remaining favourites
		// are reloaded.
		if (0 == goodsList.size()) {
			// 删除后列表空白，刷新列表
			loadFavorites(FIRST_PAGE);
		}
	}

	@Override
	public void onItemRemoved(Long goodsId) {
		// This callback opens the chef page for the given goods id.
		ContextTools.goToAboutChef(this, goodsId);
		StatisticsHelper.trackDevice("fav_to_chef");
	}

	@Override
	public void onAddSuccess(List<GoodsfavorNumInfo> list) {
		if (!ContextTools.isActivityFinishing(this)) {
			ContextTools.showBaseMessage(this, 0,
					getString(R.string.add_favor_toast_msg));
			showCountWarning(FavorService.getInstance(null).getFavorCount());
			updateEmptyState(FavorService.getInstance(null).getFavorCount());
			// Copies each returned favoriteNum onto every list entry with the same goodsId;
			// entries not in the list are ignored.
			int successSize = list.size();
			for (int i = 0; i < successSize; i++) {
				int size = goodsList.size();
				for (int j = 0; j < size; j++) {
					GoodsfavorNumInfo favorInfo = list.get(i);
					GoodsDetailInfo goodsDetailInfo = goodsList.get(j).goodsItem;
					if (favorInfo.goodsId.equals(goodsDetailInfo.goodsId)) {
						goodsDetailInfo.favoriteNum = favorInfo.favoriteNum;
					}
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRemoveFailed() {
	}

	@Override
	public void onItemEdited(int itemType, Long goodsId) {
		// This callback removes the goods from favourites; the list is updated in onRemoveSuccess.
		FavorService.getInstance(null).removeFavorGoods(goodsId, false, this);
	}

	@Override
	public void onFindFailed() {
		dismissProgress();
		stopRefreshing();
		isLoading = false;
	}

	@Override
	public void onItemDeleted(int itemType, Long goodsId) {
		// This callback opens the goods detail page for the id.
		ContextTools.goToGoodsDetail(this, goodsId, 2);
		StatisticsHelper.trackDevice("fav_to_item");
	}
	@Override
	public void onRefresh() {
		Logger.debug("WantEatActivity", "================onRefresh");
		loadFavorites(FIRST_PAGE);
	}

	@Override
	public void onLoadMore() {
		// Stops when the pages loaded cover every item, e.g. page 2 of size 10 with 20 items gives
		// 20 ≥ 20 and no request; with 25 items, page 3 is requested.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			stopRefreshing();
			return;
		}
		loadFavorites(pageInfo.currentPage + 1);
	}

	private void stopRefreshing() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		case R.id.actionbar_btn_home:
			ContextTools.goToMain(this);
			StatisticsHelper.trackDevice("fav_to_home");
			break;
		case R.id.btn_goto_top:
			animateGotoTop(false, 0, true);
			if (listView != null) {
				listView.setSelection(0);
			}
			break;
		case R.id.ui_awe_not_login:
			UiNavigator.popLogin(this, true, 3);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FavorService.getInstance(null).setHasNoLookFlag(false);
		hadLoggedIn = AccountService.getInstance(null).hasPassword();
		setContentView(R.layout.activity_want_eat);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// FavorService callbacks are cleared whenever the screen leaves the foreground.
		FavorService.getInstance(null).clearCallback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackPage();
		Logger.debug(
				"WantEatActivity",
				"=============onResume mIsFirstLoadData = "
						+ firstLoad
						+ " mHasLoginLastTime = "
						+ hadLoggedIn
						+ " AccountService.getAccountService(null).isLogin() = "
						+ AccountService.getInstance(null)
								.hasPassword());
		// Reloads on the first resume and whenever login state changed since the last resume, e.g.
		// after logging in from the not-logged-in view.
		if (firstLoad
				|| hadLoggedIn != AccountService.getInstance(null).hasPassword()) {
			FavorService.getInstance(null).findFavourList(true, 0, FIRST_PAGE, null);
			loadFavorites(FIRST_PAGE);
			updateLoginState();
		}
		hadLoggedIn = AccountService.getInstance(null).hasPassword();
		firstLoad = false;
		if (firstResume) {
			StatisticsHelper.trackDevice("fav");
		}
		firstResume = false;

		// Re-applies the stored button state without animation, since views may have changed while
		// paused.
		animateGotoTop(gotoTopVisible, lastScrollPosition, false);

		trackPage();
		EventTracker.INSTANCE.trackPage(this, PageType.FAVORITE, "");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The index of the last visible row; when it is smaller than before the list moved up and
		// the button is shown, and when it is larger the button is hidden.
		int currentPosition = firstVisibleItem + visibleItemCount - 1;
		if (lastScrollPosition > currentPosition) {
			animateGotoTop(true, currentPosition, true);
		} else if (lastScrollPosition < currentPosition) {// 向下
			animateGotoTop(false, currentPosition, true);
		}
		lastScrollPosition = currentPosition;

		// Auto-loading waits for an exact last-visible position: the last row while on page 1, or
		// the third row from the end on later pages, and never while a request is running.
		if ((isLoading)
				|| !((pageInfo.currentPage > FIRST_PAGE && (view
						.getLastVisiblePosition() == view.getCount() - 3) || (FIRST_PAGE == pageInfo.currentPage && view
						.getLastVisiblePosition() == view.getCount() - 1))))
			return;
		// Same end-of-data check as onLoadMore, so scrolling past the end sends no request.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			return;
		}
		loadFavorites(pageInfo.currentPage + 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// The button's frame animation runs while the list is idle and pauses during touch
			// scrolling, only when the button is shown.
			if (gotoTopButton.isShown()) {
				gotoTopAnimation.start();
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (gotoTopButton.isShown()) {
				gotoTopAnimation.stop();
			}
			break;
		}
	}
}
