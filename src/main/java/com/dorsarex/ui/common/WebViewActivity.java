/*
 * Shows an in-app web page passed as the data extra and connects it to native code. onCreate sets
 * up the WebView, a bridge-based client whose named handlers answer page messages, a custom user
 * agent, and optional share info from the shareTemp extra, then builds the action bar. During
 * navigation the client calls handleUrlOverride, which maps certain base-URL paths to native
 * screens or to a result for the caller. The shareInfo, titleView and shareButton fields are
 * shared with the client and with TitleUpdateRunnable, which refresh them after each load.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.bridge.BridgeBase;
import com.dorsarex.bridge.WebViewBridge;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.record.model.RecordBean;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.DeviceUtils;
import com.dorsarex.util.OrderUiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends AppBaseActivity implements View.OnClickListener {

    private WebView webView;

    /**
     * Pending file-chooser callback. onActivityResult delivers one Uri or null to it and then
     * clears it, so it is answered at most once.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * Static, so the user agent string is built once per process and reused by every instance.
     */
    private static String userAgent;

    /**
     * Each pattern is the bridge base URL followed by a path. The escaped question mark makes
     * goods, menu and shop match only when a query string follows.
     */
    private static final String goodsUrlRegex = BridgeBase.getBaseUrl() + "goods\\?";
    private static final String menuUrlRegex = BridgeBase.getBaseUrl() + "menu\\?";
    private static final String shopUrlRegex = BridgeBase.getBaseUrl() + "shop\\?";
    private static final String deliverSettingsUrlRegex = BridgeBase.getBaseUrl() + "deliverSettings";
    private static final String foodDeliverWayUrlRegex = BridgeBase.getBaseUrl() + "foodDeliverWay";

    /**
     * Set in onCreate from the shareTemp extra; a non-null value enables the share button.
     */
    RecordBean shareInfo = null;
    TextView titleView = null;
    ImageButton shareButton = null;


    private void initActionBar(){
        View actionBar = findViewById(R.id.actionbar_webview);

        actionBar.findViewById(R.id.actionbar_btn_close).setOnClickListener(this);
        titleView = (TextView)actionBar.findViewById(R.id.actionbar_tv_title);
        actionBar.findViewById(R.id.actionbar_right_text_btn).setVisibility(View.GONE);
        actionBar.findViewById(R.id.actionbar_left_image_btn).setVisibility(View.GONE);

        shareButton = (ImageButton)actionBar.findViewById(R.id.actionbar_right_image_btn);
        shareButton.setOnClickListener(this);

        // Depends on shareInfo, so onCreate must parse shareTemp before calling this method.
        if (shareInfo != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.btn_share_green_selector);
            titleView.setVisibility(View.VISIBLE);
        }else{
            shareButton.setVisibility(View.GONE);
        }

        // The bottom bar and its button appear only when the caller set
        // fromSelectPlatformActivity; that button returns RESULT_OK.
        if(getIntent().getBooleanExtra("fromSelectPlatformActivity", false)){
            findViewById(R.id.lay_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_bottom).setOnClickListener(this);
        }else{
            findViewById(R.id.lay_bottom).setVisibility(View.GONE);
        }
    }

    /**
     * Each name is the message the page sends; each handler gets this activity as its context.
     */
    private void registerJsHandlers(WebViewBridge js) {
        js.registerHandler("appVersion", new AppVersionHandler(this));
        js.registerHandler("addGoodsToFavor", new AddFavorHandler(this));
        js.registerHandler("isUsersFavor", new IsFavorHandler(this));
        js.registerHandler("cancelGoodsToFavor", new DelFavorBridge(this));
        js.registerHandler("isShowShareControl", new ShareInfoBridge(this));
        js.registerHandler("h5WebDot", new ShareTrackBridge(this));
    }

    private String buildUserAgent() {
        // Example result: MISHIH5/<version> (Android;<release>;phone;<manufacturer>;<model>), with
        // pad instead of phone on tablets.
        if (TextUtils.isEmpty(userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append("MISHIH5/").append(OrderUiUtils.getVersionName(this)).append(" (")
                    .append("Android;").append(Build.VERSION.RELEASE).append(';')
                    .append(DeviceUtils.isPad(this) ? "pad" : "phone").append(';')
                    .append(Build.MANUFACTURER).append(';')
                    .append(Build.MODEL).append(')');
            userAgent = builder.toString();
        }
        return userAgent;
    }

    private void fixLayerTypeForDevice() {
        if (!TextUtils.isEmpty(Build.MODEL)) {
            // Software rendering is forced only for the model named in this check; all other
            // devices keep the default layer type.
            if (Build.MODEL.equalsIgnoreCase("M040")) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    final boolean handleUrlOverride(String url) {
        // Handlers are tried in order and the first match wins; an empty url matches none. A
        // matching handler also starts its navigation, so this order decides which screen opens
        // when several patterns match.
        return !TextUtils.isEmpty(url) && (
                handleGoodsUrl(url) ||
                        handleMenuUrl(url) ||
                        handleShopUrl(url) ||
                        handleDeliverSettingsUrl(url) ||
                        handleFoodDeliverWayUrl(url)
        );
    }

    private boolean handleGoodsUrl(final String url) {
        Pattern pattern = Pattern.compile(goodsUrlRegex);
        Matcher m = pattern.matcher(url);
        // find() looks for the pattern anywhere in the url, not only at its start. goodsId must be
        // a non-empty digit string; otherwise the url is not consumed and the next handler is
        // tried.
        if (m.find()) {
            Uri uri = Uri.parse(url);
            String str = uri.getQueryParameter("goodsId");
            boolean valid = !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
            if (valid) {
                ContextTools.goToGoodsDetail(this , Long.valueOf(str) , 10);
                return true;
            }
        }

        return false;
    }

    private boolean handleDeliverSettingsUrl(final String url) {
        boolean isMatch = false;
        Pattern pattern = Pattern.compile(deliverSettingsUrlRegex);
        Matcher m = pattern.matcher(url);
        // Any url containing the deliverSettings path goes to the main screen, whatever its query.
        if (m.find()) {
            ContextTools.goToMain(this);
            isMatch = true;
        }
        return isMatch;
    }

    private boolean handleFoodDeliverWayUrl(final String url) {
        boolean isMatch = false;
        Pattern pattern = Pattern.compile(foodDeliverWayUrlRegex);
        Matcher m = pattern.matcher(url);
        // Always consumed once the path matches. The activity finishes with RESULT_OK and a
        // logistics goods id, which is null when the query value is missing or not all digits.
        if (m.find()) {
            Uri uri = Uri.parse(url);
            String str = uri.getQueryParameter("logisticsGoodsId");
            boolean valid = !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
            Long logisticsGoodsId = valid ? Long.valueOf(str) : null;

            Intent intent = new Intent();
            intent.putExtra("key_intent_logistics_goods_id", logisticsGoodsId);
            setResult(RESULT_OK, intent);
            finish();
            isMatch = true;
        }
        return isMatch;
    }

    private boolean handleMenuUrl(final String url) {
        boolean isMatch = false;
        Pattern pattern = Pattern.compile(menuUrlRegex);
        Matcher m = pattern.matcher(url);
        if (m.find()) {
            Uri uri = Uri.parse(url);
            String ss = uri.getQueryParameter("shopId");
            boolean valid = !TextUtils.isEmpty(ss) && TextUtils.isDigitsOnly(ss);
            Long shopId = valid ? Long.valueOf(ss) : null;
            ss = uri.getQueryParameter("fromGoodsId");
            valid = !TextUtils.isEmpty(ss) && TextUtils.isDigitsOnly(ss);
            Long goodsId = valid ? Long.valueOf(ss) : null;

            // The menu screen needs a shop id, while fromGoodsId is optional and passed as null
            // when absent. Without a valid shopId the url falls through to the next handler.
            if (shopId != null) {
                ContextTools.goToChefMenu(this , shopId , goodsId , true);
                isMatch = true;
            }
        }
        return isMatch;
    }

    private boolean handleShopUrl(final String url) {
        boolean isMatch = false;
        Pattern pattern = Pattern.compile(shopUrlRegex);
        Matcher m = pattern.matcher(url);
        if (m.find()) {
            Uri uri = Uri.parse(url);
            String str = uri.getQueryParameter("shopId");
            boolean valid = !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
            Long shopId = valid ? Long.valueOf(str) : null;

            // Only a digits-only shopId consumes the url; otherwise the shop handler lets it pass.
            if (shopId != null) {
                ContextTools.goToAboutChef(this , shopId);
                isMatch = true;
            }
        }
        return isMatch;
    }

    final String decodeUrl(String url) {
        try {
            // If the encoding is rejected, the url is returned as given.
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    private boolean isNotQqUrl(String url) {
        // True for an empty url or one without the substring checked here; only then does onCreate
        // set the custom user agent.
        return TextUtils.isEmpty(url) || !url.contains("qq.com");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 is handled. A cancelled pick or a missing intent sends null, so the
        // pending callback is still answered.
        if (requestCode == 1) {
            if (uploadMessage != null) {
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons close the page without setting a result.
            case R.id.actionbar_right_text_btn:
            case R.id.actionbar_btn_close:
                finish();
                break;

            case R.id.btn_bottom:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.actionbar_right_image_btn:
                // Sharing happens only when shareInfo was given. enabled is set to true before
                // shareInfo goes to the share helper, and a share event is recorded.
                if(shareInfo != null) {
                    shareInfo.enabled = true;
                    ContextTools.doNothingWithShare(this, shareInfo);
                    StatisticsHelper.trackDevice("share");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message used by showProgress while the first page loads; TitleUpdateRunnable dismisses
        // it.
        loadingMessage = "页面加载中，请稍后..";
        setContentView(R.layout.activity_web_view);
        this.webView = (WebView) this.findViewById(R.id.msWebView);
        fixLayerTypeForDevice();

        JsBridgeWebViewClient webClient = new JsBridgeWebViewClient(
                this,
                webView,
                "DorsarexWebViewJavascriptBridge.js.txt"
        );

        // Handlers are registered before the client is attached, so they exist when the first page
        // loads.
        registerJsHandlers(webClient);

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new WebViewChromeClient(this));

        // 非QQ页面才设置自定义UA
        Intent intent = getIntent();
        String url = intent.getStringExtra("data");
        // The user agent is set before loadUrl so the first request already carries it.
        if (isNotQqUrl(url)) {
            webView.getSettings().setUserAgentString(buildUserAgent());
        }

        Logger.debug("WebViewActivity", "===============onCreate uri = " + url);
        if (!TextUtils.isEmpty(url)) {
            Logger.debug("WebViewActivity", url);
            webView.loadUrl(url);
            showProgress();
        }

        // getExtras() is used directly, so this expects the starting intent to carry extras.
        String strShareTemp = (String)intent.getExtras().get("shareTemp");
        Logger.debug("WebViewActivity", "============strShareTemp = "+strShareTemp);
        if(!TextUtils.isEmpty(strShareTemp))
            shareInfo = JSON.parseObject(strShareTemp , RecordBean.class);

        // Called after shareInfo is parsed because the share button's initial visibility depends
        // on it.
        initActionBar();

        Logger.debug("WebViewActivity", "============shareTemp = "+shareInfo);
    }

    @Override
    protected void onPause() {

        // The WebView is paused before the base call here and resumed after it in onResume,
        // following the activity lifecycle.
        webView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
