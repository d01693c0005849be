/*
 * Resets a forgotten password after a code request, checking the toasts for a missing second
 * password and for two different ones. It then confirms the success dialog, shows the old password
 * is refused and logs in with the new one.
 */
package com.norranor.login;

import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;

import org.junit.Test;

import static com.norranor.login.HomeAddressTest.click;
import static com.norranor.login.HomeAddressTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Forgotten password (JOBS.md 6).
 */
public class ForgetPasTest extends AppTest {

    @Test
    public void codeAndTwoEqualPasswordsResetThePassword() {
        String account = "13905060001";
        registerFreeUser(account, "111111");
        ForgetPasActivity forget = open(ForgetPasActivity.class);
        type(forget, R.id.et_account, account);
        click(forget, R.id.btn_getCode);
        waitForToast("发送成功");
        // The code is read from the server for this account, so it matches the one the request
        // just issued.
        type(forget, R.id.et_code, server.smsCode(account));
        type(forget, R.id.et_pas1, "222222");
        click(forget, R.id.btn_getPas);
        waitForToast("密码不能为空");
        type(forget, R.id.et_pas2, "333333");
        click(forget, R.id.btn_getPas);
        waitForToast("两次输入的密码不一致");

        type(forget, R.id.et_pas2, "222222");
        click(forget, R.id.btn_getPas);
        assertEquals("密码找回成功", ((TextView) RegisterTest.dialog().findViewById(R.id.public_dialog_content)).getText().toString());
        RegisterTest.dialog().findViewById(R.id.public_dialog_true).performClick();
        assertTrue(forget.isFinishing());

        // A refused login with the old password, followed by a working one with the new password,
        // shows the reset reached the server.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, account);
        type(login, R.id.et_pas, "111111");
        click(login, R.id.btn_login);
        waitForToast("登录失败!\n密码错误");
        loggedInHome(account, "222222");
    }
}
