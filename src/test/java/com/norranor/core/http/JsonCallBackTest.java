package com.norranor.core.http;

import com.norranor.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * JsonCallBack's branches that the server stand-in never answers with (HttpTest takes the rest):
 * a body with no statusCode, and a failure with no msg.
 */
public class JsonCallBackTest extends AppTest {

    @Test
    public void noStatusCodeIsSuccessAndNoMsgShowsNoToast() throws Exception {
        List<String> calls = new ArrayList<>();
        JsonObjCallBack<JSONObject> callBack = new JsonObjCallBack<JSONObject>() {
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
        callBack.onSuccess(new JSONObject("{\"v\":\"b\"}"));
        callBack.onSuccess(new JSONObject("{\"statusCode\":\"500\"}"));
        assertEquals("[success b, failure null]", calls.toString());
        assertNull(ShadowToast.getLatestToast());
    }
}
