package com.fentalin.sjoba.Utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.fentalin.sjoba.api.RetrofitClient;

/**
 * The application. It holds the one Volley queue that every screen's requests go through.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Requests go to the server that the "sjoba.server" setting names, when it is set.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(RetrofitClient::onServer));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
