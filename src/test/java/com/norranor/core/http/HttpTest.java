/*
 * Calls the server through the app's Http layer and checks what reaches the callbacks. Each
 * callback and the EventBus subscriber appends to the answers list on the main looper. answer()
 * runs that looper until something arrives and takes the oldest entry, so each request is followed
 * by one answer() before the next is sent.
 */
package com.norranor.core.http;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.norranor.AppTest;
import com.norranor.core.Contonts;
import com.norranor.core.bean.TaxDetailBean;
import com.norranor.core.bean.ToLoginEventBusBean;
import com.norranor.core.util.MD5;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taxserver.TaxServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP layer as the screens use it (JOBS.md 24), against the server stand-in.
 */
public class HttpTest extends AppTest {
    /**
     * Filled in arrival order: parsed objects, "failure " plus the message, or "login event".
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Records success and failure alike, so one queue shows which path JsonObjCallBack took.
     */
    private class Recorder extends JsonObjCallBack<JSONObject> {
        @Override
        public void onDataSuccess(JSONObject obj) {
            answers.add(obj);
        }

        @Override
        public void onDataFailure(String msg) {
            answers.add("failure " + msg);
        }
    }

    /**
     * Receives events only between register and unregister in answersReachTheCallbacks.
     */
    @Subscribe
    public void onLogin(ToLoginEventBusBean event) {
        answers.add("login event");
    }

    private Object answer() {
        waitFor(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void answersReachTheCallbacks() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("key", "systemEmail");
        // A public config read that needs no session; the answer is the parsed data object.
        Http.get(null, Contonts.BASE_URL + "/api/ec/site/v1/siteConfigs/get.htm", params, new Recorder());
        JSONObject config = (JSONObject) answer();
        assertTrue(config.getJSONObject("siteConfigView").getString("systemEmail").contains("@"));

        params.clear();
        params.put("account", DEMO_ACCOUNT);
        params.put("passWord", MD5.GetMD5Code("wrong"));
        params.put("type", 2);
        // A wrong password must arrive as onDataFailure carrying the server's message.
        Http.post(null, Contonts.BASE_URL + "/api/biz/ou/v1/partys/login.htm", params, new Recorder());
        assertEquals("failure 密码错误", answer());

        EventBus.getDefault().register(this);
        // No session cookie is set here (the @Before clears it), so the first thing recorded must
        // be the login event.
        Http.get(null, Contonts.BASE_URL + "/api/biz/ou/v1/partys/get.htm", new Recorder());
        assertEquals("login event", answer());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void objCallBackGetsTheParsedBean() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("account", DEMO_ACCOUNT);
        params.put("passWord", MD5.GetMD5Code(DEMO_PASSWORD));
        params.put("type", 2);
        Http.post(null, Contonts.BASE_URL + "/api/biz/ou/v1/partys/login.htm", params, new Recorder());
        String sid = ((JSONObject) answer()).getString("sid");
        // Later calls in this test send the session cookie; the next test's @Before resets it.
        OkHttpUtils.getInstance().addCommonHeaders(new HttpHeaders("Cookie", "JSESSIONID=" + sid));

        params.clear();
        params.put("taxId", "3002");
        // The upload list is sent as a JSON string inside a single form field.
        params.put("taxUploadPos", "{\"taxUploadParams\":[{\"imageUrl\":\"\",\"taxAreaId\":\"300201\",\"barCode\":\"4006\"}]}");
        Http.post(null, Contonts.BASE_URL + "/api/ec/site/v1/taxUploads/add.htm", params, new Recorder());
        String id = ((JSONObject) answer()).getString("id");

        // ObjCallBack parses the answer into TaxDetailBean rather than handing over a JSONObject.
        Http.get(null, Contonts.BASE_URL + "/api/ec/site/v1//taxUploadLists/get/" + id + ".htm", new ObjCallBack<TaxDetailBean>() {
            @Override
            public void onDataSuccess(TaxDetailBean obj) {
                answers.add(obj);
            }
        });
        TaxDetailBean detail = (TaxDetailBean) answer();
        // The id returned by the upload must come back in the detail, along with the bar code that
        // was sent.
        assertEquals(id, detail.getTaxUploadListPo().getId());
        assertEquals("4006", detail.getTaxUploadListPo().getTaxUploadPo().getBarCode());
    }

    @Test
    public void noServerIsANetworkFailure() {
        // Starting and stopping a server leaves a URL where nothing listens.
        TaxServer gone = TaxServer.start(0);
        gone.stop();
        Http.get(null, gone.baseUrl() + "/secu-tax/api/biz/ou/v1/partys/get.htm", new Recorder());
        // A refused connection is reported through onDataFailure with the layer's network error
        // text.
        assertEquals("failure 网络异常!", answer());
    }
}
