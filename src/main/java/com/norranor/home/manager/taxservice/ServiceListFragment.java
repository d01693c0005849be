/*
 * Shows a paged list of service orders filtered by a status chosen through flag. initView restores
 * flag, creates the loading/empty view and the adapter over this fragment's list, then requests
 * the first page. getData builds the page and status parameters and hands the parsed rows, the
 * adapter and the empty view to the refresh view. onVisible requests again while the list is
 * empty.
 */
package com.norranor.home.manager.taxservice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseFragment;
import com.norranor.core.bean.ServiceListBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.view.refresh.DataCallBack;
import com.norranor.core.view.refresh.EmptyView;
import com.norranor.core.view.refresh.RefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ServiceListFragment extends BaseFragment implements DataCallBack {
    @Bind(R.id.rv_main)
    RefreshView rv_main;
    @Bind(R.id.lv_list)
    ListView lv_list;
    private EmptyView emptyView;
    private ServiceListAdaper adapter;
    private int flag = 0;
    /**
     * This same list object is handed to the adapter, and onVisible checks it to decide whether to
     * load.
     */
    private List<ServiceListBean> list = new ArrayList<ServiceListBean>();

    public ServiceListFragment() {
    }

    /**
     * flag is also kept in the arguments: when the framework re-creates this fragment it uses the
     * empty constructor, and initView reads flag back from them.
     */
    @SuppressLint("ValidFragment")
    public ServiceListFragment(int flag){
        this.flag = flag;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        setArguments(bundle);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        // The saved argument replaces the field, so a fragment re-created through the empty
        // constructor keeps its filter. With no arguments, flag keeps its current value, which is
        // 0 for a fragment built through the empty constructor.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        // The empty view exists before the first request so loading and error states have a
        // target. This fragment is passed as its DataCallBack.
        emptyView = new EmptyView(getContext(), rv_main, this);
        emptyView.showLoading();
        adapter = new ServiceListAdaper(flag,getContext(), list);
        lv_list.setAdapter(adapter);
        getData("refresh");
    }

    @Override
    public void getData(final String action) {
        // pageSize comes from the refresh view, and it also chooses the page number from action.
        HashMap parame = new HashMap<>();
        parame.put("pageSize", rv_main.getPageSize());
        parame.put("page", rv_main.getPageNum(action));
        // Maps flags 0 to 3 onto the statuses all, create, handleing and complete. Any other flag
        // sends no status parameter.
        switch (flag){
            case 0:
                parame.put("status", "all");
                break;
            case 1:
                parame.put("status", "create");
                break;
            case 2:
                parame.put("status", "handleing");
                break;
            case 3:
                parame.put("status", "complete");
                break;
        }
        Http.get(getActivity(), Contonts.BASE_URL + "/api/ec/site/v1/soEntityItems/list.htm", parame, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try{
                    // getJSONArray throws when soEntityItemPos is absent, and that lands in the
                    // catch below.
                    List<ServiceListBean> addList = JsonUtil.getObjectList(json.getJSONArray("soEntityItemPos").toString(), new TypeToken<List<ServiceListBean>>() {
                    }.getType());
                    // The parsed rows go to the refresh view together with action, the same value
                    // that picked the page number.
                    rv_main.notifyDataSetChange(action, addList, adapter, emptyView);
                } catch (Exception e) {
                    // A parse failure shows the error state plus a toast with the exception text.
                    emptyView.showError();
                    e.printStackTrace();
                    com.norranor.core.util.T.showToast(getContext(), e.toString());
                }
            }

            @Override
            public void onDataFailure(String msg) {
                // Request failures toast the message and switch the empty view to its error state.
                super.onDataFailure(msg);
                com.norranor.core.util.T.showToast(getContext(), msg);
                emptyView.showError();
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads only when no rows are held, so switching back to a filled tab does not fetch
        // again.
        if(list == null || list.isEmpty()){
            getData("refresh");
        }
    }
}
