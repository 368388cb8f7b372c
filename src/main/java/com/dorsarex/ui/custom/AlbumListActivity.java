/*
 * Shows one album: an action bar, a header with cover, title and description, and a pull-to-load
 * list of the album's goods. onCreate reads the album id from the intent, builds the views and
 * requests the album detail. bindAlbumData later fills the header and list from albumInfo. List
 * rows report taps back through the OnItemOperateListener methods, which open chef or goods pages
 * or send favourite add and remove requests to the shared FavorService. Its replies arrive through
 * the FavorCallback methods, and onAddSuccess refreshes the per-goods favourite counts.
 */
package com.dorsarex.ui.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.adapter.AlbumDetailAdapter;
import com.dorsarex.adapter.OnItemOperateListener;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.AdapterViewType;
import com.dorsarex.model.homePageModel.AlbumDetailInfo;
import com.dorsarex.model.homePageModel.AlbumGoodsInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.service.FavorCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.tracking.SourceType;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomSpecialEditionView;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumListActivity extends AppBaseActivity implements
        View.OnClickListener, OnItemOperateListener, FavorCallback,
        XListViewLoadListener {

    private TextView titleView = null;

    // 专辑列表

    private XListView listView = null;
    // 列表头View
    private View headerView = null;
    // 编辑图片
    private ImageView coverImage = null;

    // 标题
    private CustomSpecialEditionView specialTitleView = null;
    // 描述
    private TextView descText = null;
    // 商品列表适配器
    private AlbumDetailAdapter adapter = null;
    /**
     * Stays null until album detail has been loaded; the share click checks for that, while
     * bindAlbumData assumes it is set.
     */
    AlbumDetailInfo albumInfo = null;
    /**
     * Read from the intent in onCreate; a missing extra gives -1, so tracking code can call
     * toString on it.
     */
    private Long albumId = null;
    // 多出来的提示信息
    private View favourTip = null;
    private ImageButton favouriteButton = null;
    /**
     * Lets onResume send the "album_list" event only on the first resume, not on returns from
     * pages opened here.
     */
    private boolean firstResume = true;
    private Animation favourAnimation = null;
    /**
     * Checked on each call of playFavorOutAnimation; it is package-visible so other classes in
     * this package can set it.
     */
    boolean animationSuppressed = false;// 抑制动画的播放

    /**
     * Marks the album as the tracking source, with a referrer such as "album_id=42" for album 42.
     */
    private void reportAlbumView() {
        if (albumId != null) {
            EventTracker.INSTANCE.setSource(SourceType.ALBUM);
            String referral = "album_id=" + albumId.longValue();
            EventTracker.INSTANCE.setReferrer(referral);
        }
    }

    /**
     * 初始化各种View
     */
    private void initViews() {
        // 初始化标题
        View titleView = findViewById(R.id.lay_goods_album);
        // The back, share and favourite buttons all route to onClick, which tells them apart by
        // view id.
        View backButton = titleView.findViewById(R.id.actionbar_btn_back);
        backButton.setOnClickListener(this);
        View shareButton = titleView.findViewById(R.id.actionbar_btn_share);
        shareButton.setOnClickListener(this);
        View favourButton = titleView
                .findViewById(R.id.actionbar_btn_favourite);
        favourButton.setOnClickListener(this);

        // 专辑视图
        this.titleView = (TextView) titleView
                .findViewById(R.id.actionbar_tv_title);
        this.titleView.setText("专辑");

        this.favourTip = titleView.findViewById(R.id.actionbar_favour_tip);
        this.favouriteButton = (ImageButton) titleView
                .findViewById(R.id.actionbar_btn_favourite);
        favouriteButton.setOnClickListener(this);

        // 初始化列表视图头
        headerView = LayoutInflater.from(this).inflate(
                R.layout.layout_album_detail_header, null);
        // Must run right after inflation, since it looks up the header's children inside
        // headerView.
        findHeaderViews();

        // 专辑列表
        listView = (XListView) findViewById(R.id.list_album_detail);
        listView.setDivider(null);
        // The header is added here, before any adapter is set, so it sits above the goods rows
        // once bindAlbumData attaches the adapter.
        listView.addHeaderView(headerView);
        listView.setXListViewListener(this);
        // Pull-to-load is on but only stops the spinner in onLoadMore; the footer text tells the
        // user there are no more goods.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setFooterText(true, getString(R.string.no_more_album_goods));
        listView.setOnItemClickListener(new AlbumListItemClickListener(this));
    }

    /**
     * 绑定数据
     */
    final void bindAlbumData() {
        // Each header field is set only when the album supplies it, so missing values keep the
        // layout's defaults.
        if (albumInfo.coverUrl != null) {
            Picasso.with(this)
                    .load(albumInfo.coverUrl).placeholder(R.drawable.bg_image_square_default)
                    .into(coverImage);
        }
        if (albumInfo.mainTitle != null) {
            specialTitleView.applyStyle(2);
            specialTitleView.setTexts(albumInfo.mainTitle, albumInfo.subTitle);
        }
        if (albumInfo.desc != null) {
            descText.setText(albumInfo.desc);
        }
        // The adapter gets this activity as its item listener, which is how row taps reach
        // onItemSelected, onItemRangeSelected, onItemRemoved and onItemDeleted.
        adapter = new AlbumDetailAdapter(this, albumInfo.shopList, this,
                AdapterViewType.ADAPTER_ALBUM_TYPE, albumId);// 专辑视图
        listView.setAdapter(adapter);
    }

    /**
     * 查找头View的子控件
     * 
     */
    private void findHeaderViews() {
        coverImage = (ImageView) headerView.findViewById(R.id.imv_alumb);
        specialTitleView = (CustomSpecialEditionView) headerView
                .findViewById(R.id.lay_alumb_title);
        descText = (TextView) headerView.findViewById(R.id.tv_alumb_desc);
    }

    @Override
    public void onAddFailed() {

    }

    /**
     * Sends a removal request for the tapped goods; the result comes back through onRemoveSuccess
     * or onRemoveFailed, which do nothing here.
     */
    @Override
    public void onItemSelected(int parentPostion, Long goodsId) {
        // 执行移除操作
        FavorService.getInstance(null).removeFavorGoods(goodsId, false, this);
    }

    @Override
    public void onItemRangeSelected(int parentPostion, Long goodsId, Long shopId) {
        // addFavorGoodsList takes a list of maps, so the single goods is wrapped as a one-entry
        // list holding "goodsId" and "shopId".
        List<Map<String, Object>> goodsInfoList = new ArrayList<Map<String, Object>>(
                1);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("goodsId", goodsId);
        map.put("shopId", shopId);
        goodsInfoList.add(map);
        FavorService.getInstance(null).addFavorGoodsList(goodsInfoList, false,
                this);
    }

    @Override
    public void onFindSuccess(GoodsListInfo goodsListInfo) {

    }

    @Override
    public void onRemoveSuccess(GoodsfavorNumInfo goodsfavorNumInfo) {
    }

    /**
     * 跳转到厨师页面
     */
    @Override
    public void onItemRemoved(Long childPosition) {
        // The chef page is opened with the Long value this callback receives, and the album id is
        // tracked with the event.
        ContextTools.goToAboutChef(this, childPosition);
        StatisticsHelper.trackUserEvent("album_to_chef", albumId.toString());
    }

    @Override
    public void onAddSuccess(List<GoodsfavorNumInfo> listGoodsfavorNumInfo) {
        // The reply can arrive after the user has left, so the toast and view updates are skipped
        // once the activity is finishing.
        if (!ContextTools.isActivityFinishing(this)) {
            ContextTools.showBaseMessage(this, 0,
                    getString(R.string.add_favor_toast_msg));
            updateFavourTip();
            if (null != adapter) {
                List<AlbumGoodsInfo> goodsList = adapter.getGoodsList();
                if (null != goodsList) {
                    int favorNumberInfoSize = listGoodsfavorNumInfo.size();
                    // Copies each returned count onto every adapter goods with the same id. For
                    // example, a reply of goods 5 with favoriteNum 12 sets favoriteNum to 12 on
                    // the list item whose goodsId is 5; goods not in the reply keep their counts.
                    for (int i = 0; i < favorNumberInfoSize; i++) {
                        int goodsListSize = goodsList.size();
                        for (int j = 0; j < goodsListSize; j++) {
                            GoodsfavorNumInfo goodsfavorNumInfo = listGoodsfavorNumInfo
                                    .get(i);
                            AlbumGoodsInfo adrGoodsInfo = goodsList.get(j);
                            if (goodsfavorNumInfo.goodsId
                                    .equals(adrGoodsInfo.goodsId)) {
                                adrGoodsInfo.favoriteNum = goodsfavorNumInfo.favoriteNum;
                            }
                        }
                    }
                }
                playFavorOutAnimation(favouriteButton);
                // Only the first returned entry is passed on to update the visible list rows.
                OrderUiUtils.updateFavoriteNum2(goodsList, listView,
                        listGoodsfavorNumInfo.get(0));
                StatisticsHelper.trackUserEvent("album_add_fav",
                        albumId.toString());
                StatisticsHelper.trackDevice("add_fav");
            }
        }
    }

    @Override
    public void onRemoveFailed() {

    }

    @Override
    public void onItemEdited(int parentPosition, Long goodsId) {

    }

    @Override
    public void onFindFailed() {

    }

    @Override
    public void onItemDeleted(int parentPosition, Long goodsId) {
        // Opens goods detail with category argument 8 and no extra data.
        ContextTools.goToGoodsDetailWithCategory(this, goodsId, 8, null);
        StatisticsHelper.trackUserEvent("album_to_item", albumId.toString());
    }

    /**
     * Both indicators are stopped because the list is never actually paged or refreshed from here.
     */
    private void stopListLoading() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // 当前是不可刷新的
        stopListLoading();
    }

    @Override
    public void onLoadMore() {
        stopListLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_btn_back:
            finish();
            break;
        case R.id.actionbar_btn_share:
            // A share tap before the album detail has arrived, or for an album without share data,
            // does nothing.
            if (albumInfo != null && albumInfo.shareTemp != null) {
                // The flag is set on the shared share object before handing it over, so the share
                // flow knows it came from an album.
                albumInfo.shareTemp.isAlbumShare = true;
                ContextTools.doNothingWithShare(this, albumInfo.shareTemp);
                StatisticsHelper.trackUserEvent("album_share",
                        albumId.toString());
                StatisticsHelper.trackDevice("share");
            }
            break;
        case R.id.actionbar_btn_favourite:
            // Opens the user's favourites page instead of adding a favourite.
            ContextTools.goToWantEat(this);
            StatisticsHelper.trackUserEvent("album_to_fav", albumId.toString());
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls need it, and initViews
        // must run before the request so the views exist when the callback fills them.
        this.loadingMessage = "请等待...";
        setContentView(R.layout.activity_goods_album);
        // 获取专辑
        this.albumId = getIntent().getLongExtra("key_intent_almub_id", -1L);
        initViews();
        ApiClient.getAlbumDetail(this, LocationService.getInstance(null).getCurrentAddress(), albumId,
                new AlbumDetailCallback(this, this));
        // The progress indicator is shown once the detail request is sent.
        showProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Add and remove requests pass this activity to the shared FavorService as their callback,
        // so it is cleared when the activity is destroyed.
        FavorService.getInstance(null).clearCallback();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 检测是否需要显示愿吃tip，并更新tip状态
     * 
     */
    private void updateFavourTip() {
        // INVISIBLE rather than GONE keeps the tip's space in the action bar layout, so hiding it
        // does not shift the buttons.
        if (FavorService.getInstance(null).getHasNoLookFlag()) {
            favourTip.setVisibility(View.VISIBLE);
        } else {
            favourTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportAlbumView();
        updateFavourTip();
        if (firstResume) {
            StatisticsHelper.trackUserEvent("album_list", albumId.toString());
        }
        firstResume = false;
        if (albumId != null) {
            reportAlbumView();
            String referral = "album_id=" + albumId.longValue();
            // Page tracking uses the same "album_id=<id>" referrer that reportAlbumView sets.
            EventTracker.INSTANCE.trackPage(this, PageType.ALBUM, referral);
        }
    }

    /**
     * 加愿吃按钮消失动画
     */
    public void playFavorOutAnimation(View view) {
        if (view != null) {
            // The animation and its listener are loaded once and reused for later successful adds.
            if (favourAnimation == null) {
                favourAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.anim_favour_out2);
                favourAnimation
                        .setAnimationListener(new AlbumListAnimationListener(
                                this));
            }
            // When suppressed, the animation is skipped, but it is still loaded so a later call
            // can start it at once.
            if (!this.animationSuppressed) {
                view.startAnimation(favourAnimation);
            }
        }
    }
}
