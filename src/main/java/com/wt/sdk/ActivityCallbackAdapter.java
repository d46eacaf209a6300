/*
 * Base class whose lifecycle methods are all empty, so subclasses override only the events they
 * handle. WTSDK forwards its activity events to one registered instance.
 */
package com.wt.sdk;

import android.content.Intent;

/**
 * Activity 生命周期回调，插件按需覆盖
 */
public class ActivityCallbackAdapter {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onPause() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
