/*
 * Progress sink for stream copies that adds each copied chunk's byte count to the owning handler's
 * running downloaded total.
 */
package com.belsanex.cn.ganga.download;

import com.belsanex.cn.ganga.task.StreamCopier;

/**
 * 已知长度的下载进度，记在 owner.downloadedLength 上
 */
class LengthProgress implements StreamCopier.Progress {
	private final FileResponseHandler owner;

	LengthProgress(FileResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onCopied(int count) {
		owner.downloadedLength += count;
	}
}
