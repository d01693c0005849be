// Stand-in for com.lzy.okhttputils.OkHttpUtils (the okhttp-utils library, which no registry
// serves): one shared OkHttpClient (OkHttp 3) plus the common headers that go with every request,
// and cancelling of calls by tag.
package com.lzy.okhttputils;

import com.lzy.okhttputils.model.HttpHeaders;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final LinkedHashMap<String, String> commonHeaders = new LinkedHashMap<>();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A header of the same name replaces the one held before.
     */
    public synchronized void addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.getHeadersMap());
    }

    public synchronized Headers getCommonHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * Cancels every queued or running call whose request tag equals tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
