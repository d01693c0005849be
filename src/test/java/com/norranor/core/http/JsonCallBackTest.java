package com.norranor.core.http;

import com.norranor.AppTest;
import com.norranor.core.bean.ToLoginEventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The status rules every screen's JsonObjCallBack rests on.
 */
public class JsonCallBackTest extends AppTest {
    private final List<String> calls = new ArrayList<>();
    private final List<ToLoginEventBusBean> loginEvents = new ArrayList<>();

    private final JsonObjCallBack<JSONObject> callBack = new JsonObjCallBack<JSONObject>() {
        @Override
        public void onDataSuccess(JSONObject obj) {
            calls.add("success " + obj.optString("v"));
        }

        @Override
        public void onDataFailure(String msg) {
            super.onDataFailure(msg);
            calls.add("failure " + msg);
        }
    };

    @Subscribe
    public void onLogin(ToLoginEventBusBean event) {
        loginEvents.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void statusCodesReachTheirCallbacks() throws Exception {
        callBack.onSuccess(new JSONObject("{\"statusCode\":\" 200 \",\"v\":\"a\"}"));
        callBack.onSuccess(new JSONObject("{\"v\":\"b\"}"));
        assertEquals("[success a, success b]", calls.toString());

        calls.clear();
        callBack.onSuccess(new JSONObject("{\"statusCode\":\"1001\",\"msg\":\"验证码错误\"}"));
        assertEquals("[failure 验证码错误]", calls.toString());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        calls.clear();
        callBack.onSuccess(new JSONObject("{\"statusCode\":\"500\"}"));
        assertEquals("[failure null]", calls.toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void expiredLoginOnlyPostsTheLoginEvent() throws Exception {
        callBack.onSuccess(new JSONObject("{\"statusCode\":\"84512\",\"msg\":\"请重新登录\"}"));
        assertEquals(0, calls.size());
        assertEquals(1, loginEvents.size());
        assertNull(ShadowToast.getLatestToast());
    }
}
