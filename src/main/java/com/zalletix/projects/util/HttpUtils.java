/*
 * Builds a GET URL from the server address, a path and encoded parameters. It runs the request on
 * a shared pool and posts the Gson-parsed result to the main thread. ImageLoader reuses the same
 * executor and handler.
 */
package com.zalletix.projects.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalletix.projects.a7869.R;
import com.zalletix.projects.base.BaseApplication;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs a JSON answer of the server off the main thread and hands the parsed model, or the error,
 * back on the main thread.
 */
public class HttpUtils {

    /** Gets the parsed answer, or null when there is none (no server, not 200, not JSON). */
    public interface Callback<T> {
        void onResult(T data);
    }

    /**
     * A cached pool, so parallel requests each get a thread; daemon threads do not keep the
     * process alive.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http");
        thread.setDaemon(true);
        return thread;
    });
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static String getServerUrl() {
        return BaseApplication.getContext().getString(R.string.server_url);
    }

    public static <T> void get(String path, Map<String, ?> params, Class<T> type, Callback<T> callback) {
        // Example: path /classify/detail with id 3 gives the server URL plus
        // /classify/detail?id=3; with no parameters, no question mark is added.
        StringBuilder url = new StringBuilder(getServerUrl()).append(path);
        char separator = '?';
        try {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        executor.execute(() -> {
            T data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                // Any non-200 status leaves data null, so the callback cannot tell a server error
                // from a network failure.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        data = new Gson().fromJson(reader, type);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final T result = data;
            // The callback runs on the main thread once per call, with null on any failure.
            mainHandler.post(() -> callback.onResult(result));
        });
    }
}
