package com.norranor.core.http;

/**
 * T is the raw payload type: JSONObject for JsonCallBack and String for ObjCallBack.
 */
public interface HttpCallback<T> {

	/**
	 * 数据返回成功
	 * @param obj
	 */
	public void onSuccess(T obj);

	/**
	 * 数据返回异常
	 */
	public void onHttpException();

}
