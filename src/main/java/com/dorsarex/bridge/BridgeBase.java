/*
 * Connects a WebView page to app handlers through a queue the page signals by URL. After each page
 * load, onPageFinished injects the script asset. When the page navigates to QUEUE_URL,
 * shouldOverrideUrlLoading cancels that navigation and asks the page for its queue, handing the
 * result to a JsResultCallback with a MessageHandler. handleJsMessage passes each queued call to
 * the handler registered under its name, with a ResponseHandler for the reply. Replies come back
 * through dispatchMessage, which escapes them and posts a HandleMessageTask to the main thread.
 */
package com.dorsarex.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Message passing between an H5 page and the app. Every finished page gets the bridge script
 * (an asset). The page queues its calls and loads QUEUE_URL; the app then fetches the queue,
 * hands each call to the handler registered under its name, and sends the handler's reply back
 * through DorsarexWebViewJavascriptBridge._handleMessageFromObjC.
 */
public class BridgeBase extends WebViewClient {

  private static final String TAG = "BridgeBase";

  /** Must match the script's QUEUE_URL. */
  static final String QUEUE_URL = "dorsarexbridge://__queue_message__";

  public WebView webView;

  /**
   * Asset path read again on every page finish; an unreadable name only logs an error.
   */
  private final String jsAssetName;

  /**
   * Keyed by exact handler name; a second registration under the same name replaces the first.
   */
  private final Map<String, MessageDispatcher> handlers = new HashMap<String, MessageDispatcher>();

  public BridgeBase(WebView webView, String jsAssetName) {
    this.webView = webView;
    this.jsAssetName = jsAssetName;
    // Without JavaScript, neither the injected script nor evaluateJavascript would run.
    webView.getSettings().setJavaScriptEnabled(true);
  }

  /**
   * The H5 pages live under "/h5/" on the API host of the current environment, like ApiUrls.
   */
  public static String getBaseUrl() {
    return "http://" + ApiSDK.getDefaultBaseUrl(SDKConfig.getInstance().getGlobalEnvMode()) + "/h5/";
  }

  public void registerHandler(String handlerName, MessageDispatcher handler) {
    handlers.put(handlerName, handler);
  }

  public void executeScript(String script) {
    // The null callback discards whatever the script evaluates to.
    webView.evaluateJavascript(script, null);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Runs for every finished load, so each new page gets the script again.
    try {
      InputStream in = view.getContext().getAssets().open(jsAssetName);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      // Copies in 4096-byte chunks until read returns -1 at the end of the asset.
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      in.close();
      // Decoded as UTF-8, so the asset must be stored in that encoding.
      executeScript(out.toString("UTF-8"));
    } catch (IOException e) {
      Logger.error(TAG, "bridge script " + jsAssetName + " not loaded", e);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A prefix match, so anything appended after the queue URL still counts as the signal.
    if (url.startsWith(QUEUE_URL)) {
      webView.evaluateJavascript("DorsarexWebViewJavascriptBridge._fetchQueue();",
          new JsResultCallback(this, new MessageHandler(this)));
      // Returning true stops the WebView from navigating to the queue URL.
      return true;
    }
    return super.shouldOverrideUrlLoading(view, url);
  }

  /**
   * json is the page's queue: [{handlerName, data, callbackId}, ...]. An object data reaches the
   * handler as a JSONObject.
   */
  void handleJsMessage(String json) {
    try {
      JSONArray messages = new JSONArray(json);
      for (int i = 0; i < messages.length(); i++) {
        JSONObject message = messages.getJSONObject(i);
        String handlerName = message.optString("handlerName");
        MessageDispatcher handler = handlers.get(handlerName);
        // An unknown name skips only that message; the rest of the queue still runs.
        if (handler == null) {
          Logger.error(TAG, "no handler for " + handlerName);
          continue;
        }
        // callbackId is null when the page sent none; opt passes data as it was parsed:
        // JSONObject, JSONArray, a primitive, or null when absent.
        handler.dispatch(message.opt("data"), new ResponseHandler(this, message.optString("callbackId", null)));
      }
    } catch (JSONException e) {
      // A parse failure drops the remaining messages, while those already dispatched stay handled.
      Logger.error(TAG, "bad message queue: " + json, e);
    }
  }

  /**
   * Sends a reply to the page. ResponseHandler keeps the page's callbackId in handlerName; the
   * page looks its callback up by responseId.
   */
  void dispatchMessage(BridgeMessage message) {
    JSONObject json = new JSONObject();
    try {
      json.put("responseId", message.handlerName);
      json.put("responseData", message.responseData);
    } catch (JSONException e) {
      Logger.error(TAG, "reply not built", e);
      return;
    }
    // HandleMessageTask puts the text between single quotes of a script.
    String text = json.toString().replace("\\", "\\\\").replace("'", "\\'");
    // WebView must be driven from the main thread, so posting lets dispatchMessage be called from
    // any thread.
    new Handler(Looper.getMainLooper()).post(new HandleMessageTask(this, text));
  }
}
