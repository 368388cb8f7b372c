/*
 * Shows one chef's shop. onCreate reads the shop id from the launching intent and builds the
 * action bar, an XListView with an inflated header, and a bottom bar. It then requests the shop
 * detail and the first page of evaluations through ApiClient, with callbacks bound to this
 * activity. bindShopDetail fills the header from shopDetail, and refreshEvaluations attaches the
 * adapter over evalList and updates the count line from pageInfo. Scrolling to the end reaches
 * onLoadMore, which asks for the next page until pageInfo shows every item is covered. All clicks
 * go through one onClick switch, and EventBus registration follows onResume and onPause.
 */
package com.dorsarex.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.adapter.ShopEvalAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.homePageModel.PageInfo;
import com.dorsarex.model.homePageModel.ShopAttachmentPhotoInfo;
import com.dorsarex.model.homePageModel.ShopDetailInfo;
import com.dorsarex.model.homePageModel.ShopEvalInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.tracking.PageType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.ui.common.MapActivity;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomAddressDisplayView;
import com.dorsarex.widget.RingCircleImageView;
import com.dorsarex.widget.VideoViewPlayer;
import com.dorsarex.widget.XListView;
import com.dorsarex.widget.XListViewLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厨介绍页面：商铺详情与评价列表
 */
public class AboutChefActivity extends AppBaseActivity implements View.OnClickListener, XListViewLoadListener {

    private View imContainer;
    private TextView unreadCountView;

    XListView listView = null;

    private ShopEvalAdapter adapter = null;

    /**
     * Backing list given to ShopEvalAdapter when refreshEvaluations first creates it; the adapter
     * keeps this object, so assigning a new list to the field later would not reach the adapter.
     */
    List<ShopEvalInfo> evalList = new ArrayList<ShopEvalInfo>();
    ShopDetailInfo shopDetail = null;

    private ViewGroup headerView = null;
    private GoodsHeaderHolder headerHolder = null;

    /**
     * Paging state read by refreshEvaluations and onLoadMore: currentPage, pageSize and totalItem
     * decide the count line and whether another page is requested.
     */
    PageInfo pageInfo = new PageInfo();

    /**
     * 商铺ID
     */
    private Long shopId = null;

    private View spareView = null;

    private TextView titleView = null;

    /**
     *每次进入本界面，是第一次resume
     */
    private boolean firstResume = true;

    LinearLayout bottomView;
    /**
     * Certification overlay: the header's certification tag shows it, and a tap on it, on its
     * close icon, or on Back hides it.
     */
    private View certificationPopup = null;

    /**
     * Requests one page of 10 evaluations for shopId; the reply goes to a new
     * AboutChefEvaCallback, so this returns before any data arrives.
     */
    private void loadEvaluations(Integer pageNum) {
        ApiClient.queryShopEva(this, shopId, 10, pageNum, new AboutChefEvaCallback(this,this));
    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated activity
     * layout; it also has to run before refreshEvaluations or bindShopDetail, which use listView,
     * headerView and headerHolder.
     */
    private void initViews() {
        View ab = findViewById(R.id.chef_introduce_actionbar);
        ab.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        imContainer = ab.findViewById(R.id.actionbar_im_container);
        unreadCountView = (TextView) imContainer.findViewById(R.id.actionbar_im_unread_count);
        imContainer.setOnClickListener(this);

        View shareButton = ab.findViewById(R.id.actionbar_btn_share);
        shareButton.setOnClickListener(this);
        ab.findViewById(R.id.actionbar_btn_home).setOnClickListener(this);
        titleView = (TextView)ab.findViewById(R.id.actionbar_tv_title);

        listView = (XListView)findViewById(R.id.chef_info_list);
        // The list starts INVISIBLE and initState resets XListView before its listener and load
        // flags are configured.
        listView.setVisibility(View.INVISIBLE);
        listView.initState();
        listView.setDivider(null);
        listView.setXListViewListener(this);  //设置加载的回调函数
        // Pull-to-refresh is off and load-more is on, so onLoadMore is the paging entry point;
        // refreshEvaluations turns load-more off again when there are no evaluations.
        listView.setPullRefreshEnable(false); //关闭下拉刷新
        listView.setPullLoadEnable(true);     //开启上拉加载更多数据

        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        // Inflated with a null parent and added as a header here, before refreshEvaluations sets
        // the adapter; older ListView versions reject addHeaderView after setAdapter.
        headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.adapter_about_chef_list_header_item, null);
        // initHeaderViews looks up children of headerView, so it has to follow the inflation.
        initHeaderViews();
        listView.addHeaderView(headerView);

        /**
         * 底部，立即联系跟进入菜谱
         */
        bottomView = (LinearLayout)findViewById(R.id.chef_info_BottomView);
        bottomView.findViewById(R.id.contact_chef).setOnClickListener(this);
        bottomView.findViewById(R.id.enter_his_menu).setOnClickListener(this);
        // The bottom bar with the contact and menu buttons also starts INVISIBLE.
        bottomView.setVisibility(View.INVISIBLE);

        certificationPopup = findViewById(R.id.lay_chef_certification);
        certificationPopup.setOnClickListener(this);
        certificationPopup.findViewById(R.id.ui_iv_close).setOnClickListener(this);
    }

    /**
     * Creates the adapter only on the first call, so later pages reuse it and only need
     * notifyDataSetChanged. Only while pageInfo.currentPage is 1 does it also update the count
     * line and whether load-more stays enabled.
     */
    final void refreshEvaluations() {
        if (adapter == null) {
            adapter = new ShopEvalAdapter(AboutChefActivity.this, headerView, evalList);
            //将Adapter添加　XListView中
            listView.setAdapter(adapter);
            Logger.debug("AboutChefActivity", "-----------------------------------3");
        }

        if (1 == pageInfo.currentPage) {
            // No evaluations: clear and hide the count, and disable load-more so the footer never
            // offers another page.
            if (0 == pageInfo.totalItem){
                listView.setPullLoadEnable(false);
                headerHolder.countText.setText("");
                headerHolder.countText.setVisibility(View.GONE);
            } else {
                listView.setPullLoadEnable(true);

                String str = String.format(getResources().getString(R.string.server_eva_tool_num), pageInfo.totalItem);
                SpannableStringBuilder sb = new SpannableStringBuilder(str);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.ms_red));
                // Colours characters 2 up to 2 plus the digit count of totalItem, so it covers the
                // number only if the formatted string places it at index 2; for totalItem 128 the
                // span is 2..5. EXCLUSIVE_INCLUSIVE also colours text inserted at the span's end.
                sb.setSpan(span, 2, ("" + pageInfo.totalItem).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                headerHolder.countText.setText(sb);
                headerHolder.countText.setVisibility(View.VISIBLE);
            }
        }

        //callback to notify UI
        adapter.notifyDataSetChanged();
        Logger.debug("AboutChefActivity", "-----------------------------------4");
    }

    /**
     * Looks up each header child once and keeps it in headerHolder, which is also stored as
     * headerView's tag; the null check makes a repeated call do nothing.
     */
    private void initHeaderViews() {
        if (headerHolder == null) {
            headerHolder = new GoodsHeaderHolder();
            headerHolder.videoPlayer = (VideoViewPlayer) headerView.findViewById(R.id.lay_player);
            headerHolder.coverView = headerView.findViewById(R.id.lay_health_certification);
            // The health-certificate cover starts hidden; bindShopDetail shows it when
            // hasHealthCert is true.
            headerHolder.coverView.setVisibility(View.GONE);

            headerHolder.avatarImage = (RingCircleImageView)headerView.findViewById(R.id.ui_iv_chef_icon);
            headerHolder.avatarImage.setOnClickListener(this);
            headerHolder.actionView = headerView.findViewById(R.id.lay_chef_certification_tag);
            headerHolder.actionView.setOnClickListener(this);
            headerHolder.priceText = (TextView) headerView.findViewById(R.id.tv_chef_name);
            headerHolder.titleText = (TextView)headerView.findViewById(R.id.tv_shop_name);
            headerHolder.infoView = headerView.findViewById(R.id.lay_eat_num);
            headerHolder.subtitleText = (TextView)headerView.findViewById(R.id.tv_eat_num);
            headerHolder.originalPriceText = (TextView) headerView.findViewById(R.id.tv_chef_hometown);//出身地
            headerHolder.sellCountText = (TextView)headerView.findViewById(R.id.tv_shop_open_time);
            headerHolder.rateText = (TextView)headerView.findViewById(R.id.tv_service_level);//服务水平
            headerHolder.addressView = (CustomAddressDisplayView)headerView.findViewById(R.id.lay_set_address);
            headerHolder.shopNameText = (TextView)headerView.findViewById(R.id.tv_chef_introduce);//大厨简介
            headerHolder.tagContainer = (LinearLayout)headerView.findViewById(R.id.lay_photo_introduce);
            headerHolder.countText = (TextView)headerView.findViewById(R.id.tv_service_eva_num);
            //地图回调
            headerHolder.addressView.setOnClickListener(this);

            headerHolder.dividerView = (View) headerView.findViewById(R.id.lay_chef_label);
            headerHolder.dividerView.setOnClickListener(this);
            headerHolder.timeText = (TextView) headerView.findViewById(R.id.ui_tv_chef_lable_title);
            headerHolder.statusText = (TextView) headerView.findViewById(R.id.ui_tv_chef_lable_shop_name);

            // Stores the holder as the header's tag so the view carries its looked-up children.
            headerView.setTag(headerHolder);
        }
    }

    /**
     * 将商铺详情绑定到列表头部视图
     */
    final void bindShopDetail() {
        // shopDetail is dereferenced here without a null check, so it must be set, and
        // headerHolder must already exist from initHeaderViews.
        if (shopDetail.chefNickName != null) {
            titleView.setText(String.format(getString(R.string.format_chef_name), shopDetail.chefNickName));
        }

        //load video
        if (shopDetail.videoUrl != null) {
            headerHolder.videoPlayer.setVisibility(View.VISIBLE);
            headerHolder.videoPlayer.initPlayerByUrl(shopDetail.videoUrl);
        }

        if (shopDetail.hasHealthCert) {
            headerHolder.coverView.setVisibility(View.VISIBLE);
        } else {
            headerHolder.coverView.setVisibility(View.GONE);
        }

        // Picasso shows user_default_icon while loading and again if the load fails.
        com.squareup.picasso.Picasso.with(this).load(shopDetail.chefIcon).placeholder(R.drawable.user_default_icon)
                .error(R.drawable.user_default_icon).into(headerHolder.avatarImage.circleImage);

        if (shopDetail.chefTagBo != null && shopDetail.chefTagBo.authedTag){
            headerHolder.actionView.setVisibility(View.VISIBLE);
        } else
            headerHolder.actionView.setVisibility(View.GONE);

        headerHolder.priceText.setText(shopDetail.chefNickName);
        headerHolder.titleText.setText(shopDetail.shopName);

        // The sales block is shown only for a positive saleCount; a null or zero count hides it.
        if (shopDetail.saleCount != null && shopDetail.saleCount > 0){
            headerHolder.infoView.setVisibility(View.VISIBLE);
            headerHolder.subtitleText.setText("" + shopDetail.saleCount);
        } else
            headerHolder.infoView.setVisibility(View.GONE);

        // Both the hometown text and the map address are written only when addr is present.
        if (shopDetail.addr != null) {
            headerHolder.originalPriceText.setText(shopDetail.hometown);
            headerHolder.addressView.setAddress(shopDetail.addr.getTotalAddress(), true);
        }

        headerHolder.sellCountText.setText(OrderUiUtils.formatYearMonth(shopDetail.createTime));

        // The numeric serviceScore becomes a ShopEvaEnum code, and OrderUiUtils styles rateText as
        // a badge for that level.
        OrderUiUtils.setServiceLevelBadge(
                this, headerHolder.rateText, ShopEvalInfo.ShopEvaEnum.createWithCode(
                        shopDetail.serviceScore.intValue()));

        headerHolder.shopNameText.setText(shopDetail.shopDesc);

        //加入几个 photo_desc_item
        int count = 0;
        if (shopDetail.picList != null) {
            count = shopDetail.picList.size();
        }
        for (int i = 0; i < count; ++i) {
            ShopAttachmentPhotoInfo attach = shopDetail.picList.get(i);
            if (attach != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View descContainer = inflater.inflate(R.layout.photo_desc_item, null);
                if (attach.url != null) {
                    ImageView imgView = (ImageView)descContainer.findViewById(R.id.ui_aci_image);

                    //图片高度设为屏幕宽度减去边距
                    android.widget.LinearLayout.LayoutParams params =
                            (android.widget.LinearLayout.LayoutParams)imgView.getLayoutParams();

                    // The image height is the screen width minus 26 dp of margins; if the screen
                    // is 1080 px wide and dpToPx returns 78, the height is 1002 px.
                    int tmp = ContextTools.dpToPx(this, 26.0F);
                    params.height = ContextTools.getScreenWidth(this) - tmp;

                    if (imgView != null) {
                        com.squareup.picasso.Picasso.with(this).load(attach.url).placeholder(R.drawable.bg_image_square_default).into(imgView);

                        TextView descText = (TextView)descContainer.findViewById(R.id.ui_aci_intro);
                        // The caption is hidden when the description is null or empty.
                        if (descText != null && attach.desc != null && !"".equals(attach.desc)) {
                            descText.setText(attach.desc);
                        } else {
                            descText.setVisibility(View.GONE);
                        }

                        //Add layout
                        headerHolder.tagContainer.addView(descContainer);
                    }
                }
            }
        }

        // The label row is shown only when a banner text exists; it pairs that banner with the
        // shop name.
        if(shopDetail != null && shopDetail.shopTagBo != null && shopDetail.shopTagBo.banner != null){
            headerHolder.dividerView.setVisibility(View.VISIBLE);
            headerHolder.timeText.setText(shopDetail.shopTagBo.banner);
            headerHolder.statusText.setText(shopDetail.shopName);
        }
    }

    /**
     * Ends both the load-more footer and the refresh header states, so the list stops showing
     * progress.
     */
    final void stopLoading() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    private void resetState() {
    }

    @Override
    public void onRefresh() {
        // Requests the first page of evaluations again.
        loadEvaluations(1);
    }

    @Override
    public void onLoadMore() {
        // Stops once the loaded pages cover totalItem. With pageSize 10 and totalItem 25, page 2
        // gives 20 < 25, so page 3 is requested; page 3 gives 30 >= 25, so loading stops.
        if (pageInfo.currentPage * pageInfo.pageSize >= pageInfo.totalItem) {
            stopLoading();
        } else {
            loadEvaluations(pageInfo.currentPage + 1);
        }
    }


    /**
     * Back first dismisses an open certification overlay and only leaves the activity when no
     * overlay is showing.
     */
    @Override
    public void onBackPressed() {
        // 如果已经打开了认证提示按钮，则只关闭提示按钮
        if (certificationPopup != null && certificationPopup.isShown()) {
            certificationPopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_btn_back:
            finish();
            break;
        case R.id.actionbar_btn_home:
            ContextTools.goToMain((Context) this);
            break;
        case R.id.actionbar_btn_share:
            if (shopDetail != null && shopDetail.shareTemp != null) {
                // enabled is set on the shopDetail's share template before it is handed on, and
                // the share is counted under two tracking keys.
                shopDetail.shareTemp.enabled = true;
                ContextTools.doNothingWithShare(this, shopDetail.shareTemp);
                StatisticsHelper.trackDevice("chef_share");
                StatisticsHelper.trackDevice("share");
            }
            break;
        case R.id.actionbar_im_container:
            final AccountService as = AccountService.getInstance(null);
            // hasPassword decides whether the contact list opens or a login prompt is shown
            // instead.
            if (as.hasPassword()) {
                ContextTools.openContactList(this);
                StatisticsHelper.trackDevice("chefinfo_to_contactlist");
            } else {
                UiNavigator.popLogin(this, true, 8);
            }
            break;
        case R.id.enter_his_menu:
            //跳转至某个商铺
            ContextTools.goToChefMenu((Context) this, shopId, (Long) null, false);
            StatisticsHelper.trackDevice("chef_to_menu");
            break;
        // A tap on the overlay itself or on its close icon hides it.
        case R.id.lay_chef_certification:
        case R.id.ui_iv_close: {
            if (certificationPopup != null && certificationPopup.isShown()) {
                certificationPopup.setVisibility(View.GONE);
            }
            break;
        }
        case R.id.lay_chef_certification_tag: {
            if (certificationPopup != null) {
                certificationPopup.setVisibility(View.VISIBLE);
            }
            break;
        }
        case R.id.lay_set_address: {
            if (shopDetail != null) {
                Intent intent = new Intent(this, MapActivity.class);
                // MapActivity receives the address as a fastjson string under
                // key_intent_address_id.
                intent.putExtra("key_intent_address_id", JSON.toJSONString(shopDetail.addr));
                startActivity(intent);
            }
            break;
        }
        case R.id.lay_chef_label: {
            // Opens the label's redirectUrl in WebViewActivity under the extra key "data", only
            // when the URL exists.
            if (shopDetail != null && shopDetail.shopTagBo != null && shopDetail.shopTagBo.redirectUrl!= null) {
                Intent intent = new Intent(this, WebViewActivity.class);
                String visitUrl = shopDetail.shopTagBo.redirectUrl;
                Log.i("log", "url");
                intent.putExtra("data", visitUrl);
                startActivity(intent);
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("AboutChefActivity", "=====================onConfigurationChanged");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_chef);
        Intent intent = getIntent();

        // shopId stays null if the intent or its extras are missing; the cast needs the extra to
        // be a Long, and an extra of another type throws ClassCastException.
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                /**
                 * 获取商铺ID
                 */
                shopId = (Long)b.get("key_intent_shop_id");
            }
        }

        // Comes after setContentView and before the requests, because it builds the views that
        // refreshEvaluations and bindShopDetail use.
        initViews();

        //服务器获取信息
        ApiClient.findShopDetailInfo(this, shopId, new AboutChefDetailCallback(this, this));
        loadEvaluations(Integer.valueOf(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the header's video player when the header was built.
        if (headerHolder != null && headerHolder.videoPlayer != null) {
            headerHolder.videoPlayer.release();
        }
    }

    /**
     * Empty main-thread handler; greenrobot EventBus refuses to register a subscriber with no
     * onEvent method, so this method is what lets onResume register.
     */
    public void onEventMainThread(Object event) {
    }

    /**
     * 活动进入后台时注销事件订阅
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so the activity is never
        // registered twice across pause and resume cycles.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);
        resetState();

        // The "chef" device event is counted only on the first resume of this instance, while the
        // page view is tracked on every resume that has a shopId.
        if (firstResume) {
            StatisticsHelper.trackDevice("chef");
        }

        firstResume = false;

        if (shopId != null) {
            String shopIdParam = "shop_id=" + shopId;
            EventTracker.INSTANCE.trackPage(this, PageType.ABOUT_CHEF, shopIdParam);
        }
    }
}
