/*
 * Hosts four status tabs over a pager, with one ServiceListFragment per page. initTabView builds
 * the titles and pages in matching order, so tab i shows title i and the list for flag i.
 */
package com.norranor.home.manager.taxservice;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.norranor.R;
import com.norranor.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TaxServiceFragment extends BaseFragment  {

    @Bind(R.id.vp_main)
    ViewPager vp_main;
    @Bind(R.id.tab)
    TabLayout tablayout;
    private List<String> titles;
    private List<Fragment> fragments;

    public TaxServiceFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tax_service;
    }

    @Override
    public void initView() {

        initTabView();
    }

    private TabsPagerAdapter adaper;

    /**
     * The pages use the child fragment manager because they live inside this fragment. titles and
     * fragments must keep the same length and order.
     */
    public void initTabView() {
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("处理中");
        titles.add("已完成");
        fragments = new ArrayList<Fragment>();
        fragments.add(new ServiceListFragment(0));
        fragments.add(new ServiceListFragment(1));
        fragments.add(new ServiceListFragment(2));
        fragments.add(new ServiceListFragment(3));
        adaper = new TabsPagerAdapter(getChildFragmentManager(), titles, fragments);
        vp_main.setAdapter(adaper);
        // Called after the adapter is set so the tab strip is populated from that pager adapter.
        tablayout.setupWithViewPager(vp_main);
    }

}
