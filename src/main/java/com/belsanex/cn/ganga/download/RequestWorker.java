/*
 * Runs one HTTP request on its own thread, with retries, redirects and a final state callback. The
 * constructor picks a ResponseHandler from the type of the request target and reads the retry and
 * redirect options. start moves the worker from Stopped to Started and launches run, which repeats
 * attempts until it gets a final response, runs out of retries or sees a cancel. Each attempt
 * opens a connection, lets the handler add headers, sends any body and branches on the status
 * code. state is shared between threads and is read and written only through getState and
 * setState, under stateLock.
 */
package com.belsanex.cn.ganga.download;

import android.os.Handler;

import com.belsanex.cn.ganga.task.StreamCopier;
import com.belsanex.cn.ganga.utils.GrowableByteBuffer;
import com.belsanex.cn.ganga.utils.GrowableByteBufferStream;
import com.belsanex.cn.ganga.utils.ByteBufferStream;
import com.belsanex.cn.ganga.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Set;

public final class RequestWorker implements Requester {
	private static final String CONTENT_LENGTH = Utils.decode(new byte[] {67, 111, 110, 116, 101, 110, 116, 45, 76, 101, 110, 103, 116, 104});
	private static final String LOCATION = Utils.decode(new byte[] {76, 111, 99, 97, 116, 105, 111, 110});
	private static final String PROXY_HOST = Utils.decode(new byte[] {});
	private static final String PROXY_TYPE_1 = Utils.decode(new byte[] {});
	private static final String PROXY_TYPE_2 = Utils.decode(new byte[] {});
	private int attempts;
	Thread thread;
	private Integer responseCode;
	private int redirectCount;
	private RequestState state = RequestState.Stopped;
	private Object stateLock = new Object();
	private int maxRetries = 3;
	private int retryDelay = 1000;
	private int maxRedirects = 30;
	private boolean followRedirects = true;
	private HttpRequest request;
	private URL url;
	private ResponseHandler handler;
	private Notifier notifier;
	private HttpURLConnection connection;

	/**
	 * A target of any other type leaves handler null, and the response body is then not read.
	 */
	public RequestWorker(HttpRequest req) {
		try {
			this.request = req;
			this.url = new URL(req.url);

			Object target = this.request.target;
			BaseResponseHandler targetHandler = null;
			if (target != null) {
				if ((target instanceof String))
					targetHandler = new FileResponseHandler(new File(
							(String) target));
				else if ((target instanceof File))
					targetHandler = new FileResponseHandler(
							((File) target).getAbsoluteFile());
				else if ((target instanceof OutputStream))
					targetHandler = new StreamResponseHandler(
							(OutputStream) target, false);
				else if ((target instanceof GrowableByteBuffer))
					targetHandler = new StreamResponseHandler(
							new GrowableByteBufferStream((GrowableByteBuffer) target),
							true);
				else if ((target instanceof ByteBuffer))
					targetHandler = new StreamResponseHandler(
							new ByteBufferStream((ByteBuffer) target), true);
				else if ((target instanceof byte[]))
					targetHandler = new StreamResponseHandler(
							new ByteBufferStream(ByteBuffer.wrap((byte[]) target)),
							true);
			}
			this.handler = targetHandler;

			this.maxRetries = ((Integer) req.option(HttpRequest.RETRY_COUNT,
					Integer.valueOf(3))).intValue();
			// The default of 100 ms replaces the 1000 in the field initializer.
			this.retryDelay = ((Integer) req.option(HttpRequest.RETRY_DELAY,
					Integer.valueOf(100))).intValue();
			this.maxRedirects = ((Integer) req.option(
					HttpRequest.MAX_REDIRECTS, Integer.valueOf(30)))
					.intValue();
			this.followRedirects = ((Boolean) req.option(
					HttpRequest.FOLLOW_REDIRECTS, Boolean.TRUE)).booleanValue();

			this.notifier = new Notifier(req.callback, req.handler);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private void setState(RequestState state) {
		synchronized (this.stateLock) {
			this.state = state;
		}
	}

	@Override
	public final void start() {
		// Only a stopped worker starts, and Started is set before the thread runs so that run sees
		// it.
		if (getState() == RequestState.Stopped) {
			this.thread = new Thread(new RequestRunnable(this));
			setState(RequestState.Started);
			this.thread.start();
		}
	}

	private void disconnect() {
		if (this.connection != null)
			try {
				this.connection.disconnect();
			} catch (Exception e) {
			} catch (Error e) {
			}
	}

	private boolean hasBody() {
		return this.request.option(HttpRequest.BODY) != null;
	}

	@SuppressWarnings("unchecked")
	private static void applyHeaders(HttpURLConnection conn, HttpRequest req) {
		// Header keys that start with "@" are skipped and are not sent.
		for (String key : (Set<String>) req.headers.keySet())
			if (!key.startsWith("@")) {
				String value = (String) req.headers.get(key);
				if (value != null) {
					conn.setRequestProperty(key, value);
				}
			}
	}

	public final void run() {
		// cleared once the request has finished
		boolean reportError = true;
		// With maxRetries 3, attempts 0 to 3 give four tries, and -1 retries without limit; a
		// cancel ends the loop before the next try.
		while (((this.attempts <= this.maxRetries) || (this.maxRetries == -1))
				&& (getState() != RequestState.Canceled)) {
			try {
				if (!Utils.isNetworkAvailable()) {
					throw new IOException("");
				}
				String networkName = Utils.getNetworkName();
				Proxy proxy = null;
				if ((networkName != null)
						&& ((networkName.equals(PROXY_TYPE_1)) || (networkName
						.equals(PROXY_TYPE_2)))) {
					proxy = new Proxy(Proxy.Type.HTTP,
							new InetSocketAddress(PROXY_HOST,
									80));
				}

				// attempts is raised only after a failed or unfinished try, so the proxy is used
				// from the third try on and the first two always connect directly.
				if ((proxy != null) && (this.attempts > 1))
					this.connection = ((HttpURLConnection) this.url
							.openConnection(proxy));
				else {
					this.connection = ((HttpURLConnection) this.url
							.openConnection());
				}

				int readTimeout = ((Integer) this.request.option(
						HttpRequest.READ_TIMEOUT, Integer.valueOf(30000)))
						.intValue();
				this.connection.setReadTimeout(readTimeout);
				// The connect timeout defaults to the read timeout, which defaults to 30000 ms.
				this.connection.setConnectTimeout(((Integer) this.request
						.option(HttpRequest.CONNECT_TIMEOUT,
								Integer.valueOf(readTimeout))).intValue());

				String method = (String) this.request
						.option(HttpRequest.METHOD);
				if (method == null) {
					method = hasBody() ? "POST" : "GET";
				}
				this.connection.setRequestMethod(method);

				// prepare runs before applyHeaders, so a request header with the same key replaces
				// a range header set by the handler.
				if (this.handler != null) {
					this.connection.setDoInput(true);
					this.handler.prepare(this.connection, this.request,
							this.url);
				}

				applyHeaders(this.connection, this.request);

				Object body = this.request
						.option(HttpRequest.BODY);
				if (body != null) {
					this.connection.setDoOutput(true);
					if ((body instanceof byte[])) {
						this.connection.addRequestProperty(
								CONTENT_LENGTH, Integer
										.toString(((byte[]) body).length));
					} else if ((body instanceof File)) {
						File file = (File) body;
						this.connection.addRequestProperty(
								CONTENT_LENGTH, Long
										.toString(file.length()));
					} else if ((body instanceof ByteBuffer)) {
						ByteBuffer buffer = (ByteBuffer) body;
						this.connection.addRequestProperty(
								CONTENT_LENGTH, Integer
										.toString(buffer.remaining()));
					} else if ((body instanceof GrowableByteBuffer)) {
						GrowableByteBuffer buffer = (GrowableByteBuffer) body;
						this.connection.addRequestProperty(
								CONTENT_LENGTH, Integer
										.toString(buffer.size()));
					} else if ((body instanceof RequestBody)) {
						// A negative length from a RequestBody leaves Content-Length unset.
						long length = ((RequestBody) body).length();
						if (length >= 0L) {
							this.connection.addRequestProperty(
									CONTENT_LENGTH, Long
											.toString(length));
						}
					}
				}
				this.connection.connect();

				if (hasBody()) {
					Object content = this.request
							.option(HttpRequest.BODY);
					if (content != null) {
						OutputStream outputStream = this.connection
								.getOutputStream();
						if ((content instanceof byte[])) {
							outputStream.write((byte[]) content);
						} else if ((content instanceof File)) {
							File file = (File) content;
							FileInputStream fileStream = new FileInputStream(file);
							try {
								StreamCopier.copy(fileStream,
										-1L, outputStream, 4096, null);
							} finally {
								fileStream.close();
							}
						} else if ((content instanceof ByteBuffer)) {
							// This needs an array-backed buffer, because array() throws otherwise
							// and the attempt is retried; the buffer's position is not moved.
							ByteBuffer buffer = (ByteBuffer) content;
							outputStream.write(
									buffer.array(),
									buffer.arrayOffset()
											+ buffer.position(),
									buffer.remaining());
						} else if ((content instanceof GrowableByteBuffer)) {
							((GrowableByteBuffer) content)
									.writeTo(outputStream);
						}
						outputStream.close();
					}
				}
				this.responseCode = Integer.valueOf(this.connection
						.getResponseCode());

				// A followed redirect only changes url, and the loop then reaches the attempt
				// count and delay below, so every redirect also uses up one retry.
				if ((this.responseCode.intValue() == HttpURLConnection.HTTP_MOVED_PERM)
						|| (this.responseCode.intValue() == HttpURLConnection.HTTP_MOVED_TEMP)) {
					if (this.followRedirects) {
						this.redirectCount += 1;
						// With maxRedirects 30 the thirtieth redirect ends the loop, and
						// reportError is still true, so the state becomes Error.
						if (this.redirectCount >= this.maxRedirects) {
							disconnect();
							break;
						}
						String location = this.connection
								.getHeaderField(LOCATION);
						if (location != null) {
							URL previousUrl = this.url;
							try {
								// Only an absolute Location parses here; a malformed one keeps the
								// previous URL and counts as a failed attempt.
								this.url = new URL(location);
							} catch (MalformedURLException e) {
								this.url = previousUrl;
								throw e;
							}
						}
					}
				} else if ((this.responseCode.intValue() == HttpURLConnection.HTTP_OK)
						|| (this.responseCode.intValue() == HttpURLConnection.HTTP_PARTIAL)) {
					// An exception thrown by the handler is caught below, so a bad resumed reply
					// leads to a fresh retry.
					if (this.handler != null) {
						this.handler.onResponse(this.connection);
					}
					setState(RequestState.Finished);
					disconnect();
					reportError = false;
					break;
				} else if ((this.responseCode.intValue() == HttpURLConnection.HTTP_NOT_MODIFIED)) {
					setState(RequestState.Finished);
					disconnect();
					reportError = false;
					break;
				}
			} catch (Throwable e) {
				// failed attempts are retried
			}
			// Any other status code or exception leads here: the connection is dropped, the
			// attempt is counted and the next try waits for retryDelay.
			disconnect();
			this.attempts += 1;
			try {
				if (this.retryDelay > 0)
					Thread.sleep(this.retryDelay);
			} catch (InterruptedException e) {
			}
		}

		// A cancel is not replaced by Error, and only a worker still in Started is marked as
		// failed.
		if (reportError && (getState() == RequestState.Started)) {
			setState(RequestState.Error);
		}
		Notifier notifier = this.notifier;
		RequestState currentState = getState();
		if (notifier.callback != null) {
			// With an Android Handler the callback is posted to that handler's thread; otherwise
			// it runs on this worker thread.
			if ((notifier.handler != null) && (notifier.handler instanceof Handler)) {
				((Handler) notifier.handler).post(new NotifyRunnable(notifier, this,
						currentState, null));
			} else {
				notifier.callback.onStateChanged(currentState);
			}
		}
	}

	private RequestState getState() {
		RequestState currentState;
		synchronized (this.stateLock) {
			currentState = this.state;
		}
		return currentState;
	}

	@Override
	public final void finalize() {
		// A worker collected while still running drops its open connection.
		if ((this.connection != null) && (this.state == RequestState.Started))
			try {
				this.connection.disconnect();
			} catch (Throwable e) {
			}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
