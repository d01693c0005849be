/*
 * Checks logging in from the login screen. A right password finishes the screen, stores the hash
 * in the User preferences, and opens home with the user's name and team number. Home still shows
 * them after loggedOut. An empty field and a wrong password each give a toast and store no user.
 */
package com.norranor.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.util.MD5;
import com.norranor.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Log in (JOBS.md 2).
 */
public class LoginTest extends AppTest {

    private void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pas)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordShowsTheUserAtHome() {
        LoginActivity login = open(LoginActivity.class);
        logIn(login, DEMO_ACCOUNT, DEMO_PASSWORD);
        waitFor(login::isFinishing);
        // the password is kept only as the hash the server takes, and logs in by itself with it
        assertEquals(MD5.GetMD5Code(DEMO_PASSWORD), context().getSharedPreferences("User", Context.MODE_PRIVATE).getString("pas", null));

        // Home is built from the intent the login screen started; its name field is polled until
        // it holds more than one character, as the name is filled after loading.
        HomeActivity home = open(HomeActivity.class, nextStarted(login, HomeActivity.class));
        TextView name = (TextView) home.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 1);
        assertEquals("张伟", name.getText().toString());
        assertEquals("TG20240501", ((TextView) home.findViewById(R.id.tv_teamNo)).getText().toString());
        loggedOut();
        // Opened with no intent after loggedOut, home is expected to show the same name again
        // without going through the login screen.
        HomeActivity again = open(HomeActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.tv_name)).getText().toString().equals("张伟"));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreTold() {
        LoginActivity login = open(LoginActivity.class);
        logIn(login, DEMO_ACCOUNT, "");
        waitForToast("账号或密码不能为空");
        logIn(login, DEMO_ACCOUNT, "654321");
        waitForToast("登录失败!\n密码错误");
        // A failed login must leave no user key in the User preferences.
        assertEquals(null, context().getSharedPreferences("User", Context.MODE_PRIVATE).getString("user", null));
    }
}
