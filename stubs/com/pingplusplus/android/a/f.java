// Stand-in for com.pingplusplus.android.a.f (the Ping++ payment SDK, which no registry serves): the
// WebViewClient of a web payment channel. Set on the web view, it keeps the pages the payment page
// opens inside that web view.
package com.pingplusplus.android.a;

import android.webkit.WebViewClient;

import com.pingplusplus.android.WebViewEx;

class f extends WebViewClient {
    final WebPayChannel owner;
    final WebViewEx webView;

    f(WebPayChannel webPayChannel, WebViewEx webViewEx) {
        this.owner = webPayChannel;
        this.webView = webViewEx;
    }
}
