/*
 * Lets the user pick a sex by tapping one of two images, then saves it for whichever screen is
 * named by the "className" extra. initView seeds sex from that caller, viewClick changes it on
 * image taps and saves it on btn_save, and refreshView copies the current value into the images'
 * selected state. The values written here are "man" and "wman".
 */
package com.norranor.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.T;
import com.norranor.core.util.UpdateUserInfoUtil;

public class SexSelectionActivity extends BaseActivity {

    @Bind(R.id.img_male)
    ImageView img_male;

    @Bind(R.id.img_female)
    ImageView img_female;
    private String sex;
    /**
     * Read once in initView, then compared by string equality in viewClick to decide where the
     * value is saved.
     */
    private String className;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sex_selection;
    }

    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("选择性别");
        setLeftBack();
        className = getIntent().getStringExtra("className");
        // With no className, sex is not seeded and refreshView is skipped here; a later tap still
        // runs refreshView, where a null sex shows female as selected.
        if(className == null){
            T.showToast(this,"className = null");
        } else {
            if(className.equals("WriteUserInfoActivity")){
                // For WriteUserInfoActivity the value comes from its static regeistUser; for
                // UserCenterActivity it comes from the "sex" extra.
                sex = WriteUserInfoActivity.regeistUser.getSex();
            } else if(className.equals("UserCenterActivity")){
                sex = getIntent().getStringExtra("sex");
            }
            // When CheckUtils.isEmpty reports sex as empty, it defaults to "man" before the first
            // redraw.
            if(CheckUtils.isEmpty(sex)){
                sex = "man";
            }
            refreshView();
        }

    }

    @OnClick({R.id.img_male,R.id.img_female,R.id.btn_save})
    public void viewClick(View view) {
        switch (view.getId()){
            case R.id.img_male:
                sex = "man";
                break;
            case R.id.img_female:
                sex = "wman";
                break;
            case R.id.btn_save:
                // For WriteUserInfoActivity the value is written straight into its static
                // regeistUser and the screen closes. For UserCenterActivity it is sent through
                // editMember, and the screen closes only when statusCode is "200", otherwise msg
                // is shown. Any other className saves nothing.
                if("WriteUserInfoActivity".equals(className)){
                    WriteUserInfoActivity.regeistUser.setSex(sex);
                    finish();
                } else if("UserCenterActivity".equals(className)){
                    UpdateUserInfoUtil.editMember(this, null, "sex", sex, new UpdateUserInfoUtil.ResultListener() {
                        @Override
                        public void onReturn(String statusCode, String msg) {
                            if ("200".equals(statusCode)) {
                                finish();
                            } else {
                                T.showToast(SexSelectionActivity.this,msg);
                            }
                        }
                    });
                }
                break;
        }
        // Runs after every tap, save included, so the images match sex at once.
        refreshView();
    }

    public void refreshView(){
        // Any value other than "man", including "wman" or null, marks the female image as
        // selected.
        if("man".equals(sex)){
            img_male.setSelected(true);
            img_female.setSelected(false);
        } else {
            img_female.setSelected(true);
            img_male.setSelected(false);
        }
    }
}
