package com.norranor.core.http;

/**
 * The same callback as JsonCallBack: the body parsed to a JSONObject, its statusCode handled there.
 */
public abstract class JsonObjCallBack<T> extends JsonCallBack {
}
