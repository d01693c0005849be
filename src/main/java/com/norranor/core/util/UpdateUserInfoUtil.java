/*
 * Posts a single user field change to the party update endpoint and reports the server's status
 * code and message, or "fail" with the error text, through a ResultListener.
 */
package com.norranor.core.util;

import android.app.Activity;

import com.norranor.core.Contonts;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateUserInfoUtil {
    /**
     * 更改基本用户信息
     */
    public static void editMember(Activity activity, String partyId, String key, String value, final ResultListener listener) {
        HashMap<String, String> parame = new HashMap<>();
        parame.put(key, value);
        // A null or empty partyId is sent as an empty string so the parameter is present in every
        // request.
        if (CheckUtils.isEmpty(partyId)) {
            parame.put("partyId", "");
        } else {
            parame.put("partyId", partyId);
        }
        Http.post(activity, Contonts.BASE_URL + "/api/biz/ou/v1/partys/update.htm", parame, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                if (listener != null) {
                    // optString yields an empty string for a missing field, so the listener gets
                    // "" rather than null.
                    listener.onReturn(json.optString("statusCode").trim(), json.optString("msg").trim());
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                if (listener != null) {
                    listener.onReturn("fail", msg);
                }
            }
        });
    }

    public interface ResultListener {
        void onReturn(String statusCode, String msg);
    }
}
