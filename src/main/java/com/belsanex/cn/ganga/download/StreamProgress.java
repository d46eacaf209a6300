package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.task.StreamCopier;

/**
 * 长度未知（或解压后）的下载进度，记在 owner.downloadedLength 上
 */
final class StreamProgress implements StreamCopier.Progress {
	private final FileResponseHandler owner;

	StreamProgress(FileResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onCopied(int count) {
		owner.downloadedLength += count;
	}
}
