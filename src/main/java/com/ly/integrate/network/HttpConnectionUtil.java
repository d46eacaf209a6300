/*
 * Sends form-encoded HTTP requests on a new background thread and delivers the outcome on the main
 * looper. asyncConnect starts the thread, which runs connect and turns any exception into a null
 * result. It then posts exactly one callback: onFault for null, otherwise onComplete with the body
 * and the request URL as extra. connect builds the URL-encoded body from the parameter map, sends
 * it with the caller's headers, accepts only status 200 and reads the answer as UTF-8.
 */
package com.ly.integrate.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步 HTTP 请求：参数按表单提交，结果回到主线程
 */
public class HttpConnectionUtil {

    private static final String TAG = "HttpConnectionUtil";

    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        /**
         * 请求成功
         * @param result 返回内容
         * @param extra 请求地址
         */
        void onComplete(String result, Object extra);

        /** 请求失败 */
        void onFault();
    }

    /**
     * Returns at once and starts a fresh thread per call. A null params map makes connect throw,
     * which ends in onFault like any other error, while headers may be null.
     */
    public static void asyncConnect(final String url, final Map<String, Object> params,
            final HttpMethod method, final Map<String, String> headers,
            final HttpConnectionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = connect(url, params, method, headers);
                } catch (Exception e) {
                    Log.e(TAG, "请求失败：" + url + " " + e.toString());
                }
                // Copied into a final local so the main-thread runnable can capture it.
                final String body = result;
                // Posting through a main-looper Handler makes both callbacks run on the main
                // thread, after the worker thread has finished the request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null) {
                            callback.onFault();
                        } else {
                            callback.onComplete(body, url);
                        }
                    }
                });
            }
        }).start();
    }

    private static String connect(String url, Map<String, Object> params, HttpMethod method,
            Map<String, String> headers) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins key=value pairs with '&' in the map's iteration order, both sides URL-encoded as
        // UTF-8, and a null value becomes empty, e.g. {a=1, b=null} gives a=1&b=.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            Object value = entry.getValue();
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each give up after 15 seconds, which surfaces as an exception and so as
        // onFault.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        // POST is the only HttpMethod constant, so every request is a POST.
        conn.setRequestMethod(method.name());
        // Set before the caller's headers, so a caller header with the same name replaces this
        // content type.
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Enables the request body, and it has to precede getOutputStream.
        conn.setDoOutput(true);
        try {
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, other 2xx codes included, is treated as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the response in 4096-byte chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            // 出错时也释放连接和它的流
            conn.disconnect();
        }
    }
}
