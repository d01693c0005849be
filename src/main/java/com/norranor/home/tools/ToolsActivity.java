/*
 * Shows a fixed menu of eight tool entries in a vertical RecyclerView. initData builds the
 * ToolsBean list locally, each entry with an icon, a title and a subtitle. The list is then handed
 * to ToolsItemAdapter, which decides what each tap opens.
 */
package com.norranor.home.tools;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ToolsActivity extends BaseActivity {

    @Bind(R.id. rv_main)
    RecyclerView rv_main;
    private LinearLayoutManager mLayoutManager;
    private List<ToolsBean> list;
    private ToolsItemAdapter adaper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tools;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("信息与工具");
        // initData must run before the adapter is created, because the adapter keeps this list
        // reference. If the order were swapped, getItemCount would fail on a null list.
        initData();
        mLayoutManager = new LinearLayoutManager(this);
        rv_main.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // which suits a list that never changes.
        rv_main.setHasFixedSize(true);
        adaper = new ToolsItemAdapter(this,list);
        rv_main.setAdapter(adaper);

    }
    /**
     * The titles here must match the strings ToolsItemAdapter compares against. A renamed entry
     * still shows but does nothing when tapped.
     */
    public void initData() {
        list =new ArrayList<>();
        list.add(new ToolsBean(R.mipmap.item1,"综合退税指南","退税流程一步到位"));
        list.add(new ToolsBean(R.mipmap.item2,"我的打折信息","更多打折信息"));
        list.add(new ToolsBean(R.mipmap.item3,"离境机场退税指导","机场退税不迷茫"));
        list.add(new ToolsBean(R.mipmap.item4,"本团退税提示","退税提示"));
        list.add(new ToolsBean(R.mipmap.item5,"退税计算器","精准计算器帮助您"));
        list.add(new ToolsBean(R.mipmap.item6,"个人退税模板","手把手教您填税单"));
        list.add(new ToolsBean(R.mipmap.item7,"税单服务介绍","更多服务让您选择"));
        list.add(new ToolsBean(R.mipmap.item8,"税单词典","有疑问就找税单词典"));
    }

}
