/*
 * Reuses the parent's counting unchanged, so both progress kinds add into the same total.
 */
package com.belsanex.cn.ganga.download;

/**
 * 长度未知（或解压后）的下载进度，同样记在 owner.downloadedLength 上
 */
final class StreamProgress extends LengthProgress {

	StreamProgress(FileResponseHandler owner) {
		super(owner);
	}
}
