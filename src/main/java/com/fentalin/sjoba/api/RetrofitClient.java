package com.fentalin.sjoba.api;

import android.os.Handler;
import android.os.Looper;

import com.fentalin.sjoba.interfaces.Iconstant;

import java.net.URI;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: retrofit() for the admin portal, retrofitTwo() for the member
 * service and directions() for the Directions web service. Callbacks run on the main thread.
 */
public class RetrofitClient {

    /**
     * The "sjoba.server" system property (scheme, host and port, say http://127.0.0.1:8080) sends
     * every request there, keeping its own path and query. Unset, the URL stands as written.
     */
    public static String onServer(String url) {
        String server = System.getProperty("sjoba.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + rest;
    }

    private Retrofit.Builder builder(String baseUrl) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(onServer(baseUrl))
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create());
    }

    public Retrofit retrofit() {
        return builder(Iconstant.CLUB_BASE_URL).build();
    }

    public Retrofit retrofitTwo() {
        return builder(Iconstant.CLUB_BASE_URL_TWO).build();
    }

    public Retrofit directions() {
        return builder(Iconstant.GOOGLE_API_URL).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }
}
