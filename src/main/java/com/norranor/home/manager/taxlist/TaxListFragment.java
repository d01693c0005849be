/*
 * Shows a paged list of uploaded tax forms. initView creates the empty-state view, attaches an
 * adapter over the list and requests the first page. getData is this fragment's DataCallBack
 * method: it fetches a page using the page size and number from the refresh container, and passes
 * the parsed items to RefreshView with the adapter and empty view.
 */
package com.norranor.home.manager.taxlist;

import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseFragment;
import com.norranor.core.bean.TaxListBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.T;
import com.norranor.core.view.refresh.DataCallBack;
import com.norranor.core.view.refresh.EmptyView;
import com.norranor.core.view.refresh.RefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 税单列表
 */

public class TaxListFragment extends BaseFragment implements DataCallBack {

    @Bind(R.id.rv_main)
    RefreshView rv_main;

    @Bind(R.id.lv_list)
    ListView lv_list;

    private List<TaxListBean> list = new ArrayList<>();
    private TaxListAdapter adapter;
    private EmptyView emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tax_list;
    }

    @Override
    public void initView() {

        // EmptyView receives this fragment as its DataCallBack and is put into the loading state
        // before the first request goes out.
        emptyView = new EmptyView(getContext(), rv_main, this);
        emptyView.showLoading();
        // The adapter is built over the list while it is still empty, before any page is fetched.
        adapter = new TaxListAdapter(getContext(), list);
        lv_list.setAdapter(adapter);
        getData("refresh");

    }

    @Override
    public void cancel() {

    }

    @Override
    public void getData(final String action) {
        // The page number depends on action, and the same value is later passed to
        // notifyDataSetChange.
        HashMap parame = new HashMap();
        parame.put("pageSize", rv_main.getPageSize());
        parame.put("page", rv_main.getPageNum(action));
        Http.get(getActivity(), Contonts.BASE_URL + "/api/ec/site/v1/taxUploadLists/list.htm", parame, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    // The anonymous TypeToken subclass keeps the generic element type that erasure
                    // would drop, so Gson builds TaxListBean items. A missing taxUploadListPos key
                    // throws and shows the error view.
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
                // A toast, and the error view with its retry button in place of the loading one.
                T.showToast(getContext(), msg);
                emptyView.showError();
            }
        });
    }


}
