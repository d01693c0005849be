/*
 * Checks the web pay channel against a charge made on the test server. It creates a tax upload
 * form, an order holding it and a charge for that order in the chosen channel, then builds the
 * channel on a plain activity. It asserts that the page loaded is the charge's credential URL. It
 * also asserts that the page's file chooser starts an image chooser for a result.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.norranor.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first commit's web pay channel (JOBS.md 23).
 */
public class WebPayChannelTest extends AppTest {

    /** A charge of the stand-in for a new order of the logged-in user, in the given channel. */
    private static JSONObject charge(String channel) {
        // Each call feeds the next: the upload's id goes into the order's item JSON, the order's
        // id into the charge request, and the channel name picks the credential the charge
        // carries.
        Map<String, Object> params = new HashMap<>();
        params.put("taxId", "3002");
        params.put("taxUploadPos", "{\"taxUploadParams\":[{\"imageUrl\":\"\",\"taxAreaId\":\"300201\",\"barCode\":\"7\"}]}");
        // optString gives an empty string when the id is absent, and that empty string would go
        // into the order JSON as it is.
        String form = call("/api/ec/site/v1/taxUploads/add.htm", params).optString("id");
        params.clear();
        params.put("allEntitys", "{\"soEntityItemParamsViews\":[{\"price\":\"50\",\"taxUploadListId\":\"" + form
                + "\"}],\"soEntityParamsView\":{\"taxServerId\":\"5001\",\"amount\":1}}");
        params.put("soEntityId", call("/api/ec/site/v1/soEntitys/add.htm", params).optJSONObject("soEntityView").optString("id"));
        params.put("channel", channel);
        return call("/api/ec/site/v1/payCharges/get.htm", params).optJSONObject("charge");
    }

    @Test
    public void loadsTheCredentialPageAndPicksAnImage() {
        loggedInHome();
        JSONObject charge = charge("alipay_wap");
        // A bare activity set up by Robolectric is enough to host the channel and receive the
        // chooser request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPayChannel channel = new WebPayChannel(activity, charge);

        String page = charge.optJSONObject("credential").optString("alipay_wap");
        // The channel's credential entry is a URL ending in /pay/ plus the charge id plus .htm,
        // and it must be the last URL the web view loaded.
        assertTrue(page.endsWith("/pay/" + charge.optString("id") + ".htm"));
        ShadowWebView web = shadowOf(channel.a);
        assertEquals(page, web.getLastLoadedUrl());

        ValueCallback<Uri[]> picked = uris -> { };
        // Returning true from onShowFileChooser means the client takes the callback and answers it
        // later.
        assertTrue(web.getWebChromeClient().onShowFileChooser(channel.a, picked, null));
        assertSame(picked, channel.k);
        // The chooser is started for a result with request code 2 and wraps an intent asking for
        // any image type.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(2, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
