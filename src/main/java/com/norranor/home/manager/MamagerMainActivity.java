/*
 * Hosts a two-page ViewPager with a tax list page and a tax service page, switched by two text
 * tabs above it. initTabView builds parallel title and fragment lists, with index 0 for the list
 * and index 1 for service, and hands both to the pager adapter. Each click first passes through
 * initSelect, which restyles the tabs so the chosen one looks active. ViewClick then moves the
 * pager or, for the left title image, closes the screen.
 */
package com.norranor.home.manager;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.home.manager.taxlist.TaxListFragment;
import com.norranor.home.manager.taxservice.TabsPagerAdapter;
import com.norranor.home.manager.taxservice.TaxServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MamagerMainActivity extends BaseActivity {
    @Bind(R.id.vp_main)
    ViewPager vp_main;
    @Bind(R.id.tv_list)
    TextView tvList;
    @Bind(R.id.tv_service)
    TextView tvService;

    private List<String> titles;
    private List<Fragment> fragments;
    private TabsPagerAdapter adaper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mamager_main;
    }


    @Override
    public void initView() {
        setFullScreen();
        initTabView();
    }

    public void initTabView() {
        // The titles list must match the fragments list by index, since the adapter pairs them by
        // position.
        titles = new ArrayList<String>();
        titles.add("税单列表");
        titles.add("税单服务");

        fragments = new ArrayList<Fragment>();
        fragments.add(new TaxListFragment());
        fragments.add(new TaxServiceFragment());

        adaper = new TabsPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vp_main.setAdapter(adaper);
    }

    @OnClick({R.id.tv_list, R.id.tv_service, R.id.title_left_img})
    public void ViewClick(View view) {
        int id = view.getId();
        // Restyling runs before the switch; the left image id matches no case in initSelect, so
        // closing leaves the tabs untouched.
        initSelect(id);
        switch (id) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.tv_service:
                // Index 1 is TaxServiceFragment, following the order in which the fragments were
                // added.
                vp_main.setCurrentItem(1);
                break;
            case R.id.tv_list:
                vp_main.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * setBackground exists only from API 16, which the annotation declares for this method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initSelect(int id) {
        switch (id) {
            case R.id.tv_list:
                // The inactive tab loses its background and takes the main color for its text. The
                // active tab gets a rounded green shape on its outer side and white text, so
                // exactly one tab looks selected.
                tvService.setBackground(null);
                tvService.setTextColor(getResources().getColor(R.color.main));
                tvList.setBackground(getResources().getDrawable(R.drawable.shape_green_corner_left));
                tvList.setTextColor(Color.WHITE);
                break;
            case R.id.tv_service:
                tvList.setBackground(null);
                tvList.setTextColor(getResources().getColor(R.color.main));
                tvService.setBackground(getResources().getDrawable(R.drawable.shape_green_corner_right));
                tvService.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }
}
