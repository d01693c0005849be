/*
 * Shows a full-screen "submitted" confirmation and then returns to HomeActivity. The user can
 * trigger the return through the left icon or the back key, or it happens on its own after a
 * background delay. Each path starts HomeActivity and finishes this screen.
 */
package com.norranor.home.addtax;

import android.view.View;

import com.norranor.R;
import com.norranor.core.base.BaseActivity;
import com.norranor.home.HomeActivity;

public class SubmitSuccessActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_submint_success;
    }

    @Override
    public void initView() {
        setFullScreen();
        setLeftIco(R.mipmap.left);
        // The left icon skips the wait and goes home at once.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.class);
                finish();
            }
        });
        setCenterTxt("提交成功");

        // Returns to HomeActivity on its own after 2 seconds, unless the back key or the left icon
        // has done so sooner (the activity is then finishing).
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
                    // If the thread is interrupted during the wait, it only logs, and no
                    // navigation happens.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Finishing before starting HomeActivity makes isFinishing true, so the delayed thread
        // does not start a second HomeActivity.
        super.onBackPressed();
        startActivity(HomeActivity.class);
        finish();
    }
}
