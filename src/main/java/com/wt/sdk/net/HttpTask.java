/*
 * Base for requests to the WT server: subclasses give the path and the form fields, and execute
 * reads the SDK params, calls onPreExecute, then posts the form asynchronously with this task as
 * the callback. Both completion and fault end in a single onPostExecute.
 */
package com.wt.sdk.net;

import com.ly.integrate.network.HttpConnectionUtil;
import com.wt.sdk.SDKParams;
import com.wt.sdk.WTSDK;

import java.util.Map;

/**
 * 在后台向 WT 服务器（配置 WT_ServerUrl）提交表单，在 UI 线程把应答内容交给监听者；请求失败时交空字符串
 */
public abstract class HttpTask implements HttpConnectionUtil.HttpConnectionCallback {

	/**
	 * Must be set before execute, because execute and both callbacks use it with no null check.
	 */
	private OnTaskStatusListener<String> listener;

	public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
		this.listener = listener;
	}

	/** 接口路径 */
	abstract String path();

	/** 表单参数 */
	abstract Map<String, Object> params(SDKParams sdkParams);

	public void execute() {
		SDKParams sdkParams = WTSDK.getInstance().getSDKParams();
		listener.onPreExecute();
		// The URL is WT_ServerUrl followed directly by path() with no separator, so any separator
		// must already be in the configured value.
		HttpConnectionUtil.asyncConnect(sdkParams.getString("WT_ServerUrl") + path(), params(sdkParams),
				HttpConnectionUtil.HttpMethod.POST, null, this);
	}

	@Override
	public void onComplete(String result, Object extra) {
		listener.onPostExecute(result);
	}

	@Override
	public void onFault() {
		// A failed request gives an empty string, so the listener cannot tell it from an empty
		// response body.
		listener.onPostExecute("");
	}
}
