/*
 * Callbacks that HttpTask makes around a request; it calls onPreExecute and onPostExecute but not
 * onProgressUpdate.
 */
package com.wt.sdk.net;

public interface OnTaskStatusListener<T> {
	void onPreExecute();

	void onPostExecute(T result);

	void onProgressUpdate(Void... values);
}
