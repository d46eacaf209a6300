/*
 * Adapts a request worker to Runnable by calling its run method directly.
 */
package com.belsanex.cn.ganga.download;

final class RequestRunnable implements Runnable {
	private final RequestWorker worker;

	RequestRunnable(RequestWorker worker) {
		this.worker = worker;
	}

	@Override
	public void run() {
		worker.run();
	}
}
