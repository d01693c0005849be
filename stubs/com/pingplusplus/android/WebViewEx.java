// Stand-in for com.pingplusplus.android.WebViewEx (the Ping++ payment SDK, which no registry
// serves): the WebView a payment channel shows its page in, with the chrome client base `a` that
// the first commit's FileChooserChromeClient extends.
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public class a extends WebChromeClient {
        public a() {
        }
    }
}
