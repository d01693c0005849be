/*
 * Shows a screen of tax-form service types fetched from the server. initView sets up the header
 * and calls getContent, which requests the list. Its callback parses the taxServerTypePos array
 * into the shared list field and passes it to refreshView. refreshView fills two fixed sections,
 * one for the "automaticQuotation" item and one for the "manualQuotation" item, each with a title
 * and one row per entry. Every title and row stores a detail string as its view tag, and onClick
 * forwards that string to ToolsWebViewActivity.
 */
package com.norranor.home.tools;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.TaxServerPosBean;
import com.norranor.core.bean.TaxServiceItemBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoItemVeiw;

import java.util.List;

import org.json.JSONObject;

public class TaxServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four fields are filled by TaxServiceActivity$$ViewBinder and must not be touched
     * before binding has run.
     */
    @Bind(R.id.ll_auto)
    LinearLayout llAuto;
    @Bind(R.id.ll_man)
    LinearLayout llMan;
    @Bind(R.id.tv_autoTilte)
    TextView tvAutoTilte;
    @Bind(R.id.tv_manTitle)
    TextView tvManTitle;

    /**
     * Holds the result of the last successful parse. A later non-200 response leaves it unchanged,
     * so refreshView redraws the earlier list.
     */
    private List<TaxServiceItemBean> list;


    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_service;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单服务介绍");
        // The request is started here, so the views it fills must already be bound.
        getContent();
    }


    /**
     * Fetches the service type list.
     */
    public void getContent() {

        // This is a plain GET with no parameters. Every later step, including drawing, happens
        // inside the callback.
        Http.get(TaxServiceActivity.this, Contonts.BASE_URL+"/api/ec/site/v1/taxServerTypes/list.htm"
                , new JsonObjCallBack<JSONObject>() {

                    @Override
                    public void onDataSuccess(JSONObject json) {

                        try {
                            // org.json's optString turns a numeric 200 into "200", so the check
                            // passes whether the server sends the status as a number or a string.
                            if ("200".equals(json.optString("statusCode"))) {
                                // getJSONArray throws if the key is missing or not an array. The
                                // catch below turns that into a failure toast and leaves list as
                                // it was.
                                list = JsonUtil.getObjectList(json.getJSONArray("taxServerTypePos").toString(), new TypeToken<List<TaxServiceItemBean>>() {
                                }.getType());
                            } else {
                                T.showToast(TaxServiceActivity.this,json.optString("msg"));

                            }
                            // This runs on both branches. After a non-200 first response the list
                            // is still null, and nothing is drawn.
                            refreshView(list);
                        } catch (Exception e) {
                            // Exceptions from refreshView are also caught here, so a failure while
                            // drawing shows the same toast.
                            e.printStackTrace();
                            T.showToast(TaxServiceActivity.this,"获取信息失败");
                        }

                    }

                    @Override
                    public void onDataFailure(String msg) {
                        super.onDataFailure(msg);
                        // Prefixing "" avoids a null argument; a null msg is shown as the text
                        // "null".
                        T.showToast(TaxServiceActivity.this,""+msg);
                    }
                });
    }


    /**
     * Skips null items and items with no entries. Any key other than the two handled ones is
     * ignored. Example: [auto item with 3 entries, manual item with 0 entries] shows the auto
     * title with 3 rows and leaves the manual section as it was.
     */
    private void refreshView(List<TaxServiceItemBean> list) {

        if (list == null || list.size() ==0) {
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                TaxServiceItemBean bean =list.get(i);
                if (bean != null && bean.getTaxServerPos()!= null && bean.getTaxServerPos().size()!= 0) {
                    if (bean.getKey()!= null &&  bean.getKey().equals("automaticQuotation")) {
                        tvAutoTilte.setText(bean.getName());
                        tvAutoTilte.setVisibility(View.VISIBLE);
                        // onClick reads this tag to decide what content to open.
                        tvAutoTilte.setTag(bean.getDetail());
                        tvAutoTilte.setOnClickListener(this);
                        List<TaxServerPosBean> serverList = bean.getTaxServerPos();
                        if (serverList != null) {
                            // Clears the section first, so a second refresh replaces its rows
                            // instead of adding to them. If two items share a key, the later one
                            // wins.
                            llAuto.removeAllViews();
                            for (int m = 0; m < serverList.size(); m ++) {
                                TaxServerPosBean taxServerPosBean = serverList.get(m);
                                // Each row also gets its detail as a tag and this activity as
                                // listener, so the one onClick handles both titles and rows.
                                InfoItemVeiw infoItemVeiw = new InfoItemVeiw(this);
                                infoItemVeiw. setBlackTitle(taxServerPosBean.getName());
                                infoItemVeiw.showEnterImg();
                                infoItemVeiw.setTag(taxServerPosBean.getDetail());
                                infoItemVeiw.setOnClickListener(this);
                                llAuto.addView(infoItemVeiw);
                            }
                        }
                    }
                    // This is a separate if rather than an else-if, but a key can equal only one
                    // of the two strings, so at most one section is filled per item.
                    if (bean.getKey()!= null &&  bean.getKey().equals("manualQuotation")) {
                        tvManTitle.setText(bean.getName());
                        tvManTitle.setVisibility(View.VISIBLE);
                        tvManTitle.setTag(bean.getDetail());
                        tvManTitle.setOnClickListener(this);
                        List<TaxServerPosBean> serverList = bean.getTaxServerPos();
                        tvManTitle.setText(bean.getName());
                        if (serverList != null) {
                            llMan.removeAllViews();
                            for (int n = 0; n < serverList.size(); n ++) {
                                TaxServerPosBean taxServerPosBean = serverList.get(n);
                                InfoItemVeiw infoItemVeiw = new InfoItemVeiw(this);
                                infoItemVeiw. setBlackTitle(taxServerPosBean.getName());
                                infoItemVeiw.showEnterImg();
                                infoItemVeiw.setOnClickListener(this);
                                infoItemVeiw.setTag(taxServerPosBean.getDetail());
                                llMan.addView(infoItemVeiw);
                            }
                        }
                    }

                }



            }
        }
    }



    @Override
    public void onClick(View v) {
        // The cast requires every clickable view's tag to be a String. A view with no tag passes a
        // null extra.
        String html = (String) v.getTag();
        Intent intent = new Intent(TaxServiceActivity.this, ToolsWebViewActivity.class);
        intent.putExtra("html", html);
        startActivity(intent);
    }
}
