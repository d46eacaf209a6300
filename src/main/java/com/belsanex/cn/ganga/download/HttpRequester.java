/*
 * Wraps an HTTP request in a worker thread and can start it at once.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.utils.Logger;

public final class HttpRequester {

	/**
	 * 创建请求的工作线程
	 * @param start 是否马上开始
	 * @return 工作线程，创建失败（如地址不对）时为 null
	 */
	public Requester execute(HttpRequest req, boolean start) {
		try {
			RequestWorker worker = new RequestWorker(req);
			if (start) {
				worker.start();
			}
			return worker;
		} catch (Throwable e) {
			Logger.log("ga", "execute " + e.toString());
			return null;
		}
	}
}
