/*
 * Lets a member of a group (App.groupId) pick tax records from a paged server list and place one
 * order for them. initView reads the service bean and unit price from the intent, builds the
 * adapter over the list and asks getData for the first load; RefreshView then merges each loaded
 * page into that same adapter. A tap on the pay button checks the group and the selection, getJson
 * turns the selection into the order body, and submitGoods posts it and, once an order id comes
 * back, hands over to PayActivity. initView must run first, because every later step uses the
 * adapter, bean and emptyView it sets.
 */
package com.norranor.home.taxservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.TaxGoodInfoBean;
import com.norranor.core.bean.TaxGoodItemBean;
import com.norranor.core.bean.TaxListBean;
import com.norranor.core.bean.TaxServerPosBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.ReadClassAttrUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.refresh.DataCallBack;
import com.norranor.core.view.refresh.EmptyView;
import com.norranor.core.view.refresh.RefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自动匹配报税单
 */
public class AutoSelectTaxActivity extends BaseActivity implements DataCallBack {

    /**
     * Handed to the adapter in initView, so it is the list the ListView shows.
     */
    private List<TaxListBean> list = new ArrayList<TaxListBean>();
    @Bind(R.id.rv_main)
    RefreshView rv_main;
    @Bind(R.id.lv_list)
    ListView lv_list;
    private SelectTaxAdapter adapter;
    /**
     * Service taken from the intent; its id and type id go into every order.
     */
    private TaxServerPosBean bean;
    private TaxGoodInfoBean goodInfoBean;
    /**
     * Unit price for each selected record, from the intent extra "money"; 0 when the extra is
     * missing, which makes every item price and the total 0.
     */
    private double money;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    private EmptyView emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_auto_select_tax;
    }

    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("选择税单");
        setLeftBack();
        goodInfoBean=new TaxGoodInfoBean();
        // bean is not checked here, yet getJson reads it, so the caller has to supply a "bean"
        // extra before the pay button is used.
        bean = getIntent().getParcelableExtra("bean");
        money = getIntent().getDoubleExtra("money", 0);

        // The empty view sits over rv_main and gets this activity as its DataCallBack.
        emptyView = new EmptyView(this, rv_main, this);
        emptyView.showLoading();
        // The price view goes to the adapter; ManualSelectTaxActivity passes null instead.
        adapter = new SelectTaxAdapter(this,list,tvPrice,money);
        lv_list.setAdapter(adapter);

        getData("refresh");
    }

    @OnClick(R.id.tv_pay)
    public void ViewClick(View view){
        // An order needs a group id, so nothing is counted or built until App.groupId is set.
        if (CheckUtils.isEmpty(App.groupId)){
            T.showToast(this, "您未加入任何旅游团队!");
        }else {
            int amount = adapter.getGoodCount();
            if(amount<1){
                T.showToast(this,"请选择商品");
            }else{
                submitGoods(getJson(amount));
            }
        }
    }

    /**
     * Fills the reused goodInfoBean and one item map per selected id, then wraps both under fixed
     * keys. totalPrice is money times amount as text: with money 12.5 and amount 3 it is "37.5".
     */
    private String getJson(int amount) {
        goodInfoBean.setGroupId(App.groupId);
        goodInfoBean.setAmount(amount);
        goodInfoBean.setTaxServerId(bean.getId());
        goodInfoBean.setTaxServerTypeId(bean.getTaxServerTypeId());
        goodInfoBean.setTotalPrice(money*amount+"");

        List<String> selectIds = adapter.getSelectIds();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>();
        for (String id : selectIds) {
            TaxGoodItemBean item = new TaxGoodItemBean();
            // Each item carries the unit price as text; money 10 prints as "10.0" because a double
            // keeps its decimal point.
            item.setPrice(money+"");
            item.setTaxUploadListId(id);
            try {
                // An item whose fields cannot be read is skipped and its stack trace printed, so
                // the list can hold fewer entries than selectIds.
                list.add(ReadClassAttrUtil.readClassAttr(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Re-putting the same list each pass leaves the key mapped to the complete list; with
            // no selected id the key is never put and only soEntityParamsView is sent.
            map.put("soEntityItemParamsViews", list);
        }

        try {
            map.put("soEntityParamsView",ReadClassAttrUtil.readClassAttr(goodInfoBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JsonUtil.jsonEnclose(map).toString();
    }

    private void submitGoods(String json) {
        HashMap<String, String> parame = new HashMap<>();
        // The whole order travels as one JSON string in the form field allEntitys.
        parame.put("allEntitys", json);
        Http.post(this, Contonts.BASE_URL + "/api/ec/site/v1/soEntitys/add.htm", parame, new JsonObjCallBack<JSONObject>() {


            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // statusCode is compared as text, so optString also lets a numeric 200 match.
                    if ("200".equals(json.optString("statusCode"))) {
                        // getJSONObject throws when soEntityView is missing; the catch below only
                        // prints the trace, so the user sees nothing.
                        JSONObject soEntity = json.getJSONObject("soEntityView");
                        String id = soEntity.optString("id");
                        if (CheckUtils.isEmpty(id))
                            T.showToast(AutoSelectTaxActivity.this, "订单编号为空!");
                        else {
                            Intent intent =new Intent(AutoSelectTaxActivity.this, PayActivity.class);
                            Bundle bundle =new Bundle();
                            // The amount handed to payment is the adapter's own total, not the
                            // money times amount sent to the server.
                            bundle.putDouble("totalmoney",adapter.getTotalMoney());
                            bundle.putString("id",id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes this screen, so leaving the payment screen does
                            // not return to the selection.
                            finish();
                        }
                    } else {
                        T.showToast(AutoSelectTaxActivity.this, json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                T.showToast(AutoSelectTaxActivity.this, msg);
            }
        });
    }

    /**
     * action is the load action handed to rv_main for the page number and for merging. A parse failure
     * shows the error state; a request failure also adds the message.
     */
    @Override
    public void getData(final String action) {
        HashMap parame = new HashMap();
        parame.put("pageSize", rv_main.getPageSize());
        // initView starts with "refresh"; rv_main turns the action into the page number to
        // request.
        parame.put("page", rv_main.getPageNum(action));

        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/taxUploadLists/list.htm", parame, new JsonObjCallBack<JSONObject>() {


            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // The array is turned back into text so Gson can map each element to a
                    // TaxListBean.
                    List addList = JsonUtil.getObjectList(json.getJSONArray("taxUploadListPos").toString(), new TypeToken<List<TaxListBean>>() {
                    }.getType());
                    rv_main.notifyDataSetChange(action, addList, adapter, emptyView);
                } catch (Exception e) {
                    emptyView.showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                T.showToast(AutoSelectTaxActivity.this, msg);
                emptyView.showError();
            }
        });
    }


    /**
     * Required by DataCallBack; nothing here reacts to a cancel.
     */
    @Override
    public void cancel() {

    }
}
