/*
 * Shows a paged list of goods for one category, with a category tab bar, a buyer-address line, a
 * sort popup, pull-to-refresh and load-more, a back-to-top button, and favorite add and remove.
 * onCreate parses the launch intent into initInfo, categoryId and sortType, builds the views, and
 * asks LocationService for a location. Location and favorite replies come back through the
 * callback methods below, and several of them post numbered messages to CategoryBrowseHandler.
 * Goods requests go out through loadGoodsPage, which records the newest CategoryGoodsCallback. The
 * activity, the handler and those helper classes share goodsList, pageInfo, loadingGoods,
 * categoryId and sortType.
 */
package com.dorsarex.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.AlbumDetailListener;
import com.dorsarex.adapter.GoodsListAdapter;
import com.dorsarex.adapter.OnItemOperateListener;
import com.dorsarex.adapter.PopupWindowItemAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.tracking.SourceType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.model.Address;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.PopupWindowItem;
import com.dorsarex.model.SearchGoodsAndShopsParams;
import com.dorsarex.model.homePageModel.AlbumDetailInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.service.AddressSelectionCallback;
import com.dorsarex.service.FavorCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CategoriesExpandTabView;
import com.dorsarex.widget.CategorySelectListener;
import com.dorsarex.widget.CustomCategoryBrowseCategorySelect;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;
import com.dorsarex.widget.XListViewPullListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity implements the list-scroll, adapter, address, favorite, category and pull listeners
 * itself, so it passes `this` to GoodsListAdapter, FavorService, LocationService and XListView
 * instead of creating separate listener objects.
 */
public class CategoryBrowseActivity extends AppBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, AlbumDetailListener, OnItemOperateListener, AddressSelectionCallback, FavorCallback, CategorySelectListener, XListViewLoadListener, XListViewPullListener{

    //XListView有关变量
    XListView listView = null;
    private View topBar = null;
    private View favourTip = null;
    private View searchButton = null;

    private GoodsListAdapter goodsAdapter = null;
    /**
     * The same list object is handed to GoodsListAdapter, so changes made here only appear after
     * notifyDataSetChanged.
     */
    List<HomeGoodsInfo> goodsList = new ArrayList<HomeGoodsInfo>();

    //从跳转的intent传递来的参数
    Long categoryId = null;
    private String cachedLabel = null;
    /**
     * currentPage times pageSize is compared with totalItem to decide whether another page exists.
     * For example, page 2 of size 10 with 25 items gives 20 < 25, so page 3 is requested. Page 3
     * gives 30 >= 25, so loading stops.
     */
    PageInfo pageInfo = new PageInfo();
    /**
     * Set to true when a request starts. While it is true, onScroll starts no prefetch and
     * loadGoodsPage ignores every page except 1.
     */
    boolean loadingGoods = false;
    /** the callback of the latest request; replies to older ones are dropped */
    CategoryGoodsCallback goodsCallback = null;
    /**
     * Rebuilt on each page-1 request. For example, category 12 with sort 2 gives
     * "category_id=12,sort=2". A null category or sort leaves that value empty after the '='.
     */
    private String queryParams;//category_id=***,sort=***

    /**
     * Filled from the result of request code 100. Its city name is passed when the address
     * settings screen is opened.
     */
    private Address buyerAddress = null;	//从地址页面返回的地址

    private boolean firstResume = true;

    private CategoryBrowseInitInfo initInfo = null;   // 分类抬头
    private CategoriesExpandTabView categoryTab = null;	//ActionBar上的分类列表
    private View addressLayout = null;  //地址的容器
    private TextView addressText = null;   //买家地址
    private View sortLayout = null;	//排序的容器
    TextView sortText = null;	//排序类型的文字
    PopupWindow sortPopup = null;
    ArrayList<PopupWindowItem> sortItems = new ArrayList<PopupWindowItem>();
    /**
     * 1-based index into sortItems, so 1 selects the first sort name. refreshAddress sets it to
     * null when no current address exists.
     */
    Integer sortType = 1;

    //分类选择列表
    CustomCategoryBrowseCategorySelect categorySelect = null;

    private Animation favourAnimation = null;
    boolean favourAnimating = false;

    /** 回到顶部按钮相关 **/
    ImageButton topButton = null;
    AnimationDrawable topButtonAnimation = null;
    boolean topButtonVisible = false;
	/**
	 * Holds the index of the last visible row from the previous onScroll call, which gives the
	 * scroll direction.
	 */
	private int lastScrollPosition = 0;
	boolean topButtonAnimating = false;
	/**
	 * The back-to-top button only appears once the last visible row index passes this value.
	 */
	int scrollThreshold = 10;
	/** 回到顶部按钮相关区结束 **/



	Handler handler = new CategoryBrowseHandler(this);

	/**
	 * Uses a top margin of 86dp when there are no sub-categories, or only a single "全部" entry.
	 * Otherwise it uses 126dp, which leaves 40dp for the category select row. The list's show
	 * listener is registered only in the second case. Requires listView to be bound already.
	 */
	void updateListMargin(CategoryBrowseInitInfo initInfo2){
	    FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) listView.getLayoutParams();
	        if(initInfo2 == null || initInfo2.category == null || initInfo2.category.categories == null ||
	                initInfo2.category.categories.size() == 0 ||
	                (initInfo2.category.categories.size() == 1 && initInfo2.category.categories.get(0).name.equals("全部"))){
	            layoutParams.setMargins(0, ContextTools.dpToPx(this, 86), 0, 0);
	            listView.setLayoutParams(layoutParams);
	            listView.setOnAnimationShowListener(null);
	        }else{
	            layoutParams.setMargins(0, ContextTools.dpToPx(this, 126), 0, 0);
	            listView.setLayoutParams(layoutParams);
	            listView.setOnAnimationShowListener(this);
	        }
	    }

	void loadGoodsPage(Integer page){
        // Only one request runs at a time. While loadingGoods is true, later pages are dropped;
        // page 1 starts over, and the reply to the request it replaces is dropped.
        if(!this.loadingGoods || 1 == page){
            // Set before the request is sent, so that a scroll event during the call cannot queue
            // a second page.
            this.loadingGoods = true;
            // Only a fresh first page shows the progress dialog, rebuilds queryParams and reports
            // a page view. Later pages reuse the existing query.
            if(1 == page){
                this.showProgress();

                StringBuilder sb = new StringBuilder();
                sb.append("category_id=");
                if(this.categoryId != null)
                    sb.append(this.categoryId.longValue());
                sb.append(',');
                sb.append("sort=");
                if(this.sortType != null)
                    sb.append(this.sortType);

                this.queryParams = sb.toString();
                trackCategoryPage();
                EventTracker.INSTANCE.trackPage(context, PageType.CATEGORY_LIST, queryParams);
            }

            // Asks for 10 goods per page near the current LocationService address. The new
            // callback is assigned inside the argument list, so goodsCallback always refers to the
            // request that was just sent.
            ApiClient.getGoodsListInCategory(this, LocationService.getInstance(null).getCurrentAddress(), 10,
                    page, this.sortType, this.categoryId,
                    goodsCallback = new CategoryGoodsCallback(this, this));
        }
    }

	//更新是否显示回到顶部
	private void updateTopButton(boolean isScrollDown, int firstVisibleItem, boolean isScrolling){
	    // While scrolling, any call that arrives during a running slide animation is ignored. This
	    // stops show and hide animations from overlapping.
	    if(isScrolling){
	        if(topButtonAnimating) return;

	        // isScrollDown is true when the last visible index fell since the previous call. The
	        // button is shown only when the list moves that way past scrollThreshold while the
	        // button is hidden. A visible button slides out in every other case, including the tap
	        // on the button itself.
	        if((isScrollDown && firstVisibleItem > scrollThreshold) || !topButton.isShown()){
	            if(isScrollDown && !topButton.isShown() && (firstVisibleItem > scrollThreshold)){
	                topButtonAnimating = true;
	                topButton.setVisibility(View.VISIBLE);
	                // Slides the button up from 60dp below into place. Message 7 is posted after
	                // the same 300 ms, so it arrives when the slide ends.
	                ObjectAnimator.ofFloat(topButton, "translationY",
	                    ContextTools.dpToPx(DorsarexSellerApp.appContext, 60), 0).setDuration(300).start();
	                // 显示动画结束
	                handler.sendEmptyMessageDelayed(7,300);
	            }
	        }else{
	            topButtonAnimating = true;
	            // Slides the button 60dp down out of view, and posts message 8 after the 300 ms
	            // slide.
	            ObjectAnimator.ofFloat(topButton, "translationY",
	                0, ContextTools.dpToPx(DorsarexSellerApp.appContext, 60)).setDuration(300).start();
	            // 隐藏动画结束
	            handler.sendEmptyMessageDelayed(8,300);
	        }
	    }else{
	        // When not scrolling, as after onResume, no slide runs. The stored topButtonVisible
	        // state is applied at once by posting 7 or 8 immediately.
	        if(topButtonVisible){
	            topButton.setVisibility(View.VISIBLE);
	            handler.sendEmptyMessage(7);
	        }else{
	            handler.sendEmptyMessage(8);
	        }
	    }
	}

	// 获得初始化参数后的UI处理，顶部栏动画及列表上边距
	private void updateListMarginAnimated(CategoryBrowseInitInfo initInfo2){
	    FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) listView.getLayoutParams();
	    FrameLayout.LayoutParams layoutParams2 = (android.widget.FrameLayout.LayoutParams) listView.getLayoutParams();
	    if(initInfo2 == null || initInfo2.category == null || initInfo2.category.categories == null ||
	            initInfo2.category.categories.size() == 0 ||
	            (initInfo2.category.categories.size() == 1 && initInfo2.category.categories.get(0).name.equals("全部"))){
	        if(!listView.isShow()){
	            ObjectAnimator.ofFloat(topBar, "translationY",
	                    -AppConfig.barHeight, 0).setDuration(300).start();
	        }
	        layoutParams.setMargins(0, ContextTools.dpToPx(this, 86), 0, 0);
	        listView.setLayoutParams(layoutParams);
	        listView.setOnAnimationShowListener(null);
	    }else{
	        if(!listView.isShow()){
	            ObjectAnimator.ofFloat(topBar, "translationY",
	                    -AppConfig.barHeight, 0).setDuration(300).start();
	        }
	        layoutParams.setMargins(0, ContextTools.dpToPx(this, 126), 0, 0);
	        listView.setLayoutParams(layoutParams);
	        listView.setOnAnimationShowListener(this);
	    }
	}

	// 开启关闭收藏提示
	private void updateFavourTip(){
	    // The tip in the action bar stays visible while FavorService reports its no-look flag.
	    // Called on pause, on resume and after each favorite add or remove.
	    if (FavorService.getInstance(null).getHasNoLookFlag()) {
	        favourTip.setVisibility(View.VISIBLE);
	    } else {
	        favourTip.setVisibility(View.INVISIBLE);
	    }
	}

	// 初始化控件
	private void initViews(){
		//分类选择列表
        this.categorySelect = (CustomCategoryBrowseCategorySelect)this.findViewById(R.id.cus_category_select);
        // categorySelect reports picks back to onCategoryPicked.
        this.categorySelect.setOnCategorySelectListener(this);

		this.favourTip = this.findViewById(R.id.actionbar_favour_tip);

		this.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);

		this.searchButton = this.findViewById(R.id.actionbar_btn_search);
		this.searchButton.setOnClickListener(this);

		this.categoryTab = (CategoriesExpandTabView)this.findViewById(R.id.actionbar_cetv_category);

		// The list must be bound before updateListMargin below, because that method reads the
		// list's layout params.
		this.listView = (XListView)this.findViewById(R.id.category_list);
        this.listView.onPullStart();
		this.listView.setXListViewListener(this);
        this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
        this.listView.setHeaderDividersEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        // Row taps go to CategoryBrowseItemClickListener, and scroll events come back to onScroll
        // and onScrollStateChanged.
        this.listView.setOnItemClickListener(new CategoryBrowseItemClickListener(this));
        this.listView.setOnScrollListener(this);

        //buyer address
        this.initAddressViews();

        //调整ListView的上边距
        this.updateListMargin(this.initInfo);

        //回到顶部按钮
        this.topBar = this.findViewById(R.id.lay_top);
        topButton = (ImageButton)findViewById(R.id.btn_goto_top);
        // Setting the animation resource as the background makes getBackground return an
        // AnimationDrawable, which the cast below depends on. setOneShot(false) makes it loop
        // until onScrollStateChanged stops it.
        topButton.setBackgroundResource(R.anim.anim_goto_top);
        topButton.setOnClickListener(this);
        topButtonAnimation = (AnimationDrawable)topButton.getBackground();
        topButtonAnimation.setOneShot(false);
	}

	/**
	 * Creates the adapter over goodsList on the first call only. Later calls just make the list
	 * visible and redraw it. Package-visible, so other classes in this package can call it.
	 */
	final void refreshGoodsList() {
		if (this.goodsAdapter == null) {
			this.goodsAdapter = new GoodsListAdapter(this, this.goodsList, this, this, AdapterViewType.ADAPTER_CATEGORY_TYPE);
			this.listView.setAdapter(this.goodsAdapter);
			Logger.debug("CategoryBrowseActivity", "-----------------------------------3");
		}
		if(!listView.isShown()){
			listView.setVisibility(View.VISIBLE);
		}
		this.goodsAdapter.notifyDataSetChanged();
		Logger.debug("CategoryBrowseActivity", "-----------------------------------4");
	}

	// listView停下动画（停止刷新）
	final void finishLoading(){
        // Stops both the footer load-more indicator and the header refresh indicator, because
        // either one may have started the request.
        this.listView.stopLoadMore();
        this.listView.stopRefresh();
    }

	private void trackCategoryPage(){
        // Sets the source and referrer that accompany the CATEGORY_LIST page report. It is called
        // just before each trackPage call in this class.
        EventTracker.INSTANCE.setSource(SourceType.CATEGORY);
        EventTracker.INSTANCE.setReferrer(this.queryParams);
    }

	// 1、买家位置选择 2、按距离排序
    private void initAddressViews(){
        this.addressLayout = (View)this.findViewById(R.id.ui_ll_adastv_address);
        this.addressText = (TextView)this.findViewById(R.id.ui_tv_adastv_address);
        this.sortLayout = (View)this.findViewById(R.id.ui_ll_adastv_sort_type);
        this.sortText = (TextView)this.findViewById(R.id.ui_tv_adastv_sort_type);

        this.addressLayout.setOnClickListener(this);
        this.sortLayout.setOnClickListener(this);

        this.initSortPopup();
    }

    /**
     * Rebuilds the sort names from LocationService.getSortTypeNames each time it is called, so
     * refreshAddress also gets a new ListView and a new PopupWindow.
     */
    private void initSortPopup(){
        this.sortItems.clear();
        for (int n = 0; n < LocationService.getSortTypeNames().size(); n++){
        	PopupWindowItem pwi = new PopupWindowItem((String) LocationService.getSortTypeNames().get(n), null, null);
        	this.sortItems.add(pwi);
        }

        // With sortType 2 and three names, the label shows the second name. A sortType past the
        // end of the list leaves the label as it was.
        if(this.sortType != null && (this.sortType - 1) < this.sortItems.size()){
        	this.sortText.setText(this.sortItems.get(this.sortType - 1).title);
        }

        //init popup item
        ListView sortLayout = new ListView(this);
        sortLayout.setDivider(null);
        sortLayout.setSelector(R.drawable.popupwindow_row_pressed);
        PopupWindowItemAdapter sortAdapter = new PopupWindowItemAdapter(this, this.sortItems);
        sortLayout.setAdapter(sortAdapter);
        sortLayout.setOnItemClickListener(new CategoryOrderItemClickListener(this));

        // The popup is 97dp wide and as tall as its rows. Focusable plus outside-touchable with a
        // background drawable lets a tap outside it dismiss it.
        this.sortPopup = new PopupWindow(sortLayout, ContextTools.dpToPx(this, 97), FrameLayout.LayoutParams.WRAP_CONTENT, false);
        this.sortPopup.setFocusable(true);
        this.sortPopup.setTouchable(true);
        this.sortPopup.setOutsideTouchable(true);
        this.sortPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.fragment_home_popup_window_bg));
        this.sortPopup.setAnimationStyle(R.style.PopupWindowAnimation);
    }

    // 刷新位置排序的选择窗口
    final void refreshAddress(){
    	// With an address, the sort order defaults to 1 and the sort popup becomes clickable.
    	// Without one, sortType becomes null, so loadGoodsPage sends no sort value, and the sort
    	// control is disabled under a fixed label.
    	Address address = LocationService.getInstance(null).getCurrentAddress();
    	if(address != null){
    		if(this.sortType == null){
    			this.sortType = 1;
    		}
    		this.addressText.setText(address.getDistrictOtherPoiInfoPoiNameInfo());
    		this.initSortPopup();

    		this.sortLayout.setClickable(true);
    	}else{
    		this.sortType = null;
    		this.addressText.setText("无法获取位置信息");
    		this.sortText.setText("全国推荐");

    		this.sortLayout.setClickable(false);
    	}
    }

    /** 功能实现方法 */

    /** GoodsListAdapter回调方法 */
    @Override
    public void onFindFailed(){
    }
    @Override
    public void onItemRemoved(Long shopId){
        StatisticsHelper.trackDevice("cat_to_chef");
        ContextTools.goToAboutChef(this, shopId);
    }
    @Override
    public void onItemSelected(int position, Long goodsId){
        // Removes goodsId from favorites with this activity as the callback, so the reply arrives
        // at onRemoveSuccess or onRemoveFailed.
        FavorService.getInstance(null).removeFavorGoods(goodsId, false, this);
    }
    @Override
    public void onItemRangeSelected(int fromPosition, Long goodsId, Long shopId){
        // Wraps the single goodsId and shopId pair in a one-entry list of maps, which is the shape
        // addFavorGoodsList takes. The reply arrives at onAddSuccess or onAddFailed.
        List<Map<String, Object>> addDatas = new ArrayList<Map<String, Object>>(1);
        Map<String,Object> goodsFavorInfo = new HashMap<String, Object>();
        goodsFavorInfo.put("goodsId", goodsId);
        goodsFavorInfo.put("shopId",shopId);
        addDatas.add(goodsFavorInfo);
        FavorService.getInstance(null).addFavorGoodsList(addDatas, false, this);
    }
    @Override
    public void onItemEdited(int position, Long id){
    }
    @Override
    public void onItemDeleted(int position, Long id){
        // Opens goods detail for id with the current categoryId, then records two statistics keyed
        // by that categoryId.
        ContextTools.goToGoodsDetailWithCategory(this, id, 1, this.categoryId);
        StatisticsHelper.trackCityEvent("cat_to_item",this.categoryId.toString());
        StatisticsHelper.trackItemClick(this.categoryId.toString());
    }

     // 地址选择回   位置改变
    @Override
    public void onRequestStart() {
        Logger.debug("CategoryBrowseActivity", "================onProgressShow");
        // Messages are posted only while the activity is not finishing, so the handler does not
        // touch views that are being torn down.
        if(ContextTools.isActivityFinishing(this)){
        } else{
            this.handler.sendEmptyMessage(1);
        }
    }
    @Override
    public boolean isCancelled() {
        Logger.debug("CategoryBrowseActivity", "================isProgressShow");
        // Reports true while the inherited progressDialog is showing.
        return progressDialog != null && progressDialog.isShowing();
    }
    @Override
    public void onRequestEnd() {
        Logger.debug("CategoryBrowseActivity", "================onLocationTimeout");
        if(ContextTools.isActivityFinishing(this)){
        } else {
            // Posts message 3 to the handler.
            this.handler.sendEmptyMessage(3);
        }
    }
    @Override
    public void onAddressSelected(Address address) {
        Logger.debug("CategoryBrowseActivity", "================onLocationChanged");
        if(ContextTools.isActivityFinishing(this)){
        } else {
            // Posts message 2. Any pending message 0 is removed before a new 0 is queued, so at
            // most one 0 from this path is waiting. Message 5 follows. The address argument itself
            // is not read here.
            this.handler.sendEmptyMessage(2);
            this.handler.removeMessages(0);
            this.handler.obtainMessage(0).sendToTarget();
            this.handler.obtainMessage(5).sendToTarget();
            OrderUiUtils.reportToken();
        }
    }

    // 全部分类选择
    @Override
    public void onCategoryPicked(Category category, CategoryBrowseInitInfo initInfo) {
        Logger.debug("dingzuo", "" + category.name);
        // Updates the tab bar with the new init info, then reloads from page 1 with the picked
        // category.
        categoryTab.setData(initInfo);
        // The id is narrowed with intValue and then widened back to a long.
        this.categoryId = (long) category.id.intValue();
        StatisticsHelper.trackCityEvent("cat_list",categoryId.toString());
        this.loadGoodsPage(1);
    }

    // 图册点击回调
	@Override
	public void onAlbumDetail(AlbumDetailInfo albumDetail) {
		Logger.debug("CategoryBrowseActivity", "=========onAlmubItemClick album = " + albumDetail);
		if (albumDetail != null) {
			Long albumId = albumDetail.albumId;

            // 有模板地址则打开网页，否则跳转到图册详情
            if(TextUtils.isEmpty(albumDetail.templateUrl)){
                ContextTools.goToAlbumList(this, albumId);
            }else {
                ContextTools.goToWebUrl(this, albumDetail.templateUrl);
            }

            StatisticsHelper.trackUserEvent("cat_to_album", albumId.toString());
        }
	}


	//收藏，取消收藏状态刷新
	@Override
    public void onFindSuccess(GoodsListInfo goodsListInfo) {
    }

	@Override
    public void onRemoveSuccess(GoodsfavorNumInfo goodsfavorNumInfo) {
       // Refreshes the tip, then redraws the rows so the removed favorite state is shown.
       this.updateFavourTip();
       if (goodsAdapter != null) {
           goodsAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public void onRemoveFailed() {
    }

    @Override
    public void onAddSuccess(List<GoodsfavorNumInfo> lstGoodsFavorsNum) {
        // Skipped while the activity is finishing, because it shows a toast and updates views.
        if (!ContextTools.isActivityFinishing(this)) {
            ContextTools.showBaseMessage(this, Toast.LENGTH_SHORT, this.getString(R.string.add_favor_toast_msg));
            this.updateFavourTip();
            // 更新收藏数
            int onNumber = lstGoodsFavorsNum.size();
            int listNumber = goodsList.size();
            // Copies favoriteNum onto every row with a matching goodsId, checking every list entry
            // for each reply entry. For example, a reply of goodsId 7 with favoriteNum 15 sets 15
            // on each row whose goodsItem.goodsId is 7. Null entries or ids are skipped.
            for (int i = 0; i < onNumber; i++) {
                for (int j = 0; j < listNumber; j++) {
                    if (lstGoodsFavorsNum.get(i) != null &&
                            lstGoodsFavorsNum.get(i).goodsId != null
                            && this.goodsList.get(j) != null
                            && this.goodsList.get(j).goodsItem != null
                            && this.goodsList.get(j).goodsItem.goodsId != null
                            && lstGoodsFavorsNum.get(i).goodsId
                            .equals(this.goodsList.get(j).goodsItem.goodsId)) {
                        this.goodsList.get(j).goodsItem.favoriteNum = lstGoodsFavorsNum.get(i).favoriteNum;
                    }
                }
            }
            // Only the first reply entry is passed on to update the visible rows.
            OrderUiUtils.updateFavoriteNum(this.goodsList, this.listView,
                    lstGoodsFavorsNum.get(0));
            // Plays the favorite animation on the search button, which sits next to the favorite
            // tip in the action bar.
            this.playFavorOutAnimation(this.searchButton);
            StatisticsHelper.trackDevice("cat_add_fav");
            StatisticsHelper.trackDevice("add_fav");
        }
    }
    @Override
    public void onAddFailed() {
    }
    /** 功能实现方法结束 */

    /** 下拉刷新回调 */
    @Override
    public void onRefresh() {
        // With a known address, reloads from page 1. Otherwise it requests a new location, and the
        // result comes back through the address callbacks above.
        if(LocationService.getInstance(null).getCurrentAddress() != null){
            Logger.debug("CategoryBrowseActivity", "=================onRefresh address = " + JSON.toJSONString(LocationService.getInstance(null).getCurrentAddress()));
            this.loadGoodsPage(1);
        }else{
            Logger.debug("CategoryBrowseActivity", "=================onRefresh getCurrentLocal");
            LocationService.getInstance(null).requestLocation(this, true, true);
        }
    }
    @Override
    public void onLoadMore() {
        // The footer stops at once when the pages already loaded cover totalItem. For example, 3
        // times 10 >= 25 stops it.
        if(this.pageInfo.currentPage * this.pageInfo.pageSize >= this.pageInfo.totalItem){
            this.finishLoading();
        }else{
            this.loadGoodsPage(this.pageInfo.currentPage + 1);
        }
    }
    @Override
    public void onRefreshStart(){
        // Slides the top bar back into view while a ValueAnimator drives the list margin from 0 to
        // 40 over 300 ms. 40 matches the gap between the 86dp and 126dp margins.
        ObjectAnimator.ofFloat(topBar, "translationY", -AppConfig.barHeight, 0).setDuration(300).start();
        FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) listView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 40);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new CategoryMarginUpdater(this, layoutParams));
        valueAnimator.start();
        // The listener is added after start, but it still receives the end event of this run.
        valueAnimator.addListener(new CategoryShowEndListener(this));
    }
    @Override
    public void onLoadStart(){
        // The reverse of onRefreshStart. It slides the bar up by its height and animates the extra
        // margin from 40 down to 0.
        ObjectAnimator.ofFloat(topBar, "translationY", 0, -AppConfig.barHeight).setDuration(300).start();
        FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) listView.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(40, 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new CategoryMarginAnimator(this, layoutParams));
        valueAnimator.start();
        valueAnimator.addListener(new CategoryHideEndListener(this));
    }
    /** 下拉刷新回调方法结束 **/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for request code 100 is handled. Its "value" extra carries a
		// BuyerAddress as JSON.
		if (resultCode == RESULT_OK
				&& requestCode == 100 ) {
			String buyerAddressStr = data.getStringExtra("value");
			if (buyerAddressStr != null) {
				this.buyerAddress = JSON.parseObject(buyerAddressStr, BuyerAddress.class);
				if (this.buyerAddress != null) {
					this.addressText.setText(this.buyerAddress.getDistrictOtherPoiInfoPoiNameInfo());
				}
				// The list reloads from page 1 even if the JSON parsed to null.
				this.loadGoodsPage(1);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open category popup. The activity finishes only when
		// dismissPopup reports that nothing was open.
		if(!categoryTab.dismissPopup()) finish();
	}


    /** 点击事件监听 **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_btn_back:
            finish();
            break;
        case R.id.actionbar_btn_search:
        	ContextTools.goToShopSearch(this, SearchGoodsAndShopsParams.SearchType.SHOP_SEARCH, null, false);
        	break;
        case R.id.btn_goto_top:
            // Calls the scrolling branch with direction false, which slides the button out if it
            // is shown, before jumping to the first row.
            updateTopButton(false, 0, true);
            if (listView != null){
                listView.setSelection(0);
            }
            break;
        case R.id.ui_ll_adastv_address:
            // buyerAddress stays null until an address comes back through onActivityResult.
            ContextTools.goToSettingAddress(this, LocationService.getCityName(this.buyerAddress));
        	break;
        case R.id.ui_ll_adastv_sort_type:
        	// Drops the sort popup 10dp to the right of and 4dp above the bottom edge of the
        	// tapped view.
        	this.sortPopup.showAsDropDown(v, ContextTools.dpToPx(this, 10), ContextTools.dpToPx(this, -4));
            break;
        default:
            break;
        }
    }

   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_category_browse);

		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
			    // The "data" extra holds the CategoryBrowseInitInfo JSON. Its selectedCategoryId
			    // gives the starting category, and the sort order defaults to 1.
			    this.initInfo = JSON.parseObject((String) bundle.get("data"),CategoryBrowseInitInfo.class);
				this.categoryId = (long) this.initInfo.selectedCategoryId.intValue();
				this.sortType = bundle.getInt("key_intent_sort_type", 1);

			    Logger.debug("CategoryBrowseActivity", "=======categoryBrowseInitInfo = " + JSON.toJSONString(this.initInfo) + " mCategoryId = " + this.categoryId);
            }
		}
		// The views are built after parsing, because initViews reads initInfo for the list margin.
		this.initViews();
		// pageInfo starts at page 1. onCreate itself sends no goods request.
		this.pageInfo.currentPage = 1;
		this.categoryTab.setData(initInfo);

        this.categoryTab.setOnSelectClickListener(new CategoryBrowseSelectListener(this));
        this.categorySelect.setData(initInfo);

		if(LocationService.getInstance(null).getCurrentAddress() == null){
		    this.addressText.setText("无法获取位置信息");
		}

        // Starts a location request with this activity as the callback. Its replies arrive at
        // onRequestStart, onAddressSelected and onRequestEnd.
        LocationService.getInstance(null).requestLocation(this, true, true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and clears the favor callback, so neither service keeps calling
		// this activity.
		LocationService.getInstance(null).stopLocation();
		FavorService.getInstance(null).clearCallback();
	}

	@Override
	public void onPause(){
		super.onPause();
        this.updateFavourTip();
	}

	@Override
	public void onResume(){
		super.onResume();

        this.updateFavourTip();

        // queryParams is empty until the first page-1 request, so the page view is only reported
        // again after that request.
        if(!TextUtils.isEmpty(this.queryParams)){
            this.trackCategoryPage();
            EventTracker.INSTANCE.trackPage(context, PageType.CATEGORY_LIST, this.queryParams);
        }
        if(this.firstResume){

            if (this.categoryId != null) {
                StatisticsHelper.trackCityEvent("cat_list",this.categoryId.toString());
                StatisticsHelper.trackCategoryList(this.categoryId.toString());
            }

            // Gives the tab bar the screen height minus 49dp and the visible top offset. For
            // example, at 3 px per dp, 1920 - 147 - 72 = 1701 px.
            final int height = ContextTools.getScreenHeight(this) -
                    ContextTools.dpToPx(this, 49) -
                    ContextTools.getVisibleTop(this);
            categoryTab.setDisplayHeight(height);
        }
        this.firstResume = false;
        // Runs on every resume, so an address changed elsewhere updates the label and the sort
        // popup.
        this.refreshAddress();
        // Passes false for isScrolling, so the stored visibility is applied without a slide
        // animation.
        updateTopButton(topButtonVisible, lastScrollPosition, false);
	}


	@Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	    // Despite its name, this holds the index of the last visible row. For example, first row
	    // 12 with 6 visible rows gives 17.
	    int firstVisibleItem1 = firstVisibleItem + visibleItemCount - 1;
	    if(lastScrollPosition > firstVisibleItem1){
	        updateTopButton(true, firstVisibleItem1, true);
	    }else if(lastScrollPosition < firstVisibleItem1){
	        updateTopButton(false, firstVisibleItem1, true);
	    }

	    this.lastScrollPosition = firstVisibleItem1;

		// Prefetches the next page when the third-to-last row becomes the last visible one, for
		// example row 20 of 23 rows. This only happens from page 2 on, while no request runs and
		// more items remain.
		if (!this.loadingGoods && this.pageInfo.currentPage > 1
				&& view.getLastVisiblePosition() == (view.getCount() - 3)
				&& (this.pageInfo.currentPage * this.pageInfo.pageSize) < this.pageInfo.totalItem) {
			this.loadGoodsPage(this.pageInfo.currentPage + 1);
		}
	}

	@Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
	      // The arrow animation loops only while the list is idle and stops as soon as the user
	      // touches to scroll. Fling leaves it unchanged.
	      switch (scrollState) {
	      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	          if(topButton.isShown()){
	            topButtonAnimation.start();
	          }
	          break;
	      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	          if(topButton.isShown()){
	              topButtonAnimation.stop();
	          }
	          break;
	      default:
	          break;
	      }
	   }

    // 收藏动画 回调
	public void playFavorOutAnimation(View view) {
       // The animation is loaded once and reused. It is not restarted while favourAnimating is
       // true.
       if (view != null) {
           if (favourAnimation == null) {
               favourAnimation = AnimationUtils.loadAnimation(this,
                       R.anim.anim_favour_out2);
               favourAnimation.setAnimationListener(new CategoryAnimationFlagListener(this));
           }
           if (!favourAnimating) {
               view.startAnimation(favourAnimation);
           }
       }
   }



 }
