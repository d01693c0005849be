package com.norranor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.http.Http;
import com.norranor.core.http.HttpCallback;
import com.norranor.core.util.MD5;
import com.norranor.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

import taxserver.TaxServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in, which the setting tax.server points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DEMO_ACCOUNT = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    protected static TaxServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = TaxServer.start(0);
        }
        System.setProperty("tax.server", server.baseUrl());
    }

    /** The app's static session outlives a test: each test starts logged out. */
    @Before
    public void loggedOut() {
        App.sid = "";
        App.groupId = null;
        OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID="));
    }

    /**
     * butterknife turns clicks back on from a runnable it posts after each click: let it run
     * before Robolectric resets the looper, or later tests' clicks are lost.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that from started last, checked to be of the given class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens an activity from an intent as Android would (create, start, resume, visible). */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(context(), cls));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves the demo account as LoginActivity does, so that HomeActivity logs in by itself. */
    public static void saveAccount(String account, String password) {
        context().getSharedPreferences("User", Context.MODE_PRIVATE).edit()
                .putString("user", account).putString("pas", MD5.GetMD5Code(password)).commit();
    }

    /** Logs in with the saved account, as HomeActivity does by itself; returns it once it shows the user. */
    public static HomeActivity loggedInHome(String account, String password) {
        saveAccount(account, password);
        HomeActivity home = open(HomeActivity.class);
        TextView name = (TextView) home.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().trim().length() > 0);
        return home;
    }

    public static HomeActivity loggedInHome() {
        return loggedInHome(DEMO_ACCOUNT, DEMO_PASSWORD);
    }

    /** One call to the server through the app's Http; its answer. */
    public static JSONObject call(String path, Map<String, ?> params) {
        JSONObject[] answer = new JSONObject[1];
        Http.post(null, Contonts.BASE_URL + path, params, new HttpCallback<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    answer[0] = new JSONObject(body);
                } catch (JSONException e) {
                    throw new IllegalStateException(body, e);
                }
            }

            @Override
            public void onHttpException() {
                fail("no answer from " + path);
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers an account whose passport is on no group's list: a user without a group. */
    public static void registerFreeUser(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        call("/api/biz/gl/v1/smsHis/add.htm", params);
        params.put("smsCode", server.smsCode(account));
        params.put("passWord", MD5.GetMD5Code(password));
        params.put("confirmPwd", MD5.GetMD5Code(password));
        params.put("familyName", "赵");
        params.put("nickName", "云");
        params.put("passportNo", "G" + account);
        params.put("type", 2);
        assertEquals("200", call("/api/biz/ou/v1/partys.htm", params).optString("statusCode"));
    }
}
