/*
 * Runs each GET on a new thread and posts the outcome to the main looper, so listeners always run
 * on the main thread. httpGet hands back the body as a UTF-8 string. httpGetWithAppid builds on
 * it: it appends the app id from SDKManager, parses the body as a JSON object, and reports a parse
 * failure through onFail like a network error. fail and error build the shared error object.
 */
package com.velvabex.sdkmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET requests on a background thread; the answer comes on the main thread. A failed request or a
 * non-2xx answer goes to onFail with a JSON object holding code and message.
 */
public class HttpUtils {

    public interface StringRequestListener {
        void onSuccess(String result);

        void onFail(JSONObject result);
    }

    public interface HttpListener {
        void onSuccess(JSONObject jsonObject);

        void onFail(JSONObject error);
    }

    public static void httpGet(String url, StringRequestListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                KLog.d("HttpUtils", "GET %s: %d", url, code);
                // Integer division keeps only the hundreds digit, so 200 to 299 pass, while 304 or
                // 404 go to onFail with that code and the server's message.
                if (code / 100 != 2) {
                    fail(listener, code, connection.getResponseMessage());
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    // The whole body is copied before decoding, so a multi-byte character split
                    // across reads is decoded whole.
                    in.transferTo(body);
                }
                String result = body.toString("UTF-8");
                new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
            } catch (IOException e) {
                // Connection and read errors report code -1 with the exception text;
                // httpGetWithAppid uses the same -1 for a body that is not JSON.
                fail(listener, -1, e.toString());
            }
        }).start();
    }

    /**
     * Adds the Velvabex app id as the last parameter; the url must already hold a query.
     */
    public static void httpGetWithAppid(String url, HttpListener listener) {
        httpGet(url + "&appid=" + SDKManager.getVelvabexAppid(), new StringRequestListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // This runs on the main thread, because httpGet posts onSuccess there.
                    listener.onSuccess(new JSONObject(result));
                } catch (JSONException e) {
                    listener.onFail(error(-1, e.toString()));
                }
            }

            @Override
            public void onFail(JSONObject result) {
                listener.onFail(result);
            }
        });
    }

    private static void fail(StringRequestListener listener, int code, String message) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFail(error(code, message)));
    }

    private static JSONObject error(int code, String message) {
        // String.valueOf turns a null message, such as a missing response message, into "null",
        // since Map.of rejects null values.
        return new JSONObject(Map.of("code", code, "message", String.valueOf(message)));
    }
}
