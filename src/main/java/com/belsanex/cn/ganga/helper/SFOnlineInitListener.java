package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
	/**
	 * @param result "success" 或 "fail"
	 * @param msg 失败原因
	 */
	void onResponse(String result, String msg);
}
