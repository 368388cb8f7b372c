package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.custom.AboutChefActivity;
import com.dorsarex.ui.custom.ChefMenuActivity;
import com.dorsarex.ui.custom.GoodsDetailActivity;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowWebView;

/** Job 31: H5 pages in the app's web screen: the backend's page, its links, and its JS bridge. */
public class WebPageTest extends AppTest {

    @Test
    public void incomePageLoadsAndItsLinksOpenTheAppsScreens() throws Exception {
        WebView web = openIncomePage();
        assertEquals("http://" + AppHost.server().host() + "/h5/income", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().startsWith("MISHIH5/1.0 (Android;"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        String base = linkBase();
        assertTrue(client.shouldOverrideUrlLoading(web, base + "goods?goodsId=30001"));
        assertEquals(30001L, waitFor(GoodsDetailActivity.class).getIntent().getLongExtra("key_intent_goods_id", 0));
        backToPage();
        assertTrue(client.shouldOverrideUrlLoading(web, base + "menu?shopId=20001&fromGoodsId=30002"));
        Intent menu = waitFor(ChefMenuActivity.class).getIntent();
        assertEquals(20001L, menu.getLongExtra("key_intent_shop_id", 0));
        assertEquals(30002L, menu.getLongExtra("key_intent_goods_id", 0));
        backToPage();
        assertTrue(client.shouldOverrideUrlLoading(web, base + "shop?shopId=20001"));
        assertEquals(20001L, waitFor(AboutChefActivity.class).getIntent().getLongExtra("key_intent_shop_id", 0));
        backToPage();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // other pages load in place; the delivery-settings link goes home
        assertTrue(!client.shouldOverrideUrlLoading(web, base + "notice1"));
        assertTrue(client.shouldOverrideUrlLoading(web, base + "deliverSettings"));
        waitFor(MainActivity.class);
    }

    @Test
    public void pageCallsTheAppThroughTheBridge() throws Exception {
        WebView web = openIncomePage();
        assertEquals("\"1.0\"", callFromPage(web, "appVersion", "null"));

        View share = view(R.id.actionbar_right_image_btn);
        assertEquals(View.GONE, share.getVisibility());
        callFromPage(web, "isShowShareControl", "{\"shareInfo\":{\"shareUrl\":\"http://x/s\",\"shareTitle\":\"%E6%94%B6%E5%85%A5\"}}");
        waitUntil(() -> share.getVisibility() == View.VISIBLE);

        // the favourite goes to the server, which counts it
        assertEquals("\"{\\\"success\\\":true,\\\"favorNum\\\":22}\"", callFromPage(web, "addGoodsToFavor", "{\"goodsId\":30002,\"shopId\":20001}"));
        waitForToast("已加入想吃");
        assertEquals("\"{\\\"success\\\":true}\"", callFromPage(web, "isUsersFavor", "{\"goodsId\":30002}"));
        assertEquals("\"{\\\"success\\\":true,\\\"favorNum\\\":21}\"", callFromPage(web, "cancelGoodsToFavor", "{\"goodsId\":30002}"));
        assertEquals("\"{\\\"success\\\":false}\"", callFromPage(web, "isUsersFavor", "{\"goodsId\":30002}"));

        // the page's tracking dots land in the track file, a value with quotes whole, with the seller's header line
        callFromPage(web, "h5WebDot", "{\"type\":\"album_detail\",\"json\":{\"albumId\":5}}");
        callFromPage(web, "h5WebDot", "{\"type\":\"album_detail\",\"json\":{\"albumName\":\"周末\\\"家宴\\\"\"}}");
        File[] tracks = new File(Environment.getExternalStorageDirectory(), "dorsarex/tracks").listFiles();
        assertEquals(1, tracks.length);
        String track = new String(Files.readAllBytes(tracks[0].toPath()), "UTF-8");
        assertTrue(track, track.contains("|3|albumId=5|album_detail|albumId=5|"));
        assertTrue(track, track.contains("|3|albumName=周末\"家宴\"|album_detail|albumName=周末\"家宴\"|"));
        assertTrue(track, track.contains("|10001|android|"));
    }

    private WebView openIncomePage() {
        loginAsSeller();
        click(R.id.incomeBrief);
        WebViewActivity page = waitFor(WebViewActivity.class);
        WebView web = page.findViewById(R.id.msWebView);
        // the page finishes loading: the app puts its bridge script in and drops the progress
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> !shown().contains("页面加载中"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("DorsarexWebViewJavascriptBridge"));
        return web;
    }

    /**
     * The H5 base the screen intercepts links under. It takes it once per process (a static of the
     * screen), and the tests of one process run against servers on several ports.
     */
    private static String linkBase() throws ReflectiveOperationException {
        Field goods = WebViewActivity.class.getDeclaredField("goodsUrlRegex");
        goods.setAccessible(true);
        return ((String) goods.get(null)).replace("goods\\?", "");
    }

    private void backToPage() {
        top().finish();
        waitFor(WebViewActivity.class);
    }

    /**
     * Does what the bridge script does for page.callHandler(handler, data): loads the queue URL,
     * answers the app's _fetchQueue() with the queued call, and returns the responseData the app
     * sends back through _handleMessageFromObjC (as JSON text).
     */
    private String callFromPage(WebView web, String handler, String data) {
        ShadowWebView shadow = shadowOf(web);
        String callbackId = "cb_" + handler + "_" + System.nanoTime();
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"" + callbackId + "\"}]";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "dorsarexbridge://__queue_message__"));
        assertEquals("DorsarexWebViewJavascriptBridge._fetchQueue();", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSON.toJSONString(queue));
        if (handler.equals("isShowShareControl") || handler.equals("h5WebDot")) {
            return null; // answers nothing
        }
        waitUntil(() -> shadow.getLastEvaluatedJavascript().contains(callbackId));
        String script = shadow.getLastEvaluatedJavascript();
        String reply = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')")).replace("\\'", "'").replace("\\\\", "\\");
        return JSON.parseObject(reply).getString("responseData") == null ? null
                : JSON.toJSONString(JSON.parseObject(reply).get("responseData"));
    }
}
