package com.norranor.core;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.norranor.core.http.Http;

public class App extends Application {
    private static Context context;
    private String TAG = App.class.getSimpleName();
    public static String sid = "";
    public static String groupId ;
    private Gson gson = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Http.init(this);
    }

    public static Context getAppContext() {
        return App.context;
    }
}
