/*
 * Lifecycle states a request reports to its listener.
 */
package com.belsanex.cn.ganga.download;

public enum RequestState {
	Stopped, Started, Finished, Canceled, Error
}
