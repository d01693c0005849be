// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat SDK, which no registry serves).
// There is no WeChat here: the API it hands out registers nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }
        };
    }
}
