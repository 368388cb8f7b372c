/*
 * Runs a keyword search for goods or home-chef shops and shows the paged results in an XListView,
 * with location, sort order and category added to each request. onCreate reads the search type and
 * a JSON KeywordsInfo from the intent extras. setupViews binds the views and, when a keyword came
 * in, starts a search through applySearch. restartSearch clears both result lists and
 * requestPage(1) sends a new query through ApiClient. appendGoods and appendShops add each page
 * and switch between the list and the empty view. Scroll callbacks drive next-page prefetch and a
 * go-to-top button, and FavorService callbacks keep favorite counts in the goods rows current.
 */
package com.dorsarex.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.GoodsListAdapter;
import com.dorsarex.adapter.OnItemOperateListener;
import com.dorsarex.adapter.PopupWindowItemAdapter;
import com.dorsarex.adapter.ShopSearchAdapter;
import com.dorsarex.adapter.ItemClickCallback;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.tracking.SourceType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.ClickGuard;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.model.Address;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.PopupWindowItem;
import com.dorsarex.model.SearchGoodsAndShopsParams;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.KeywordsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.model.homePageModel.ShopBo;
import com.dorsarex.service.AddressSelectionCallback;
import com.dorsarex.service.FavorCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSearchActivity extends AppBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, OnItemOperateListener, ItemClickCallback, AddressSelectionCallback,
		FavorCallback, XListViewLoadListener {
	View addressAndSortLayout = null;

	/**
	 * Visibility given to the address-and-sort row in food search. As set here it is GONE, so the
	 * row is hidden for both search types unless this value changes.
	 */
	int hiddenVisibility = View.GONE;
	XListView listView;
	/**
	 * Paging state read by onScroll and onLoadMore: another page exists while currentPage *
	 * pageSize < totalItem. For example, page 2 with size 20 and total 45 gives 40 < 45, so page 3
	 * is requested.
	 */
	PageInfo pageInfo = new PageInfo();
	/** 加载中标志 */
	boolean loading = false;
	/** the callback of the latest request; replies to older ones are dropped */
	ShopSearchCallback searchCallback = null;

	/**
	 * 首次加载未完成标志
	 */
	private boolean firstLoadPending = true;

	/** 家厨结果 */
	List<ShopBo> shopList = new ArrayList<ShopBo>();

	/** 商品结果 */
	List<HomeGoodsInfo> goodsList = new ArrayList<HomeGoodsInfo>();

	/** 适配器 */
	private BaseAdapter adapter = null;

	/** 取消按钮，清空按钮 */

	EditText searchInput;
	private Button cancelButton;
	View clearSearchView;

	/** 搜索关键字 */
	String keyword;
	/**
	 * Parsed from the intent JSON in onCreate. It supplies the initial keyword, and also the
	 * categoryId when the screen was opened from a category.
	 */
	KeywordsInfo keywordsInfo;
	private boolean keywordFlag = false;

	/** 首次进入标志 */
	private boolean firstResume = true;
	/** 搜索类型 */
	SearchGoodsAndShopsParams.SearchType searchType = SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH;

	/** 是否来源于分类 */
	private boolean fromCategory = false;

	// 无搜索结果界面
	private LinearLayout emptyLayout;
	private TextView emptyTextView;
	private ImageView emptyImageView;
	// 搜索类型
	private TextView searchTypeText;

	/** 回到顶部 */
	ImageButton gotoTopButton = null;
	/**
	 * Frame animation on the go-to-top button. It loops because setOneShot(false) is set, is
	 * started when the list goes idle and is stopped on touch scrolling.
	 */
	AnimationDrawable gotoTopAnimation = null;
	/**
	 * Read by updateGotoTop's non-animated path and by onResume to decide whether the button is
	 * restored as shown or hidden.
	 */
	boolean gotoTopShown = false;
	/** 回到顶部，是否显示的阈值 */
	int gotoTopThreshold = 10;

	/** 地址布局 */
	private View addressLayout = null;
	private TextView addressText = null;

	/** 排序布局 */
	private View sortTypeLayout = null;
	TextView sortTypeText = null;

	/** 类型排序气泡列表 */
	PopupWindow sortPopup = null;
	ArrayList<PopupWindowItem> sortItems = new ArrayList<PopupWindowItem>();
	/**
	 * 1-based index into sortItems, so code 1 selects item 0. It is null when no current address
	 * exists, and then neither the request nor the tracking string carries a sort value.
	 */
	Integer sortCode = 1;

	private Address selectedAddress = null;

	/**
	 * Makes onWindowFocusChanged post its delayed runnable only on the first focus gain.
	 */
	private boolean focusHandled = false;

	/**
	 * 绑定查看件布局
	 * 
	 * @param targetView
	 */
	private void bindViews(View targetView) {
		// Views are looked up on the activity content by id; the argument is not read.
		addressAndSortLayout = findViewById(R.id.lay_address_and_sort_type);

		addressLayout = findViewById(R.id.ui_ll_adastv_address);
		addressText = (TextView) findViewById(R.id.ui_tv_adastv_address);

		sortTypeLayout = findViewById(R.id.ui_ll_adastv_sort_type);
		sortTypeText = (TextView) findViewById(R.id.ui_tv_adastv_sort_type);

		addressLayout.setOnClickListener(this);

		// All four views above must be bound before refreshAddress runs, since it writes the
		// address text, the sort text and the sort layout's clickability.
		sortTypeLayout.setOnClickListener(this);
		// 加载地址名称
		refreshAddress();
	}

	/**
	 * 应用搜索
	 * 
	 * @param type
	 *            搜索类型
	 * @param inputKey
	 *            关键字
	 */
	void applySearch(SearchGoodsAndShopsParams.SearchType type, String inputKey) {
		// The adapter is swapped for the new type before the restart, so the results of the new
		// request are added to the list that the matching adapter displays.
		searchType = type;
		keyword = inputKey;
		searchInput.setText(keyword);
		updateSearchTypeView();
		restartSearch();
	}

	/** 是否积极搜索 */
	boolean isSearchActive = false;

	View.OnClickListener clickListener = new
			ShopSearchFocusListener(this);

	/**
	 * Clearing first matters: appendGoods and appendShops treat an empty list as a first batch,
	 * scroll it to the top and show the empty view when nothing is returned.
	 */
	final void restartSearch() {
		resetResults();
		requestPage(1);
	}

	/**
	 * Stops both the pull-to-refresh header and the load-more footer indicators.
	 */
	final void stopLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/** 跳转到顶部 */
	boolean gotoTopAnimating = false;
	/**
	 * Despite its name, holds the last visible position from the previous onScroll call; the next
	 * call compares it with the new one to tell the scroll direction.
	 */
	private int lastFirstVisible = 0;

	/**
	 * 更新回到顶部状态
	 * 
	 * @param up
	 *            是否向上
	 * @param firstVisibleItem
	 *            当前可见位置
	 * @param showAnimation
	 *            是否显示动画
	 */
	private void updateGotoTop(final boolean up, final int firstVisibleItem, final boolean showAnimation) {
		// The button exists only for food search; for any other type this method only sends
		// message 8.
		if (SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH == searchType) {
			if (showAnimation) {
				// While an animation is flagged as running, scroll events start no new one.
				if (!gotoTopAnimating) {
					// With the button hidden, the outer test passes and the inner one shows it
					// only when moving up past the threshold. With the button shown, moving down,
					// or moving up at or below the threshold, reaches the else branch and slides
					// it away.
					if ((up
						&& firstVisibleItem > gotoTopThreshold)
						|| !gotoTopButton.isShown()) {
						if (up
							&& !gotoTopButton.isShown()
							&& firstVisibleItem > gotoTopThreshold) {
							gotoTopAnimating = true;
							gotoTopButton.setVisibility(View.VISIBLE);
							// Slides in from 60 dp below over 300 ms. Message 7 is delayed by the
							// same 300 ms so that it follows the animation.
							ObjectAnimator.ofFloat(gotoTopButton, "translationY", ContextTools.dpToPx(DorsarexSellerApp.appContext, 60), 0).setDuration(300).start();
							uiHandler.sendEmptyMessageDelayed(7, 300);
						}
					} else {
						gotoTopAnimating = true;
						ObjectAnimator.ofFloat(gotoTopButton, "translationY", 0, ContextTools.dpToPx(DorsarexSellerApp.appContext, 60)).setDuration(300).start();
						uiHandler.sendEmptyMessageDelayed(8, 300);
					}
				}
			} else {
				// The non-animated path restores a state directly. onResume and
				// updateSearchTypeView use it.
				if (gotoTopShown) {
					gotoTopButton.setVisibility(View.VISIBLE);
					uiHandler.sendEmptyMessage(7);
				} else {
					uiHandler.sendEmptyMessage(8);
				}
			}
		} else {
			uiHandler.sendEmptyMessage(8);
		}
	}

	Handler uiHandler = new ShopSearchHandler(this);

	/**
	 * 搜索框回车监听
	 */
	private final TextView.OnEditorActionListener editorActionListener = new ShopSearchEditorActionListener(this);

	/**
	 * 设置视图
	 */
	private void setupViews() {
		// Keyboard changes on the root view are reported to ShopSearchKeyboardListener.
		ClickGuard.observeKeyboard(findViewById(R.id.root), new ShopSearchKeyboardListener(this));

		bindViews(null);

		listView = (XListView) findViewById(R.id.lv_ass_listview);

		searchInput = (EditText) findViewById(R.id.et_ass_search_content);
		cancelButton = (Button) findViewById(R.id.btn_ass_cancel);
		clearSearchView = findViewById(R.id.view_ass_search_content_clear);

		cancelButton.setOnClickListener(this);
		clearSearchView.setOnClickListener(this);

		// 键盘监听
		searchInput.setOnEditorActionListener(editorActionListener);
		// 输入监听
		searchInput.addTextChangedListener(new ShopSearchTextWatcher(this));

		// The listener registration makes pull-down call onRefresh and pull-up call onLoadMore;
		// the scroll listener feeds prefetch and the go-to-top logic.
		listView.setDivider(null);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setOnScrollListener(this);

		// 初始化空布局元素
		emptyLayout = (LinearLayout) findViewById(R.id.ll_ass_linearL);
		emptyTextView = (TextView) findViewById(R.id.tv_ass_tv);
		emptyImageView = (ImageView) findViewById(R.id.iv_ass_iv);
		searchTypeText = (TextView) findViewById(R.id.search_type);
		findViewById(R.id.ui_ll_search_type).setOnClickListener(new ShopSearchPopupClickListener(this));

		// 由其他页面转入
		if (getIntent() != null) {
			String keyword = null;
			SearchGoodsAndShopsParams.SearchType type = null;
			if (searchType != null) {
				type = searchType;
			}

			if (keywordsInfo != null && !TextUtils.isEmpty(keywordsInfo.keyword)) {
				keyword = keywordsInfo.keyword;
			}
			if (type != null && !TextUtils.isEmpty(keyword)) {
				applySearch(type, keyword);
				searchInput.setCursorVisible(false);
			} else {
				updateSearchTypeView();
			}
		} else {
			updateSearchTypeView();
		}
		searchInput.setOnClickListener(clickListener);

		// 跳到顶部
		gotoTopButton = (ImageButton) findViewById(R.id.btn_goto_top);
		gotoTopButton.setBackgroundResource(R.anim.anim_goto_top);
		gotoTopButton.setOnClickListener(this);
		gotoTopAnimation = (AnimationDrawable) gotoTopButton.getBackground();
		gotoTopAnimation.setOneShot(false);
	}

	/**
	 * 构建排序项
	 */
	private void buildSortPopup() {
		// This runs on every refreshAddress, so the items are cleared first to avoid duplicates.
		// The label is set only when sortCode falls within the list; for example, code 3 with two
		// names leaves the label unchanged.
		sortItems.clear();
		for (int i = 0; i < LocationService.getSortTypeNames().size(); i++) {
			PopupWindowItem item = new PopupWindowItem((String) LocationService.getSortTypeNames().get(i), null, null);
			sortItems.add(item);
		}
		if (sortCode - 1 < sortItems.size()) {
			sortTypeText.setText(sortItems.get(sortCode - 1).title);
		}

		ListView listView = new ListView(this);
		listView.setSelector(R.drawable.popupwindow_row_pressed);
		listView.setAdapter(new PopupWindowItemAdapter(this, sortItems));
		listView.setOnItemClickListener(new ShopSearchOrderItemClickListener(this));

		// The popup is 97 dp wide and sized to its rows. Being focusable, touchable and
		// outside-touchable with a background lets taps outside it dismiss it.
		sortPopup = new PopupWindow(listView, ContextTools.dpToPx(this, 97), ViewGroup.LayoutParams.WRAP_CONTENT, false);
		sortPopup.setFocusable(true);
		sortPopup.setTouchable(true);
		sortPopup.setOutsideTouchable(true);
		sortPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.fragment_home_popup_window_bg));
		sortPopup.setAnimationStyle(R.style.PopupWindowAnimation);
	}

	/**
	 * 刷新地址
	 */
	final void refreshAddress() {
		// The address is read fresh from LocationService on each call, including each onResume.
		Address address = LocationService.getInstance(null).getCurrentAddress();
		if (address != null) {
			// A sort code cleared earlier for lack of location returns to 1 once an address
			// exists.
			if (sortCode == null) {
				sortCode = 1;
			}
			addressText.setText(address.getDistrictOtherPoiInfoPoiNameInfo());
			buildSortPopup();
			sortTypeLayout.setClickable(true);
		} else {
			// Without an address the sort row is made unclickable, so its click handler, which
			// shows sortPopup, is not reached while sorting is off.
			sortCode = null;
			addressText.setText("无法获取位置信息");
			sortTypeText.setText("全国推荐");
			sortTypeLayout.setClickable(false);
		}
	}

	/**
	 * 请求指定页
	 * 
	 * @param page
	 *            页码
	 */
	void requestPage(final Integer page) {
		// While loading is true later pages are ignored; page 1 (a restart or pull-to-refresh)
		// starts over, and the reply to the request it replaces is dropped. The flag is set here
		// and has to be cleared when the request finishes, or no further page is ever requested.
		if (!loading || 1 == page) {
			loading = true;
			if (1 == page) {
				// Loading first page
				showProgress();
				// Builds the tracking string. For example, keyword "noodle" with sortCode 2 gives
				// "search_type=X,keyword=noodle,sort=2", where X is searchType.getValue(). With no
				// keyword and no address the values are empty: "keyword=,sort=".
				StringBuilder build = new StringBuilder();
				build.append("search_type=");
				build.append(searchType.getValue());
				build.append(',');

				build.append("keyword=");
				if (!TextUtils.isEmpty(keyword)) {
					build.append(keyword);
				}

				build.append(',');
				build.append("sort=");
				if (sortCode != null) {
					build.append(sortCode);
				}
				searchTrackInfo = build.toString();

				// The source and referrer are set before the page event; onResume sends both again
				// from the saved string.
				reportSearch();

				EventTracker.INSTANCE.trackPage(this.context, PageType.SEARCH_LIST, searchTrackInfo);
			}

			SearchGoodsAndShopsParams params = new SearchGoodsAndShopsParams();
			params.mCurrentPage = page;
			// 可以为空
			params.mSearchKeyword = keyword;
			params.mSearchType = searchType;

			// 排序字段
			if (sortCode == null) {
				params.mSortType = null;
			} else {
				params.mSortType = SearchGoodsAndShopsParams.SortType.createWithCode(sortCode);
			}

			// The category filter applies only when the screen came from a category and the parsed
			// info carries an id.
			if (fromCategory && keywordsInfo != null && keywordsInfo.categoryId != null) {
				params.mCategoryId = keywordsInfo.categoryId;
			}
			// Location is read when each page is requested, not only for page 1. Without an
			// address, zero coordinates are sent and the city fields stay unset.
			Address address = LocationService.getInstance(null).getCurrentAddress();
			if (address != null) {
				params.mLongitude = address.lng;
				params.mLatitude = address.lat;
				params.mCityCode = address.cityCode;
				params.mCity = address.city;
			} else {
				// 搜索要传过去，后段
				params.mLongitude = 0.0;
				params.mLatitude = 0.0;
			}

			ApiClient.indexSearchGoodsAndShops(this, params,
				searchCallback = new ShopSearchCallback(this, this));
		}
	}

	private String searchTrackInfo;

	private void reportSearch() {
		EventTracker.INSTANCE.setSource(SourceType.SEARCH);
		EventTracker.INSTANCE.setReferrer(searchTrackInfo);
	}

	/**
	 * 追加商品项
	 * 
	 * @param items
	 *            商品项
	 */
	final void appendGoods(List<GoodsDetailInfo> items) {
		// isEmpty is taken before anything is added. An empty later page therefore leaves the
		// existing rows alone, and only an empty first batch shows the empty view.
		boolean isEmpty = goodsList.isEmpty();
		if (items == null || items.isEmpty()) {
			if (isEmpty) {
				showEmptyView();
			}
		} else {
			showResultList();
			// Each goods record is wrapped as a middle-sized goods row so that GoodsListAdapter
			// can render it.
			for (int i = 0; i < items.size(); i++) {
				// 构造结果项
				HomeGoodsInfo item = new HomeGoodsInfo();
				item.goodsItem = items.get(i);
				item.itemType = HomeItemType.ITEM_GOODS_MIDDLE.getCode();
				goodsList.add(item);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// 有一些动作无法触发onScroll,需要处理这种情况
			if (isEmpty) {
				listView.setSelection(0);
			}
		}
	}

	/**
	 * 追加家厨
	 * 
	 * @param items
	 */
	void appendShops(List<ShopBo> items) {
		// Same flow as appendGoods, but shops are added to shopList as they are.
		boolean isEmpty = shopList.isEmpty();
		if (items == null || items.isEmpty()) {
			if (isEmpty) {
				showEmptyView();
			}
		} else {
			showResultList();
			for (int i = 0; i < items.size(); i++) {
				shopList.add(items.get(i));
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// 有一些动作无法触发onScroll,需要处理这种情况
			if (isEmpty) {
				listView.setSelection(0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_search);

		// 获得传入的参数
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The search type comes from an integer code; without one it stays FOOD_SEARCH.
				// The keyword extra is then read under a key chosen by that type.
				Integer type = (Integer) bundle.get("key_intent_type_search");
				if (type != null) {
					searchType = SearchGoodsAndShopsParams.SearchType.createWithCode(type);
				}
				String keyword = null;
				// Decides whether requestPage sends keywordsInfo.categoryId.
				fromCategory = (Boolean) bundle.get("key_intent_from_category");
				switch (searchType) {
				// 商品搜索
				case FOOD_SEARCH:
					keyword = (String) bundle.get("key_intent_food_search");
					if (!TextUtils.isEmpty(keyword)) {
						keywordsInfo = JSON.parseObject(keyword, KeywordsInfo.class);
					}
					break;
				case SHOP_SEARCH:
					keyword = (String) bundle.get("key_intent_chef_search");
					if (!TextUtils.isEmpty(keyword)) {
						keywordsInfo = JSON.parseObject(keyword, KeywordsInfo.class);
					}
					break;
				default:
					break;
				}
				Logger.debug("ShopSearchActivity", "===========mInputKeyword = " + JSON.toJSONString(keywordsInfo) + " mSearchType = " + searchType);
			}
		}
		// 初始化视图
		setupViews();

		// Runs after setupViews so addressText is bound. The activity is passed to
		// requestLocation, and it implements AddressSelectionCallback.
		Address address = LocationService.getInstance(null).getCurrentAddress();
		if (address == null) {
			addressText.setText("无法获取位置信息");
			// 请求定位
			LocationService.getInstance(null).requestLocation(this, true, true);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the location service and drops favor callbacks so neither keeps calling into
		// this finished screen.
		super.onDestroy();
		LocationService.getInstance(null).release();
		FavorService.getInstance(null).clearCallback();
	}

	/**
	 * 显示空位图
	 */
	public void showEmptyView() {
		// Text and image are chosen by search type. The -1 sentinel keeps the previous text for
		// any other type, and both views are then made visible.
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);

		// 初始化默认值
		int textId = -1;

		if (searchType == SearchGoodsAndShopsParams.SearchType.SHOP_SEARCH) {
			textId = R.string.activity_shop_search_no_tesults2;
			emptyImageView.setBackgroundResource(R.drawable.no_search_results2);
		} else if (searchType == SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH) {
			textId = R.string.activity_shop_search_no_tesults4;
			emptyImageView.setBackgroundResource(R.drawable.no_search_results3);
		}
		if (textId != -1) {
			emptyTextView.setText(textId);
		}
		emptyTextView.setVisibility(View.VISIBLE);
		emptyImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * 清除搜索框中的文本
	 */
	public void clearSearchText() {
		searchInput.setText("");
	}

	/**
	 * 重置搜索结果
	 */
	public void resetResults() {
		// Stale list positions are avoided by notifying the adapter after the clear. The empty
		// layout is shown with its text and image hidden, so the area stays blank until the
		// request answers.
		emptyImageView.setBackgroundResource(R.drawable.no_search_results1);

		shopList.clear();
		goodsList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.GONE);
		emptyImageView.setVisibility(View.GONE);
	}

	/**
	 * 显示结果列表
	 */
	public void showResultList() {
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens when no view has focus, because the window token comes from the focused
		// view.
		View v = this.getCurrentFocus();
		if (v != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
		}
	}

	/**
	 * 更新搜索类型视图
	 */
	public void updateSearchTypeView() {

		// Only the list for the active type is kept; the other is cleared. The adapter is attached
		// only when the type is one of the two handled here.
		int textId = -1;
		if (searchType == SearchGoodsAndShopsParams.SearchType.SHOP_SEARCH) {
			// Shop search has no go-to-top button, so it is hidden without animation.
			updateGotoTop(false, 0, false);
			listView.setDividerHeight(0);
			addressAndSortLayout.setVisibility(View.GONE);
			goodsList.clear();

			adapter = new ShopSearchAdapter(ShopSearchActivity.this, shopList);
			((ShopSearchAdapter) adapter).setOnItemClickListener(this);
			searchInput.setHint("搜索家厨名");
			textId = R.string.sichu;
		} else if (searchType == SearchGoodsAndShopsParams.SearchType.FOOD_SEARCH) {
			listView.setDividerHeight(ContextTools.dpToPx(this, 8));
			addressAndSortLayout.setVisibility(hiddenVisibility);
			shopList.clear();
			searchInput.setHint("搜索美食名");
			adapter = new GoodsListAdapter(ShopSearchActivity.this, goodsList, this, null, AdapterViewType.ADAPTER_SEARCH_GOODS);
			textId = R.string.meishi;
		}
		if (textId != -1) {
			searchTypeText.setText(textId);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: the previous last position is 15 and positions 3 to 14 are now visible. The new
		// last position 14 < 15 means upward scrolling, so updateGotoTop(true, 14, true) runs and,
		// past the threshold of 10, can reveal the button.
		int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		if (lastFirstVisible > lastVisibleItem) {
			// 向上
			updateGotoTop(true, lastVisibleItem, true);
		} else if (lastFirstVisible < lastVisibleItem) {
			// 向下
			updateGotoTop(false, lastVisibleItem, true);
		}
		lastFirstVisible = lastVisibleItem;

		// 向下预加载逻辑
		if (!loading) {
			if (pageInfo.currentPage > 1) {
				if (view.getLastVisiblePosition() == view.getCount() - 3) {
					// 加载下一页
					if (pageInfo.currentPage * pageInfo.pageSize < pageInfo.totalItem) {
						requestPage(pageInfo.currentPage + 1);
					}
				}
			} else if (1 == pageInfo.currentPage) {
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					// 加载下一页
					if (pageInfo.currentPage * pageInfo.pageSize < pageInfo.totalItem) {
						requestPage(pageInfo.currentPage + 1);
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The go-to-top frame animation runs only while the list is idle and stops once the user
		// touches it to scroll.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 静止状态
			if (gotoTopButton.isShown()) {
				gotoTopAnimation.start();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 滚动状态
			if (gotoTopButton.isShown()) {
				gotoTopAnimation.stop();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// 滚动状态
			break;
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.debug("ShopSearchActivity", "==============onWindowFocusChanged hasFocus = " + hasFocus);
		// Posts ShopSearchSoftInputRunnable after 100 ms, once, on the first focus gain.
		if (!focusHandled && hasFocus) {
			focusHandled = true;
			final Handler handler = new Handler();
			handler.postDelayed(new ShopSearchSoftInputRunnable(this), 100);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 上报数据
		if (!TextUtils.isEmpty(searchTrackInfo)) {
			reportSearch();
			EventTracker.INSTANCE.trackPage(this.context, PageType.SEARCH_LIST, searchTrackInfo);
		}
		if (firstResume) {
			StatisticsHelper.trackDevice("search");
		}
		firstResume = false;

		// The address and sort state are refreshed on each resume, then the go-to-top button is
		// restored without animation.
		refreshAddress();
		updateGotoTop(gotoTopShown, lastFirstVisible, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ass_cancel:
			// With an active search that has text or results, cancel only hides the keyboard;
			// otherwise it closes the screen.
			if (isSearchActive
				&& (!TextUtils.isEmpty(searchInput.getText().toString()) || (adapter != null && adapter.getCount() > 0))) {
				hideKeyboard();
			} else {
				this.finish();
			}
			break;
		case R.id.view_ass_search_content_clear:
			clearSearchText();
			break;
		case R.id.ui_ll_adastv_address:
			ContextTools.goToSettingAddress(this,
				LocationService.getInstance(null).getCity());
			break;
		case R.id.ui_ll_adastv_sort_type:
			// Drops the sort popup 10 dp right of and 4 dp above the row's bottom edge.
			sortPopup.showAsDropDown(view,
				ContextTools.dpToPx(this, 10),
				ContextTools.dpToPx(this, -4));
			break;
		case R.id.btn_goto_top: {
			// Moving "down" takes the hide branch when the button is shown, then the list jumps to
			// the first row.
			updateGotoTop(false, 0, true);
			if (listView != null) {
				listView.setSelection(0);
			}
		}
			break;
		}
	}

	@Override
	public void onItemClick(int position) {
		// The position indexes shopList directly, so the adapter's positions must match this list.
		ShopBo item = shopList.get(position);
		ContextTools.backToChefMenu(this, item.shopId, null, false);
		StatisticsHelper.trackDevice("search_to_menu");
	}

	@Override
	public void onItemDeleted(int adapterType, Long goodsId) {
		// Opens the goods detail screen and logs the jump.
		ContextTools.goToGoodsDetail(this, goodsId, 9);
		StatisticsHelper.trackDevice("search_to_item");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 地址选择结果保存
			if (requestCode == 100) {
				final String value = data.getStringExtra("value");
				if (value != null) {
					selectedAddress = JSON.parseObject(value, BuyerAddress.class);
					if (selectedAddress != null) {
						addressText.setText(selectedAddress.getDistrictOtherPoiInfoPoiNameInfo());
					}
					requestPage(1);
				}
			}
		}
	}

	@Override
	public void onItemSelected(int type, Long goodsId) {
		// Removes the goods id from favorites with this activity as callback.
		FavorService.getInstance(null).removeFavorGoods(goodsId, false, this);
	}

	@Override
	public void onItemRangeSelected(int type, Long goodsId, Long shopId) {
		// Wraps the one goods and shop pair in a single-item list for the batch favor call.
		List<Map<String, Object>> params = new ArrayList<Map<String, Object>>(1);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("goodsId", goodsId);
		param.put("shopId", shopId);
		params.add(param);
		FavorService.getInstance(null).addFavorGoodsList(params, false, this);
	}

	@Override
	public void onAddressSelected(Address address) {
		// Ignored while the activity is finishing; otherwise handler messages 2 and 5 are sent and
		// a token report is made.
		if (!ContextTools.isActivityFinishing(this)) {
			Logger.debug("ShopSearchActivity", "================onLocationChanged");
			uiHandler.sendEmptyMessage(2);
			uiHandler.obtainMessage(5).sendToTarget();
			OrderUiUtils.reportToken();
		}
	}

	@Override
	public void onFindSuccess(GoodsListInfo result) {

	}

	@Override
	public void onRemoveSuccess(GoodsfavorNumInfo result) {
		// 只改收藏数，未改记录，故不用改adapter
		// 通知适配器刷新
		if (adapter != null) {
			// Redraws rows so that the favorite counts are shown again.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemRemoved(Long goodsId) {

	}

	@Override
	public void onFindFailed() {

	}

	@Override
	public void onRemoveFailed() {

	}

	@Override
	public void onAddSuccess(List<GoodsfavorNumInfo> result) {
		// Each returned count is copied into every goods row with an equal goodsId, checking all
		// pairs. The first result is then passed to updateFavoriteNum.
		if (!ContextTools.isActivityFinishing(this)) {
			ContextTools.showBaseMessage(this, 0, getString(R.string.add_favor_toast_msg));
			// 对比数据
			int outCount = result.size();
			for (int outIndex = 0; outIndex < outCount; outIndex++) {
				int inCount = goodsList.size();
				for (int inIndex = 0; inIndex < inCount; inIndex++) {
					GoodsfavorNumInfo outInfo = result.get(outIndex);
					GoodsDetailInfo inInfo = goodsList.get(inIndex).goodsItem;
					Logger.debug("ShopSearchActivity", "==============onAddFavorSuccess outInfo = " + JSON.toJSONString(outInfo) + " inInfo = " + JSON.toJSONString(inInfo));
					if (outInfo.goodsId.equals(inInfo.goodsId)) {
						inInfo.favoriteNum = outInfo.favoriteNum;
					}
				}
			}
			// 更新收藏数
			OrderUiUtils.updateFavoriteNum(goodsList, listView, result.get(0));
		}
	}

	@Override
	public void onAddFailed() {
	}

	@Override
	public void onItemEdited(int position, Long itemId) {
		// 未跳转，不用处理
	}

	@Override
	public void onRequestStart() {
		// Handler message 1 is sent only while the activity is not finishing.
		Logger.debug("ShopSearchActivity", "================onProgressShow");
		if (!ContextTools.isActivityFinishing(this)) {
			uiHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public boolean isCancelled() {
		Logger.debug("ShopSearchActivity", "================isProgressShow");
		// Answers from whether the progress dialog is currently showing.
		return (progressDialog != null && progressDialog.isShowing());
	}

	@Override
	public void onRequestEnd() {
		Logger.debug("ShopSearchActivity", "================onLocationTimeout");

		if (!ContextTools.isActivityFinishing(this)) {
			// Handler message 3 is sent only while the activity is not finishing.
			uiHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onRefresh() {
		// A location request is made when no address exists, but page 1 is requested at once
		// either way and falls back to zero coordinates.
		Address address = LocationService.getInstance(null).getCurrentAddress();
		if (address == null) {
			Logger.debug("ShopSearchActivity", "=================onRefresh getCurrentLocal");
			LocationService.getInstance(null).requestLocation(this, true, true);
		}
		requestPage(1);
	}

	@Override
	public void onLoadMore() {
		// Example: page 3, size 20, total 60 gives 60 >= 60, so the indicators stop instead of
		// requesting page 4.
		if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
			stopLoadMore();
		} else {
			requestPage(this.pageInfo.currentPage + 1);
		}
	}

}
