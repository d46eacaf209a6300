/*
 * Handle for a created request whose work begins only when start is called.
 */
package com.belsanex.cn.ganga.download;

public interface Requester {
	void start();
}
