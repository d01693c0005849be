/*
 * Shows a detail page whose HTML comes from the server, rendered in a WebView. initView configures
 * the WebView, then reads the "title" and "type" extras. A type of "leaveGuide" loads the airport
 * guide for App.groupId, any other non-empty type loads group content for that type, and an empty
 * type loads nothing. Both requests end in loadDataWithBaseURL with HTML taken from the JSON
 * response.
 */
package com.norranor.home.tools;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.T;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxServiceWebViewActivity extends BaseActivity {


    @Bind(R.id.wv_main)
    WebView wv_main;

    /**
     * html keeps the last content loaded by getContent; title and type are copied from the
     * launching intent.
     */
    private String html;
    private String title;
    private String type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tools_webview;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        // The WebView settings are applied before either request can load content.
        initWebSettings();
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        if (!CheckUtils.isEmpty(title)) {
            setCenterTxt(title);
        } else {
            setCenterTxt("详情页面");
        }
        // With a missing or empty type no request is made and the page stays blank.
        if (!CheckUtils.isEmpty(type)) {
            if (type.equals("leaveGuide")) {
                getAirportInfo();
            } else {
                getContent(type);
            }
        }
    }



    public void getContent(String type) {
        HashMap parame = new HashMap();
        // type is sent as a query parameter, so the server selects the content block by it.
        parame.put("type", type);
        Http.get(TaxServiceWebViewActivity.this, Contonts.BASE_URL+"/api/ec/site/v1/groupEavs/get.htm", parame,
                new JsonObjCallBack<JSONObject>() {

                    @Override
                    public void onDataSuccess(JSONObject json) {
                        try {

                            if ("200".equals(json.optString("statusCode"))) {
                                // A missing groupEavPo object or content key throws, and the catch
                                // shows the failure toast. A null base URL makes the page's
                                // relative links resolve against about:blank.
                                html  = json.getJSONObject("groupEavPo").getString("content");
                                wv_main.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            }else {
                                T.showToast(TaxServiceWebViewActivity.this,json.optString("msg"));

                            }

                        } catch (Exception e) {
                            e. printStackTrace();
                            T.showToast(TaxServiceWebViewActivity.this,"获取信息失败");

                        }

                    }

                    @Override
                    public void onDataFailure(String msg) {
                        super.onDataFailure(msg);
                        T.showToast(TaxServiceWebViewActivity.this,""+msg);
                    }
                });
    }


    public void getAirportInfo() {

        // If groupId is empty, nothing is requested and no message is shown. The page simply stays
        // empty.
        if (!CheckUtils.isEmpty(App.groupId)) {
            // groupId is placed directly into the URL path, for example "/airEavs/" + id + ".htm".
            Http.get(TaxServiceWebViewActivity.this, Contonts.BASE_URL + "/api/ec/site/v1/airEavs/" + App.groupId + ".htm",
                    new JsonObjCallBack<JSONObject>() {
                        @Override
                        public void onDataSuccess(JSONObject json) {
                            if ("200".equals(json.optString("statusCode"))) {
                                try {
                                    // A missing guideContent renders an empty page. A missing
                                    // airEavPo throws into the failure toast below.
                                    String tipInfo = json.getJSONObject("airEavPo").optString("guideContent");
                                    wv_main.loadDataWithBaseURL(null, tipInfo, "text/html", "utf-8", null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    T.showToast(TaxServiceWebViewActivity.this, "获取信息失败");
                                }
                            } else {
                                T.showToast(TaxServiceWebViewActivity.this, json.optString("msg"));
                            }

                        }

                        @Override
                        public void onDataFailure(String msg) {
                            super.onDataFailure(msg);
                            T.showToast(TaxServiceWebViewActivity.this, msg);
                        }
                    });

        }
    }


    /**
     * Enables JavaScript, DOM and database storage and the app cache. Also allows file access and
     * lets scripts open windows.
     */
    private void initWebSettings() {
        wv_main.getSettings().setJavaScriptEnabled(true);
        wv_main.setWebChromeClient(new WebChromeClient());
        // 设置访问参数
        WebSettings webSettings = wv_main.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启application Cache功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(false);
        webSettings.supportMultipleWindows();
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even when it has expired, and the
        // network is used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
    }


}
