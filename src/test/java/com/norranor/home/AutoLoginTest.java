/*
 * Covers start-up with a saved account. A successful automatic log-in shows the user's name on the
 * home screen. A session the server no longer accepts sends the user to the login screen when home
 * restarts. A failed log-in opens the login screen once, and not again after the home activity is
 * destroyed and the log-in timeout has passed.
 */
package com.norranor.home;

import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
        // Restarting home is what sends the request carrying the rejected cookie.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        waitFor(home::isFinishing);
        nextStarted(home, LoginActivity.class);
    }

    @Test
    public void aFailedLogInOpensTheLoginScreenOnce() {
        saveAccount(DEMO_ACCOUNT, "654321");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        waitFor(home::isFinishing);
        nextStarted(home, LoginActivity.class);
        // Home is destroyed before the timeout, so the check below covers a delayed start from a
        // finished activity.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));  // past the log-in timeout
        assertNull(shadowOf(home).getNextStartedActivity());  // no home under it, no second login
    }
}
