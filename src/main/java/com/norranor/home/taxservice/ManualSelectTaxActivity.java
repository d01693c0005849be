/*
 * Lets a group member pick tax records from a paged server list and submit them as one order for
 * review. initView reads the service bean, a description and the unit price from the intent,
 * builds the adapter over the list and starts the first load through getData, and RefreshView then
 * merges each page into the adapter. ViewClick checks App.groupId and the selection, getJson
 * builds the order body including the description, and submitGoods posts it and opens a success
 * screen rather than a payment screen. initView has to run before anything else, since the other
 * methods rely on the adapter, bean and emptyView it creates.
 */
package com.norranor.home.taxservice;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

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
 * 手动选择报税单
 */
public class ManualSelectTaxActivity extends BaseActivity implements DataCallBack {

    /**
     * The adapter gets this list in initView and shows its contents in lv_list.
     */
    private List<TaxListBean> list = new ArrayList<TaxListBean>();
    @Bind(R.id.rv_main)
    RefreshView rv_main;
    @Bind(R.id.lv_list)
    ListView lv_list;
    private SelectTaxAdapter adapter;
    private TaxServerPosBean bean;
    private TaxGoodInfoBean goodInfoBean;
    /**
     * Unit price per selected record; 0 when the intent has no "money" extra.
     */
    private double money;
    private EmptyView emptyView;
    /**
     * Free text from the intent extra "describe", passed unchanged into the order; null when the
     * extra is absent.
     */
    private String  describe;

    @Override
    public int getContentViewId() {
        return R.layout.activity_manual_select_tax;
    }

    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("选择税单");
        setLeftBack();
        goodInfoBean=new TaxGoodInfoBean();
        // No null check here, yet getJson reads bean, so the caller must put a "bean" extra.
        bean = getIntent().getParcelableExtra("bean");
        describe = getIntent().getStringExtra("describe");
        money = getIntent().getDoubleExtra("money", 0);

        emptyView = new EmptyView(this, rv_main, this);
        emptyView.showLoading();
        // null in place of a price view, since this layout has no price field to update.
        adapter = new SelectTaxAdapter(this,list,null,money);
        lv_list.setAdapter(adapter);

        getData("refresh");
    }

    @OnClick(R.id.tv_submit)
    public void ViewClick(View view){
        // Without a group id the order cannot be built, so the count and JSON wait until
        // App.groupId is set.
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
     * Builds the same order body as the automatic screen plus the description. For money 8.5 and
     * amount 2, totalPrice is "17.0", and each item price is "8.5".
     */
    private String getJson(int amount) {
        goodInfoBean.setGroupId(App.groupId);
        goodInfoBean.setAmount(amount);
        goodInfoBean.setTaxServerId(bean.getId());
        goodInfoBean.setTaxServerTypeId(bean.getTaxServerTypeId());
        goodInfoBean.setTotalPrice(money*amount+"");
        goodInfoBean.setDescribe(describe);

        List<String> selectIds = adapter.getSelectIds();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>();
        for (String id : selectIds) {
            TaxGoodItemBean item = new TaxGoodItemBean();
            item.setPrice(money+"");
            item.setTaxUploadListId(id);
            // A failed reflection read drops that item after printing the trace, so fewer items
            // than selected ids may be sent.
            try {
                list.add(ReadClassAttrUtil.readClassAttr(item));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The key always points to the same growing list; with no ids selected it is left out
            // entirely.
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
        parame.put("allEntitys", json);
        // Writes the complete request body to the log at error level.
        Log.e("=======",json.toString());
        Http.post(this, Contonts.BASE_URL + "/api/ec/site/v1/soEntitys/add.htm", parame, new JsonObjCallBack<JSONObject>() {


            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // optString turns a numeric statusCode into text too, so 200 in either form
                    // counts as success.
                    if ("200".equals(json.optString("statusCode"))) {
                        Intent intent = new Intent(ManualSelectTaxActivity.this, PaySuccessActivity.class);
                        intent.putExtra("tip","提交成功，正在审核中...");
                        intent.putExtra("centerTxt","提交成功");
                        // This screen is not finished, so backing out of the success screen
                        // returns to the selection.
                        startActivity(intent);
                    } else {
                        T.showToast(ManualSelectTaxActivity.this, json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                T.showToast(ManualSelectTaxActivity.this, msg);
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
        // The first call passes "refresh"; rv_main maps the action to the page number to fetch.
        parame.put("page", rv_main.getPageNum(action));

        Http.get(this, Contonts.BASE_URL + "/api/ec/site/v1/taxUploadLists/list.htm", parame, new JsonObjCallBack<JSONObject>() {


            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // The array goes back to text so Gson can build TaxListBean objects from it.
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
                T.showToast(ManualSelectTaxActivity.this, msg);
                emptyView.showError();
            }
        });
    }


    /**
     * Part of DataCallBack; a cancel has no effect on this screen.
     */
    @Override
    public void cancel() {

    }
}
