/*
 * Chrome client that routes two WebView events to its WebPayChannel owner. Closing a window
 * destroys the WebView and calls onBackPressed on the owner's b, and a file-chooser request goes
 * to openImageChooser.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class FileChooserChromeClient extends WebViewEx.a {
    final WebPayChannel owner;

    FileChooserChromeClient(WebPayChannel webPayChannel, WebViewEx webViewEx) {
        // The webViewEx.super() form is Java's syntax for calling an inner superclass constructor
        // with webViewEx as its enclosing instance.
        webViewEx.super();
        this.owner = webPayChannel;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        webView.destroy();
        this.owner.b.onBackPressed();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.owner.openImageChooser(valueCallback);
        // Returning true tells WebView the request is being handled, so valueCallback has to
        // receive a result later through openImageChooser's flow.
        return true;
    }
}
