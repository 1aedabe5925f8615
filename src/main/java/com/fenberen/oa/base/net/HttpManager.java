/*
 * Keeps one OkHttp client, with a Retrofit built on it, for the server address and shares them
 * through getInstance. On each call getInstance compares the stored address with the current one
 * and builds a new manager when they differ, so a changed address takes effect on the next
 * request. Because the method is synchronized, only one thread builds at a time.
 */
package com.fenberen.oa.base.net;

import com.fenberen.oa.BaseApplication;
import com.fenberen.oa.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the OA server.
 */
public class HttpManager {
    private static HttpManager instance;
    private final String baseUrl;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private HttpManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // Allows 15 s to connect and 30 s to read. A slower answer ends in an IOException, which
        // the callbacks report as a network error.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized HttpManager getInstance() {
        String url = getBaseUrl();
        // The address is compared by value, so re-reading the same setting keeps the existing
        // client and its connections.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new HttpManager(url);
        }
        return instance;
    }

    /**
     * The OA server's address: the server_url setting, unless the "oa.server.url" system property
     * names another one (tests point it at the stand-in they started).
     */
    public static String getBaseUrl() {
        String url = System.getProperty("oa.server.url");
        return url != null ? url : BaseApplication.getInstance().getString(R.string.server_url);
    }

    public <T> T req(Class<T> service) {
        // Builds a Retrofit implementation of the service interface, and its calls share this
        // client.
        return retrofit.create(service);
    }

    public OkHttpClient getClient() {
        return client;
    }
}
