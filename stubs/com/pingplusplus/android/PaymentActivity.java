// Stand-in for com.pingplusplus.android.PaymentActivity (the Ping++ payment SDK, which no registry
// serves). It shows nothing and pays nothing: it returns RESULT_OK with pay_result payResult
// ("fail") and finishes.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /**
     * The answer every payment gets. Never "success" here.
     */
    static String payResult = "fail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", "no payment service here");
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
