// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (the WeChat SDK, which no registry serves).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /**
     * Registers the app with WeChat; true when registered.
     */
    boolean registerApp(String appId);
}
