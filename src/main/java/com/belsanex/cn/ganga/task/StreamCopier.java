/*
 * Copies bytes between streams through one buffer, either a fixed count or until end of stream,
 * and reports each chunk to an optional progress sink.
 */
package com.belsanex.cn.ganga.task;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流复制
 */
public final class StreamCopier {

	/** 复制进度 */
	public interface Progress {
		void onCopied(int count);
	}

	/**
	 * 复制 length 个字节，length 小于 0 时复制到流结束
	 * @param progress 可为 null
	 */
	public static void copy(InputStream in, long length, OutputStream out, int bufferSize,
			Progress progress) throws IOException {
		byte[] buffer = new byte[bufferSize];
		long left = length;
		// A negative length means the size is unknown, so only end of stream stops the loop. A
		// length of 0 skips the loop entirely.
		while (length < 0 || left > 0) {
			// Never asks for more than the buffer holds or than remains. For example, length 10000
			// with bufferSize 4096 asks for 4096, 4096, then 1808.
			int want = (length < 0 || left > bufferSize) ? bufferSize : (int) left;
			int count = in.read(buffer, 0, want);
			if (count == -1) {
				if (length < 0) {
					break;
				}
				// End of stream is an error only when a length was given. An unknown length simply
				// stops there.
				throw new EOFException("stream ended " + left + " bytes early");
			}
			out.write(buffer, 0, count);
			// read may return fewer bytes than asked, so left shrinks by what actually arrived and
			// the loop keeps going until the full count is in.
			left -= count;
			if (progress != null) {
				progress.onCopied(count);
			}
		}
		// Flushes once at the end, which also happens when the loop never runs.
		out.flush();
	}

	public static void copy(InputStream in, OutputStream out, int bufferSize, Progress progress)
			throws IOException {
		copy(in, -1L, out, bufferSize, progress);
	}
}
