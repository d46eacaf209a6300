/*
 * Two-step hook around one HTTP exchange: prepare shapes the request, and onResponse consumes the
 * reply.
 */
package com.belsanex.cn.ganga.download;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 处理应答：连接前准备请求，应答后取走内容
 */
public interface ResponseHandler {
	void prepare(HttpURLConnection conn, HttpRequest req, URL url);

	void onResponse(HttpURLConnection conn);
}
