/*
 * Signs the user in. checkAccount rejects an empty account or password, and login posts the
 * account with the MD5 of the trimmed password; on status 200 it parses partyView into a User. On
 * success, the group id and sid go into App's static fields, and the sid becomes a common
 * JSESSIONID Cookie header for OkHttpUtils. The account and password hash are then saved to the
 * "User" preferences, and HomeActivity replaces this screen. initAccount prefills only the
 * account, and only when both the account and the hash were saved earlier.
 */
package com.norranor.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.User;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.AndroidBug5497Workaround;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.MD5;
import com.norranor.core.util.T;
import com.norranor.home.HomeActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录.
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_pas)
    EditText etPas;
    /**
     * A loading dialog shown for the whole request; both callbacks dismiss it.
     */
    private Dialog dialog;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor edit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setFullScreen();
        dialog = DialogUtil.createLoadingDialog(this, "登录中...", true);
        initAccount();
    }

    private void initAccount() {
        try {
            sharedPreferences = getSharedPreferences("User", Context.MODE_PRIVATE);
            edit = sharedPreferences.edit();
            // Both keys must be present, but only the account is put back into the form; the
            // stored "pas" value never reaches the password field.
            String userString = sharedPreferences.getString("user", null);
            String pasString = sharedPreferences.getString("pas", null);
            if (!TextUtils.isEmpty(userString) && !TextUtils.isEmpty(pasString)) {
                etAccount.setText(userString);
                etAccount.setSelection(userString.length());
            }

        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_regist, R.id.tv_forgetPas, R.id.btn_login})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.tv_regist:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forgetPas:
                startActivity(ForgetPasActivity.class);
                break;
            case R.id.btn_login:
                checkAccount();
                break;
        }
    }

    /**
     * 验证账号密码.
     */
    public void checkAccount() {
        // Both inputs are trimmed first, so input of only spaces reaches the empty check as an
        // empty string.
        String accountStr = etAccount.getText().toString().trim();
        String pasStr = etPas.getText().toString().trim();
        if (CheckUtils.isEmpty(accountStr) || CheckUtils.isEmpty(pasStr)) {
            T.showToast(this, "账号或密码不能为空");
        } else {
            login(accountStr, pasStr);
        }
    }

    /**
     * 登录.
     */
    public void login(String account, String pasStr) {
        dialog.show();
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("account", account);
        // Only the MD5 of the password is sent, and the type value is passed as an integer.
        parame.put("passWord", MD5.GetMD5Code(pasStr));
        parame.put("type", 2);
        Http.post(this, Contonts.BASE_URL + "/api/biz/ou/v1/partys/login.htm", parame, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject data) {
                dialog.dismiss();
                try {
                    if ("200".equals(data.optString("statusCode"))) {
                        User user = JsonUtil.getObject(data.getJSONObject("partyView").toString(), User.class);
                        // When parsing yields null, nothing else happens: the dialog is already
                        // closed and no message is shown.
                        if (user != null) {
                            T.showToast(LoginActivity.this, "登录成功");
                            App.groupId = user.getPartyEavPo().getGroupId();
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            App.sid = data.optString("sid");
                            // Later OkHttpUtils requests carry this session id as a cookie, so
                            // App.sid must be set before this line.
                            OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID=" + App.sid));
                            // Saving happens only after a successful login, so a failed attempt
                            // never overwrites the stored account.
                            setAccount();
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        T.showToast(LoginActivity.this, data.optString("msg"));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or setting up, such as a missing partyView, ends
                    // in a generic error toast.
                    e.printStackTrace();
                    T.showToast(LoginActivity.this, "内部错误");
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                dialog.dismiss();
                T.showToast(LoginActivity.this, "登录失败!\n" + msg);
            }
        });
    }

    /**
     * Stores the account text untrimmed and the MD5 of the trimmed password. commit writes
     * synchronously, and any failure is ignored.
     */
    private void setAccount() {
        try {
            edit.putString("user", etAccount.getText().toString());
            edit.putString("pas", MD5.GetMD5Code(etPas.getText().toString().trim()));
            edit.commit();
        } catch (Exception e) {
        }
    }
}
