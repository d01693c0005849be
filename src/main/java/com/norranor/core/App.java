/*
 * Application subclass that runs once at process start. It stores itself as a static context for
 * getAppContext and lets a system property replace both server base URLs in Contonts. It then
 * calls Http.init, so the URLs are already replaced by the time Http is initialized.
 */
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
        // The system property tax.server (e.g. http://127.0.0.1:8080) points the app at another server.
        String server = System.getProperty("tax.server");
        if (server != null) {
            Contonts.BASE_URL = server + "/secu-tax";
            // The image URL is built from the new BASE_URL, so this line has to follow the one
            // above it.
            Contonts.BASE_IMG_URL = Contonts.BASE_URL + "/upload/media/";
        }
        Http.init(this);
    }

    public static Context getAppContext() {
        return App.context;
    }
}
