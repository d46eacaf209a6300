/*
 * Pairs a state listener with the handler used to deliver it.
 */
package com.belsanex.cn.ganga.download;

final class Notifier {
	final RequestStateListener callback;
	final Object handler;

	Notifier(RequestStateListener callback, Object handler) {
		this.callback = callback;
		this.handler = handler;
	}
}
