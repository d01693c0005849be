/*
 * Shows HTML content in a full-screen WebView with a back button and a title from the launching
 * intent. Content comes from the intent's "html" extra when present. Otherwise the "type" extra
 * picks one of three GET requests to the site API. Each request's success callback pulls an HTML
 * string out of the JSON response and loads it into the WebView. Request failures and JSON errors
 * are shown as toasts. wv_main must already be bound when initView runs, because initWebSettings
 * and every load use it.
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

public class ToolsWebViewActivity extends BaseActivity {

	@Bind(R.id.wv_main)
	WebView wv_main;
	/**
	 * Holds the page HTML: first the intent extra, later possibly replaced by the getInfo
	 * response.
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
		initWebSettings();

		title = getIntent().getStringExtra("title");
		html = getIntent().getStringExtra("html");
		type = getIntent().getStringExtra("type");
		// When CheckUtils reports the title as empty, a fixed default heading is used instead.
		if (!CheckUtils.isEmpty(title)) {
			setCenterTxt(title);
		} else {
			setCenterTxt("服务介绍详情");
		}
		// Inline html takes priority: when it is present, the type extra is ignored and no request
		// is made.
		if (!CheckUtils.isEmpty(html)) {
			// With a null base URL, relative links or resources in the HTML have no base to
			// resolve against.
			wv_main.loadDataWithBaseURL(null, html,"text/html", "utf-8", null);
	    }else if(!CheckUtils.isEmpty(type)){
			// Two type values have their own endpoints; the airport guide is looked up by the
			// app-wide group id, not by the type string.
			if(type.equals("leaveGuide")){
				getAirportInfo(App.groupId);
			}else if(type.equals("groupTaxRefundTip")){
				getTaxInfo(type);
			}else{
				// Any other type is sent as the config key to the generic site-config request.
				getInfo(type);
			}

        }

	}
	/**
	 * @方法名 getInfo
	 * @功能描述 请求后台数据
	 * @param type
	 */
	private void getInfo(String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", type);

		Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/siteConfigs/get.htm",
				params, new JsonObjCallBack<JSONObject>() {

					@Override
					public void onDataSuccess(JSONObject json) {
						try{
							// The guide key reads its own field of siteConfigView, and every other
							// key reads h5Content. If siteConfigView is missing, optJSONObject
							// returns null, and the resulting exception is caught below as an
							// internal-error toast.
							if(type.equals("comprehensiveTaxRefundGuide")){
								html = json.optJSONObject("siteConfigView").optString("comprehensiveTaxRefundGuide");
							}else{
								html = json.optJSONObject("siteConfigView").optString("h5Content");
							}
							// An empty result leaves the WebView unchanged.
							if (!CheckUtils.isEmpty(html)) {
								wv_main.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
							}
						}catch (Exception e){
							e.printStackTrace();
							T.showToast(ToolsWebViewActivity.this,"内部错误");
						}
					}

					@Override
					public void onDataFailure(String msg) {
						// Runs the base failure handling first, then shows the server message as a
						// toast.
						super.onDataFailure(msg);
						T.showToast(ToolsWebViewActivity.this, msg);
					}

				});
	}

	/**
	 * 获取机场离境指南
	 */
	public void getAirportInfo(String groupId){
		HashMap<String, String>parames =new HashMap<String, String>();
		parames.put("groupId", groupId);
		Http.get(ToolsWebViewActivity.this, Contonts.BASE_URL+"/api/ec/site/v1/airEavs/getEavByGroupId.htm", parames, new JsonObjCallBack<JSONObject>() {
			@Override
			public void onDataSuccess(JSONObject json) {
				// Content loads only for a statusCode of "200"; any other code ends the callback
				// without feedback.
				if ("200".equals(json.optString("statusCode"))) {
					try {
						// getJSONObject throws when airEavPo is absent, which is caught below. A
						// missing guideContent becomes an empty string and loads as a blank page.
						String tipInfo = json.getJSONObject("airEavPo").optString("guideContent");
						wv_main.loadDataWithBaseURL(null, tipInfo, "text/html", "utf-8", null);
					} catch (JSONException e) {
						e.printStackTrace();
						T.showToast(ToolsWebViewActivity.this, "内部错误");
					}
				}
			}
			@Override
			public void onDataFailure(String msg) {
				super.onDataFailure(msg);
				T.showToast(ToolsWebViewActivity.this,msg);
			}
		});
	}
	/**
	 * 获取团退税提示内容
	 */
	public void getTaxInfo(String type){
		HashMap<String, String>parames =new HashMap<String, String>();
		parames.put("type", type);
		Http.get(ToolsWebViewActivity.this, Contonts.BASE_URL+ "/api/ec/site/v1/groupEavs/get.htm", parames, new JsonObjCallBack<JSONObject>() {
			@Override
			public void onDataSuccess(JSONObject json) {
				if ("200".equals(json.optString("statusCode"))) {
					try {
						// This local shadows the html field, so the field keeps its intent value.
						String html = json.getJSONObject("groupEavPo").optString("content");
						wv_main.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					} catch (JSONException e) {
						e.printStackTrace();
						T.showToast(ToolsWebViewActivity.this, "内部错误");
					}
				}
			}
			@Override
			public void onDataFailure(String msg) {
				super.onDataFailure(msg);
				T.showToast(ToolsWebViewActivity.this,msg);
			}
		});
	}


	/**
	 * Called from initView before any content is loaded.
	 */
	private void initWebSettings() {
		wv_main.getSettings().setJavaScriptEnabled(true);
		wv_main.setWebChromeClient(new WebChromeClient());

		WebSettings webSettings = wv_main.getSettings();
		// 设置与Js交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);// 启用localStorage 和 sessionStorage
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true); // 启动应用缓存

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(false);
		webSettings.supportMultipleWindows();

		// LOAD_CACHE_ELSE_NETWORK serves cached resources even when stale and goes to the network
		// only on a cache miss.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
		webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
		webSettings.setNeedInitialFocus(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);


}

}
