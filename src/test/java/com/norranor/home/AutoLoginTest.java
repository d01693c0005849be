package com.norranor.home;

import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Automatic log-in and an expired session (JOBS.md 3).
 */
public class AutoLoginTest extends AppTest {

    @Test
    public void savedAccountLogsInAndAnExpiredSessionGoesToLogin() {
        HomeActivity home = loggedInHome();
        assertEquals("张伟", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());

        // the server no longer knows the session: the call made on coming back home answers 84512
        OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID=expired"));
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        waitFor(home::isFinishing);
        nextStarted(home, LoginActivity.class);
    }
}
