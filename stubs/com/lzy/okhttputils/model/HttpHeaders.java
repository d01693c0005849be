// Stand-in for com.lzy.okhttputils.model.HttpHeaders (the okhttp-utils library, which no
// registry serves): name/value pairs that OkHttpUtils sends with every request.
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(String name, String value) {
        headersMap.put(name, value);
    }

    public Map<String, String> getHeadersMap() {
        return headersMap;
    }
}
