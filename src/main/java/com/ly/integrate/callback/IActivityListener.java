/*
 * Receiver for the hosting Activity's lifecycle and result events. Each method matches the
 * Activity callback of the same name and parameters, so one implementation can be handed each
 * event.
 */
package com.ly.integrate.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 
 * Activity生命周期监听
 *
 */
public interface IActivityListener {

	void onStart();

	void onRestart();

	void onStop();

	void onResume();

	void onPause();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onSaveInstanceState(Bundle outState);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);
	
}
