/*
 * Drives a verification-code button. The two-argument getCode reads an account from an input,
 * starts the countdown, then sends a GET request with that account and shows the outcome in a
 * toast. While the timer runs, onTick keeps the button unclickable and shows the seconds left;
 * onFinish restores its text, background and clickability. The account is kept in a field that the
 * one-argument getCode sends, so calling that overload alone sends whatever was read last, or
 * shows the prompt if nothing was read.
 */
package com.norranor.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonCallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class CountDownTimerUtils extends CountDownTimer {

    private Button mTextView;
    /**
     * Empty until the two-argument getCode reads the input, and always stored trimmed.
     */
    String account = "";

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(Button textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mTextView.setClickable(false);
        // The seconds shown are truncated: 4,900 ms left shows 4.
        mTextView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        mTextView.setBackgroundResource(R.drawable.shape_un_click);

        // The text is wrapped again so that a red span can cover its first two characters, indices
        // 0 and 1.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(redSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.shape_btn_selector_type1);
    }

    public void getCode(Activity context, EditText et_num) {

        try{
             account = et_num.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                T.showToast(context, "请输入您的手机号或邮箱");
            } else {
                // The countdown starts before the request, so the button is locked even if the
                // request then fails.
                start();
                getCode(context);
            }
        }catch(Exception e){

        }

    }

    public void getCode(Activity context) {
        if (TextUtils.isEmpty(account)) {
            T.showToast(context, "请输入您的手机号或邮箱");
        } else {

            HashMap<String, String> params = new HashMap<>();
            params.put("account", account);

            Http.get(context, Contonts.BASE_URL+"/api/biz/gl/v1/smsHis/add.htm", params, new JsonCallBack() {
                @Override
                public void onDataSuccess(JSONObject json) {
                    try {
                        // Success is only a statusCode string equal to "200". Any other value
                        // shows the server's msg, and a missing msg makes getString throw, which
                        // falls to the catch below.
                        if ("200".equals(json.optString("statusCode"))) {
                            T.showToast(context, "发送成功");
                        } else {
                            T.showToast(context, json.getString("msg"));
                        }
                    } catch (Exception e) {
                        T.showToast(context, "内部错误");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onHttpException() {
                    super.onHttpException();
                    T.showToast(context, "发送失败");
                }
            });

        }
    }
}
