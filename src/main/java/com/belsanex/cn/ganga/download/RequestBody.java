package com.belsanex.cn.ganga.download;

/**
 * 能给出长度的请求体
 */
public interface RequestBody {
	/** @return 长度，未知时小于 0 */
	long length();
}
