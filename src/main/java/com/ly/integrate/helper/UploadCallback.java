/*
 * Logs the upload response body, or a fault marker, at error level under UploadServer's tag, and
 * does nothing else.
 */
package com.ly.integrate.helper;

import android.util.Log;

import com.ly.integrate.network.HttpConnectionUtil;

final class UploadCallback implements HttpConnectionUtil.HttpConnectionCallback {

	@Override
	public final void onComplete(String result, Object extra) {
		Log.e(UploadServer.TAG, result);
	}

	@Override
	public final void onFault() {
		Log.e(UploadServer.TAG, "onFault...");
	}

}
