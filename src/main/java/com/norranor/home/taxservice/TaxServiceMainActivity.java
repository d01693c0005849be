/*
 * Shows a screen of tax services fetched from the server and opens a detail screen when one is
 * tapped. initView sets up the title bar and the fixed check-my-tax row, then calls getContent,
 * whose callback parses the response into the list field and hands it to refreshView. refreshView
 * fills llAuto from the automaticQuotation group and llMan from the manualQuotation group, giving
 * each row a ClickListener that carries its entry and group key. On a tap, App.groupId is checked
 * before AutoSelectTaxActivity or TaxAssistantActivity is started with that entry.
 */
package com.norranor.home.taxservice;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.TaxServerPosBean;
import com.norranor.core.bean.TaxServiceItemBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.InfoItemVeiw;
import com.norranor.core.view.InfoServiceItemVeiw;
import com.norranor.home.tools.CheckMyTaxActivity;
import com.norranor.home.tools.TaxServiceActivity;

import java.util.List;

import org.json.JSONObject;

public class TaxServiceMainActivity extends BaseActivity {
    @Bind(R.id.info_check_mytax)
    InfoItemVeiw infoCheckMytax;
    @Bind(R.id.tv_auto_tilte)
    TextView tvAutoTilte;
    @Bind(R.id.ll_auto)
    LinearLayout llAuto;//自动报价列表
    @Bind(R.id.tv_man_title)
    TextView tvManTitle;
    @Bind(R.id.ll_man)
    LinearLayout llMan;//人工服务列表

    /**
     * Replaced only on a "200" status, so a non-200 response redraws whatever was parsed earlier,
     * which is null on the first request.
     */
    private List list;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_service_main;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单服务");
        getContent();//获取内容
        setRightIco(R.mipmap.warning);
        //右上角图标
        setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TaxServiceActivity.class);
            }
        });
        // The click on this fixed row is wired by the @Bind/@OnClick view binder, not here.
        infoCheckMytax.setBlackTitle("查看我的税单");
        infoCheckMytax.showEnterImg();
    }


    @OnClick(R.id.info_check_mytax)
    public void onClick(View view) {
        startActivity(CheckMyTaxActivity.class);
    }

    //刷新ui
    private void refreshView(List<TaxServiceItemBean> list) {
        // A null or empty list draws nothing.
        if (list == null || list.size() == 0) {
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                TaxServiceItemBean bean = list.get(i);
                // Groups with no entries are skipped, so their title and list keep whatever state
                // they already have.
                if (bean == null || bean.getTaxServerPos() == null || bean.getTaxServerPos().size() == 0) {
                    continue;
                }
                // Only the two known keys are drawn and any other key is ignored. Each automatic
                // entry becomes a row with its name, its CnRate after ￥ and its UsRate after €.
                if (bean.getKey() != null && bean.getKey().equals("automaticQuotation")) {
                    tvAutoTilte.setText(bean.getName());
                    tvAutoTilte.setVisibility(View.VISIBLE);
                    List<TaxServerPosBean> serverList = bean.getTaxServerPos();
                    if (serverList != null) {
                        // Clearing first makes a refresh replace rows rather than append; if two
                        // groups share a key, only the last group's rows remain.
                        llAuto.removeAllViews();
                        for (int m = 0; m < serverList.size(); m++) {
                            TaxServerPosBean taxServerPosBean = serverList.get(m);
                            InfoServiceItemVeiw infoItemVeiw = new InfoServiceItemVeiw(this);
                            infoItemVeiw.setTitle(taxServerPosBean.getName());
                            infoItemVeiw.setGrayInfo("￥"+taxServerPosBean.getCnRate());
                            infoItemVeiw.setRedInfo("€"+taxServerPosBean.getUsRate());
                            infoItemVeiw.setOnClickListener(new ClickListener(taxServerPosBean, bean.getKey()));
                            llAuto.addView(infoItemVeiw);
                        }
                    }
                }

                // Manual entries get plain rows showing the name and the enter image, with no
                // prices.
                if (bean.getKey() != null && bean.getKey().equals("manualQuotation")) {
                    tvManTitle.setText(bean.getName());
                    tvManTitle.setVisibility(View.VISIBLE);
                    List<TaxServerPosBean> serverList = bean.getTaxServerPos();
                    tvManTitle.setText(bean.getName());
                    if (serverList != null) {
                        llMan.removeAllViews();
                        for (int n = 0; n < serverList.size(); n++) {
                            TaxServerPosBean taxServerPosBean = serverList.get(n);
                            InfoItemVeiw infoItemVeiw = new InfoItemVeiw(this);
                            infoItemVeiw.setBlackTitle(taxServerPosBean.getName());
                            infoItemVeiw.showEnterImg();
                            infoItemVeiw.setOnClickListener(new ClickListener(taxServerPosBean, bean.getKey()));
                            llMan.addView(infoItemVeiw);
                        }
                    }
                }
            }
        }
    }


    public void getContent() {
        // A response counts as valid only when statusCode is the string "200"; its
        // taxServerTypePos array is converted through a Gson TypeToken into TaxServiceItemBean
        // objects.
        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/taxServerTypes/list.htm", new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    if ("200".equals(json.optString("statusCode"))) {
                        list = JsonUtil.getObjectList(json.getJSONArray("taxServerTypePos").toString(), new TypeToken<List<TaxServiceItemBean>>() {
                        }.getType());
                    } else {
                        T.showToast(TaxServiceMainActivity.this, json.optString("msg"));
                    }
                    refreshView(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(TaxServiceMainActivity.this, "获取信息失败");
                }
            }

            @Override
            public void onDataFailure(String msg) {
                // The "" concatenation turns a null message into the text "null".
                super.onDataFailure(msg);
                T.showToast(TaxServiceMainActivity.this, "" + msg);
            }
        });
    }


    /**
     * Captures one entry and its group key when the row is built, so a tap knows which screen to
     * open and what to pass.
     */
    private class ClickListener implements View.OnClickListener {
        private TaxServerPosBean bean;
        private String key;

        public ClickListener(TaxServerPosBean bean, String key) {
            this.bean = bean;
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Without a group (empty or "00000000"), only a toast is shown and nothing is started.
            if (CheckUtils.isEmpty(App.groupId) || App.groupId.equals("00000000")) {
                T.showToast(TaxServiceMainActivity.this, "您未加入任何旅游团队!");
            } else {
                // key is non-null here because rows are built only after refreshView's key checks.
                // For automatic entries CnRate is also passed as a double under money; if it does
                // not parse, for example "12,5" or null, the extra is left out and only a log line
                // is written.
                if (key.equals("automaticQuotation")) {
                    intent.putExtra("bean", bean);
                    try {
                        double money = Double.parseDouble(bean.getCnRate());
                        intent.putExtra("money", money);
                    } catch (Exception e) {
                        Log.e("===", "税单服务界面列表 自动报价价格转换错误");
                    }
                    intent.setClass(TaxServiceMainActivity.this, AutoSelectTaxActivity.class);
                } else if (key.equals("manualQuotation")) {
                    intent.putExtra("bean", bean);
                    intent.setClass(TaxServiceMainActivity.this, TaxAssistantActivity.class);
                }

                // refreshView builds rows only for these two keys, so one of the branches above
                // has set the target class.
                startActivity(intent);
            }

        }
    }

}
