/*
 * Receives each state change of a request.
 */
package com.belsanex.cn.ganga.download;

public interface RequestStateListener {
	void onStateChanged(RequestState state);
}
