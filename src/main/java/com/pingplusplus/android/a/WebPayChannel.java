/*
 * Reads a channel name and a credential URL from a JSON object and passes the URL to the inherited
 * a(String, null). Before that, a() attaches f and FileChooserChromeClient to a as its WebView and
 * chrome clients. openImageChooser serves file requests coming from the page.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pingplusplus.android.j;

import org.json.JSONObject;

public class WebPayChannel extends j {
    boolean enabled;

    public WebPayChannel(Activity activity, JSONObject object) {
        super(activity, object);
        this.enabled = true;
    }

    @Override
    protected void a() {
        this.a.setWebViewClient(new f(this, this.a));
        this.a.setWebChromeClient(new FileChooserChromeClient(this, this.a));
    }

    @Override
    protected void a(JSONObject object) {
        this.h = object.optString("channel");
        JSONObject credential = object.optJSONObject("credential");
        String url;
        // For every channel but "qgbc_wap", credential maps the channel name straight to a URL
        // string; for "qgbc_wap" it maps to an object whose url field holds it. Example: channel
        // "x" with credential {"x":"u"} gives url "u".
        if (!"qgbc_wap".equals(this.h)) {
            url = credential.optString(this.h);
        } else {
            url = credential.optJSONObject(this.h).optString("url");
        }
        this.c = url;
        a(this.c, null);
    }

    // Opens a system chooser for an image; the picked result is handed back through k
    final void openImageChooser(ValueCallback<Uri[]> callback) {
        // Stored before the chooser starts so the result, which arrives later, can reach it; a
        // second call replaces any earlier stored callback.
        this.k = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        this.b.startActivityForResult(chooser, 2);
    }
}
