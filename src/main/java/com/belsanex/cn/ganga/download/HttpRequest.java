/*
 * Describes one HTTP request: its URL, where the response goes, the listener and a map of options
 * read by key. The option keys are the constants declared here. The constructor takes a copy of
 * the caller's option map, and it captures a Handler on the creating thread's Looper if that
 * thread has one.
 */
package com.belsanex.cn.ganga.download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求：地址、结果的去处（文件、流、缓冲区）、状态监听和选项
 */
public final class HttpRequest {
	/** 请求体：byte[]、File、ByteBuffer、GrowableByteBuffer */
	public static final String BODY = "body";
	public static final String METHOD = "method";
	public static final String READ_TIMEOUT = "readTimeout";
	public static final String CONNECT_TIMEOUT = "connectTimeout";
	public static final String RETRY_COUNT = "retryCount";
	public static final String RETRY_DELAY = "retryDelay";
	public static final String MAX_REDIRECTS = "maxRedirects";
	public static final String FOLLOW_REDIRECTS = "followRedirects";
	public static final String DECODE_CONTENT = "decodeContent";
	/** 下载文件时可断点续传 */
	public static final String RESUMABLE = "resumable";
	/** 下载中的临时文件后缀，默认 .part */
	public static final String FILE_SUFFIX = "fileSuffix";
	/** 续传信息文件后缀，默认 .info */
	public static final String INFO_SUFFIX = "infoSuffix";

	public final String url;
	public final Object target;
	public final RequestStateListener callback;
	/** 状态回调所在线程的 Handler，默认是创建请求的线程 */
	public Object handler;
	/** 请求头，以 @ 开头的不发送 */
	public final Map<String, String> headers = new HashMap<String, String>();
	private final Map<String, Object> options = new HashMap<String, Object>();

	public HttpRequest(String url, Object target, RequestStateListener callback, Map<String, Object> options) {
		this.url = url;
		this.target = target;
		this.callback = callback;
		if (options != null) {
			// The entries are copied into this object's own map, so later changes to the caller's
			// map do not reach the request; a null map leaves no options.
			this.options.putAll(options);
		}
		// On a thread with no Looper, handler stays null.
		if (Looper.myLooper() != null) {
			this.handler = new Handler(Looper.myLooper());
		}
	}

	public Object option(String key) {
		return options.get(key);
	}

	/**
	 * A key mapped to null counts as absent, so the default is returned for it as well.
	 */
	public Object option(String key, Object defaultValue) {
		Object value = options.get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * This stores into the same options map that option() reads, so a value set here replaces any
	 * option under that key.
	 */
	public void setPart(String key, Object value) {
		options.put(key, value);
	}
}
