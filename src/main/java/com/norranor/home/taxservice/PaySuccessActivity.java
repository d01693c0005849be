/*
 * Shows the payment result and then goes to HomeActivity. initView reads the optional tip and
 * centerTxt extras, uses centerTxt as the title or falls back to a default success title, and puts
 * tip into tvTip when it is given. The back arrow, the back key and a 2000 ms delay each start
 * HomeActivity and finish this screen.
 */
package com.norranor.home.taxservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.util.CheckUtils;
import com.norranor.home.HomeActivity;

/**
 * 支付结果
 */
public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_tip)
    TextView tvTip;


    private String tip;//提示
    private String centerTxt;//标题

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        tip = getIntent().getStringExtra("tip");
        centerTxt = getIntent().getStringExtra("centerTxt");
        setFullScreen();
        // The back arrow goes to HomeActivity instead of simply closing this screen.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.class);
                finish();
            }
        });

        // An empty or missing centerTxt falls back to the default title, so callers may leave this
        // extra out.
        if (!CheckUtils.isEmpty(centerTxt)) {
            setCenterTxt(centerTxt);
        }else{
            setCenterTxt("支付成功");
        }
        setLeftIco(R.mipmap.left);
        // With no tip extra, tvTip keeps the text that the layout gives it.
        if (!CheckUtils.isEmpty(tip)) {
            tvTip.setText(tip);
        }

        // Returns to HomeActivity 2000 ms after the screen opens, unless the back arrow or back
        // key has already led there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    if (!isFinishing()) {
                        startActivity(HomeActivity.class);
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(HomeActivity.class);
        finish();
    }
}
