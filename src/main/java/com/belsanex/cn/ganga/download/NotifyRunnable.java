/*
 * Runnable that delivers one captured request state to the notifier's callback on whichever thread
 * runs it.
 */
package com.belsanex.cn.ganga.download;

/**
 * 在 Handler 的线程上把请求状态告诉监听者
 */
final class NotifyRunnable implements Runnable {
	private final Notifier notifier;
	private final RequestState state;

	NotifyRunnable(Notifier notifier, RequestWorker worker, RequestState state, Object extra) {
		this.notifier = notifier;
		this.state = state;
	}

	@Override
	public void run() {
		notifier.callback.onStateChanged(state);
	}
}
