// Stand-in for com.pingplusplus.android.Pingpp (the Ping++ payment SDK, which no registry serves).
// It never pays: createPayment opens PaymentActivity, which answers at once with an unpaid result
// (pay_result "fail") to the caller's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
