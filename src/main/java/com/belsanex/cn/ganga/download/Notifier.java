package com.belsanex.cn.ganga.download;

final class Notifier {
	final PayStateListener callback;
	final Object handler;

	Notifier(PayStateListener callback, Object handler) {
		this.callback = callback;
		this.handler = handler;
	}
}
