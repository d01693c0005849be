/*
 * Static HTTP helper. get puts params in the query string and post sends them as a form; both
 * build an OkHttp request that send enqueues on the shared OkHttpUtils client. The answer is
 * posted to the main thread through the handler made in init, so init must run before any request.
 * A call ends in onSuccess or onHttpException, except a cancelled call that fails, which gets
 * neither.
 */
package com.norranor.core.http;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends requests through OkHttpUtils (its common headers go with every call; the calling
 * activity is the tag that cancelTag cancels) and answers on the main thread: a JsonCallBack gets
 * the body as a JSONObject, any other HttpCallback gets it as a String.
 */
public class Http {
    private static Handler handler;

    public static void init(Application app) {
        handler = new Handler(app.getMainLooper());
    }

    public static void get(Context ctx, String url, HttpCallback callback) {
        get(ctx, url, null, callback);
    }

    public static void get(Context ctx, String url, Map<String, ?> params, HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, before anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), text(entry.getValue()));
            }
        }
        send(ctx, new Request.Builder().url(builder.build()), callback);
    }

    public static void post(Context ctx, String url, Map<String, ?> params, HttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                body.add(entry.getKey(), text(entry.getValue()));
            }
        }
        send(ctx, new Request.Builder().url(url).post(body.build()), callback);
    }

    private static String text(Object value) {
        // A null value becomes an empty string rather than the text "null"; other values go
        // through String.valueOf, so 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }

    private static void send(Object tag, Request.Builder request, final HttpCallback callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        // The tag is the Context passed in, so cancelling by that tag drops this call; a cancelled
        // call's failure is silenced below.
        request.headers(utils.getCommonHeaders()).tag(tag);
        utils.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    answer(callback, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object data = null;
                try {
                    // A non-2xx status leaves data null, so it reaches onHttpException just like a
                    // network failure.
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        // The callback's type picks the parse. For a JsonCallBack, a body that is
                        // not a JSON object throws and leaves data null.
                        data = callback instanceof JsonCallBack ? new JSONObject(body) : body;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally frees the connection even when reading or parsing the
                    // body fails.
                    response.close();
                }
                answer(callback, data);
            }
        });
    }

    /**
     * null data means the request failed or its body could not be read.
     */
    private static void answer(final HttpCallback callback, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    callback.onHttpException();
                } else {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
