/*
 * Sorts a JSON response into a success or failure callback by its statusCode field. For code 84512
 * it posts a login event on the EventBus instead of calling either callback.
 */
package com.norranor.core.http;

import com.norranor.core.App;
import com.norranor.core.bean.ToLoginEventBusBean;
import com.norranor.core.util.T;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Json回调
 */
public abstract class JsonCallBack implements HttpCallback<JSONObject> {

    public abstract void onDataSuccess(JSONObject obj);

    @Override
    public void onSuccess(JSONObject obj) {
        // Using null as the fallback makes an absent statusCode detectable; such responses go
        // straight to onDataSuccess.
        String statusCode = obj.optString("statusCode", null);
        if (statusCode != null && statusCode.trim().equals("84512")) {   //登录账号失效
            EventBus.getDefault().post(new ToLoginEventBusBean(true));
        } else if (statusCode != null) {
            if (statusCode.trim().equals("200")) {
                onDataSuccess(obj);
            } else {
                // Any other code, for example "500", reaches onDataFailure with the msg field, or
                // with null when msg is absent, in which case the default shows no toast.
                onDataFailure(obj.optString("msg", null));
            }
        } else {
            onDataSuccess(obj);
        }
    }

    public void onDataFailure(String msg) {
        if (msg != null)
            T.showToast(App.getAppContext(), msg);
    }

    @Override
    public void onHttpException() {
        onDataFailure("网络异常!");
    }

}
