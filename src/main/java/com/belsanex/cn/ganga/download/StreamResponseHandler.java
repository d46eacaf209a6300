/*
 * Copies a response body into a given output stream. The input is always closed afterwards, but
 * the output is closed only when closeOutput is set. An IOException during the copy is rethrown as
 * RuntimeException, and errors while closing are ignored.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.task.StreamCopier;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 把应答内容写进一个输出流
 */
final class StreamResponseHandler extends BaseResponseHandler {
	private final OutputStream output;
	/** 写完是否关闭输出流（SDK 自己包装的流） */
	private final boolean closeOutput;

	StreamResponseHandler(OutputStream output, boolean closeOutput) {
		this.output = output;
		this.closeOutput = closeOutput;
	}

	@Override
	public void onResponse(HttpURLConnection conn) {
		InputStream input = null;
		try {
			input = conn.getInputStream();
			// The copy uses a 4096-byte buffer.
			StreamCopier.copy(input, output, 4096, null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (closeOutput) {
					output.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
