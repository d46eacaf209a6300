package com.belsanex.cn.ganga.download;

public interface PayStateListener {
	void onStateChanged(RequestState state);
}
