package com.norranor.core.http;

import com.google.gson.Gson;
import com.norranor.core.App;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json回调
 */
public abstract class ObjCallBack<T> implements HttpCallback<String> {

    public abstract void onDataSuccess(T obj);

    @Override
    public void onSuccess(String obj) {
        // T is read from the subclass's generic superclass, so this must be an anonymous or direct
        // subclass with a concrete type, for example new ObjCallBack<TaxDetailBean>() {...}.
        Type cls = getT();
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, so onDataSuccess is not reached.
        onDataSuccess(gson.fromJson(obj, cls));
    }

    public void onDataFailure(String msg) {
        // the type parameter T hides the util class, so it is named in full
        if (msg != null)
            com.norranor.core.util.T.showToast(App.getAppContext(), msg);
    }

    @Override
    public void onHttpException() {
        onDataFailure("网络异常!");
    }

    /**
     * the type of T
     */
    private Type getT() {
        Type mySuperClass = getClass().getGenericSuperclass();
        // A raw subclass makes this cast throw ClassCastException. A subclass of a subclass yields
        // the wrong type.
        return ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
    }
}
