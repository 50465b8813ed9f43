/*
 * Base screen for the points-mall web page. onCreate finds the WebView whose id the subclass
 * supplies, and initWebView installs the clients, a JavaScript bridge named "bridge" and the web
 * settings. It then loads the URL from the "ex_html" extra, adding the login token when the user
 * is signed in. Pages call bridge.callRouter with a JSON string that is parsed into MallJsonVo: a
 * "Login" method is handled here against the stored session, and any other method goes to
 * parseOtherJSMethod. token is shared state, filled at load time and refreshed when the page asks
 * for login.
 */
package com.syriren.app.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.syriren.app.base.BaseActivity;
import com.syriren.app.beans.MallJsonVo;
import com.syriren.app.utils.UserManager;

/**
 * 积分商城跳转口
 */
public abstract class BaseIntegralWebActivity extends BaseActivity {
  protected String url;
  protected WebView webView;
  protected String token;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initWebView uses webView at once, so the id from getWevViewId must resolve in the view
    // present when super.onCreate returns.
    webView = findViewById(getWevViewId());
    initWebView();
  }

  protected void initWebView() {

    webView.setWebChromeClient(new WebChromeClient() {
      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
          String capture) {

      }
    });

    webView.setWebViewClient(new WebViewClient() {

      // Always returns true, so the WebView never navigates on its own. http and https links are
      // reloaded into this same view, and any other scheme is not opened.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
          view.loadUrl(url);
        }
        return true;
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String titleStr = view.getTitle();
        if (!TextUtils.isEmpty(titleStr)) {
        }
      }
    });

    webView.addJavascriptInterface(new Object() {
      // WebView calls this on its own background thread, not the UI thread. An empty s1 is
      // ignored, and any parse failure is caught and only printed.
      @JavascriptInterface public void callRouter(String s1, String s2) {
        if (!TextUtils.isEmpty(s1)) {
          try {
            JLog.e("htmlLogin", "-----------------------s1-" + s1 + "----s2" + s2);
            MallJsonVo jsonBean = new Gson().fromJson(s1, MallJsonVo.class);
            JLog.e("wwwww,  jsbean=" + jsonBean.toAllString());
            parseJSMethod(jsonBean);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }, "bridge");

    initWebSetting();

    Intent intent = getIntent();
    // token stays unset when no user is logged in, so the page loads without it.
    if (UserManager.isLoginS()) {
      token = UserManager.getInstance().getToken();
    }
    if (intent != null) {
      url = intent.getStringExtra("ex_html");
      if (!TextUtils.isEmpty(url)) {
        JLog.e("htmlLogin", "----------load-------------hasToken-" + !TextUtils.isEmpty(token));
        if (!TextUtils.isEmpty(token)) {
          // Picks & when the URL already has a query: a.html?x=1 becomes a.html?x=1&token=T, and
          // a.html becomes a.html?token=T.
          webView.loadUrl(url + (url.contains("?") ? "&" : "?") + "token=" + token);
        } else {
          webView.loadUrl(url);
        }
      }
    }
  }

  protected void initWebSetting() {
    WebSettings webSetting = webView.getSettings();
    //ua
    String ua = webSetting.getUserAgentString();
    webSetting.setUserAgentString(ua + " SCGC_UA");
    webSetting.setAllowFileAccess(true);
    webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    webSetting.setSupportZoom(false);
    webSetting.setBuiltInZoomControls(false);
    webSetting.setUseWideViewPort(true);
    webSetting.setSupportMultipleWindows(false);
    webSetting.setAppCacheEnabled(true);
    webSetting.setDomStorageEnabled(true);
    //支持js
    webSetting.setJavaScriptEnabled(true);
    //支持地理定位
    webSetting.setGeolocationEnabled(true);
    webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
    webSetting.setAppCachePath(getDir("appcache", 0).getPath());
    webSetting.setDatabasePath(getDir("databases", 0).getPath());
    webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
    webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    // LOAD_NO_CACHE makes each load go to the network even though the app cache is enabled above.
    webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

  /**
   * Login is matched case-insensitively after trimming. A logged-in user with a non-empty token
   * only has token refreshed; with no session or an empty token, toLogin is called.
   */
  private void parseJSMethod(MallJsonVo bean) {
    if (bean != null) {
      String method = bean.getMethod().trim();
      if ("Login".equalsIgnoreCase(method)) {
        if (UserManager.isLoginS()) {
          token = UserManager.getInstance().getToken();
          if (!TextUtils.isEmpty(token)) {
            JLog.e("htmlLogin", "-------is login-----");
          } else {
            toLogin();
          }
        } else {
          toLogin();
        }
      } else {
        parseOtherJSMethod(bean);
      }
    }
  }

  /**
   * Empty hook that subclasses override to handle bridge methods other than Login.
   */
  protected void parseOtherJSMethod(MallJsonVo bean) {

  }

  protected abstract int getWevViewId();

  /**
   * Unlike initWebView, this loads the URL as given, without adding the token.
   */
  protected void loadUrl(String url) {
    webView.loadUrl(url);
  }
}
