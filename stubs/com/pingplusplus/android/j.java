// Stand-in for com.pingplusplus.android.j (the Ping++ payment SDK, which no registry serves): the
// base of a payment channel, as the first commit's WebPayChannel uses it. It makes the channel's
// web view, lets the channel set it up (a()) and read the charge (a(JSONObject)), which loads the
// charge's page through a(String, Map).
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.Map;

import org.json.JSONObject;

public abstract class j {
    /** the channel's web view */
    public WebViewEx a;
    /** the paying activity */
    public Activity b;
    /** the url of the charge's page */
    public String c;
    /** the charge's channel */
    public String h;
    /** the file chooser waiting for its result */
    public ValueCallback<Uri[]> k;

    protected j(Activity activity, JSONObject object) {
        this.b = activity;
        this.a = new WebViewEx(activity);
        a();
        a(object);
    }

    /** sets up the web view */
    protected abstract void a();

    /** reads the charge and loads its page */
    protected abstract void a(JSONObject object);

    /** loads url in the web view, with extra request headers when not null */
    protected void a(String url, Map<String, String> headers) {
        if (headers == null) {
            this.a.loadUrl(url);
        } else {
            this.a.loadUrl(url, headers);
        }
    }
}
