/*
 * Collects an account, an SMS code and two passwords for registration, asks the server to check
 * the SMS code, and on success opens BindPassportActivity with the entered details. initView must
 * run before ViewClick, because it creates the countdown helper and the Intent that both the click
 * handler and the server callback use. The registration data travels only as extras on that shared
 * Intent, and these are filled in before the check request is sent.
 */
package com.norranor.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.http.Http;
import com.norranor.core.http.HttpCallback;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.CountDownTimerUtils;
import com.norranor.core.util.MD5;
import com.norranor.core.util.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{

    @Bind(R.id.et_num)
    EditText etNum;

    @Bind(R.id.et_code)
    EditText etCode;

    @Bind(R.id.btn_getCode)
    Button btnGetCode;

    @Bind(R.id.et_pas1)
    EditText etPas1;

    @Bind(R.id.et_pas2)
    EditText etPas2;

    private CountDownTimerUtils util;
    private Intent intent;
    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        setFullScreen();
        setCenterTxt("注册");
        setLeftBack();
        // The countdown helper is built around btnGetCode with Contonts.TIME and 1000, and the
        // get-code branch of ViewClick hands it etNum.
        util = new CountDownTimerUtils(btnGetCode, Contonts.TIME, 1000);
        // Created once and reused, so each register tap overwrites the same extra keys on this one
        // Intent.
        intent = new Intent(RegisterActivity.this,BindPassportActivity.class);
    }

    @OnClick({R.id.btn_getCode,R.id.btn_register})
    public void ViewClick(View v){
        switch (v.getId()) {
            case R.id.btn_getCode:
                util.getCode(RegisterActivity.this,etNum);
                break;
            case R.id.btn_register:
                String account = etNum.getText().toString().trim();
                String pas1 = etPas1.getText().toString().trim();
                String pas2 = etPas2.getText().toString().trim();
                String smsCode = etCode.getText().toString().trim();

                // When CheckUtils.isPasworldType returns false, the branch stops before any extra
                // is set or any request is sent.
                if(!CheckUtils.isPasworldType(this,pas1,pas2,smsCode)){
                    break;
                }
                intent.putExtra("account",account);
                intent.putExtra("code",smsCode);//短信验证码
                // The extra holds the result of MD5.GetMD5Code(pas1), not the typed text, and pas2
                // is used only in the check above.
                intent.putExtra("pas", MD5.GetMD5Code(pas1));//登录密码
                if(account.contains("@")){
                    intent.putExtra("email",account);
                }else{
                    intent.putExtra("phone",account);
                }
                chackCode(account,smsCode);
                break;
        }
    }
    /**
     * 验证验证码
     */
    private void chackCode(String account, String smsCode) {
        // The request body holds type fixed at 2, plus the trimmed account and SMS code.
        Map<String,Object> map = new HashMap<>();
        try {
            map.put("type"  ,2);
            map.put("account"  ,account);
            map.put("smsCode"  ,smsCode);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Http.post(RegisterActivity.this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/vadlitSmsCode.htm", map, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String statusCode = json.optString("statusCode").trim();
                    // optString yields an empty string when statusCode is absent, so a response
                    // without it leads to no action and no message.
                    if (!CheckUtils.isEmpty(statusCode)) {
                        if (statusCode.equals("200")) {//验证成功
                            // Only "200" leaves this screen, closing it and starting the Intent
                            // prepared in ViewClick. The three other listed codes each show a
                            // fixed toast, and any other code shows the server's msg field.
                            finish();
                            startActivity(intent);
                        } else if (statusCode.equals("8789")) {
                            T.showToast(RegisterActivity.this, "邮件或电话已注册!");
                        } else if (statusCode.equals("1001")) {
                            T.showToast(RegisterActivity.this, "短信验证码错误!");
                        } else if (statusCode.equals("1484")) {
                            T.showToast(RegisterActivity.this, "短信验证码过期!");
                        } else {
                            T.showToast(RegisterActivity.this, "" + json.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON only prints the stack trace, and the user
                    // sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpException() {
                // A failed HTTP call shows one generic toast, whatever the cause.
                T.showToast(RegisterActivity.this, "错误");
            }
        });
    }
}
