/*
 * Lets the user choose one or more main transit countries from a category list fetched from the
 * server. initView parses any previously chosen ids from the intent, starts the fetch and attaches
 * an adapter to the shared list field. When the response arrives, getAddress replaces the list
 * contents, marks entries whose id was chosen before and refreshes the adapter. The next button
 * requires at least one selection. When the caller named itself AddTaxMainActivity, it returns the
 * chosen ids and names as the activity result.
 */
package com.norranor.home.addtax;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.AddressBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择主要国家
 */
public class SelectCountryActivity extends BaseActivity {
    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.btn_next)
    Button btn_next;
    private SelectCountryAdapter adaper;
    /**
     * Shared with the adapter; getAddress fills this same instance, so it must not be reassigned.
     */
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Caller name from the intent; it decides the button text and whether a click returns a
     * result.
     */
    private String className;
    private List<String> selectIds;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_country;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("选择主要途径国家");
        className = getIntent().getStringExtra("className");
        String ids = getIntent().getStringExtra("ids");

        // The ids extra is comma separated, so "3, 7" becomes the entries 3 and 7; with no ids,
        // selectIds stays null and nothing is preselected.
        if (!CheckUtils.isEmpty(ids)) {
            selectIds = new ArrayList<>();
            String[] split = ids.split(",");
            for (int i = 0; i < split.length; i++) {
                selectIds.add(split[i].trim());
            }
        }
        getAddress();

        if (className == null) {
            T.showToast(this, "className = null");
        } else if (className.equals("TripActivity")) {
            // For TripActivity only the button text changes; ViewClick returns no result for that
            // caller.
            btn_next.setText("确认选择");
        }
        adaper = new SelectCountryAdapter(this, list);
        adaper.resetCount();
        lv_main.setAdapter(adaper);
    }

    @OnClick(R.id.btn_next)
    public void ViewClick(View view) {
        // Blocks the next step while no country is selected.
        if (CheckUtils.isEmpty(adaper.getSelectIds())) {
            T.showToast(this, "请选择主要途径国家");
            return;
        }
        if ("AddTaxMainActivity".equals(className)) {
            // Hands the choice back to the screen that opened this one.
            Intent intent = new Intent();
            intent.putExtra("ids", adaper.getSelectIds());
            intent.putExtra("names", adaper.getSelectNames());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void initSelect(List<AddressBean> addList) {
        // The early return leaves the beans unchanged when nothing was preselected.
        if (selectIds == null || selectIds.size() == 0) {
            return;
        }
        for (int i = 0; i < addList.size(); i++) {
            AddressBean bean = addList.get(i);
            // Marking happens before the beans join list, so the adapter sees the flags on its
            // first refresh.
            if (selectIds.contains(bean.getId())) {
                bean.setSelect(true);
            }
        }
    }

    /**
     * 获取地址
     */
    public void getAddress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dept", "1");
        params.put("parentId", null);
        params.put("typeKey", "ProductCate");
        Http.get(this, Contonts.BASE_URL + "/api/biz/gl/v1/cates/lists.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    List<AddressBean> addList = JsonUtil.getObjectList(json.getJSONArray("cateViews").toString(), new TypeToken<List<AddressBean>>() {
                    }.getType());
                    // A null or empty response leaves the current list as it is.
                    if (addList != null && addList.size() != 0) {
                        list.clear();
                        initSelect(addList);
                        list.addAll(addList);
                        adaper.resetCount();
                        adaper.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                // Failure only defers to the base callback; the list keeps its contents.
                super.onDataFailure(msg);
            }
        });
    }
}
