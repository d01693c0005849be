/*
 * Tax list screen: after setting full screen, the back button and the title, it puts a new
 * TaxListFragment into the ll_fragment container, using a commit that is allowed even after the
 * activity state is saved.
 */
package com.norranor.home.tools;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.home.manager.taxlist.TaxListFragment;

/**
 * @description： 我的税单
 */
public class CheckMyTaxActivity extends BaseActivity {

    @Bind(R.id.ll_fragment)
    LinearLayout llFragment;


    @Override
    public int getContentViewId() {
        return R.layout.activity_check_my_tax;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftBack();
        setCenterTxt("税单列表");
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_fragment, new TaxListFragment()).commitAllowingStateLoss();
    }


}
