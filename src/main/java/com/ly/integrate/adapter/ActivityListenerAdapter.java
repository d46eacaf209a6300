/*
 * Default activity listener whose lifecycle hooks do nothing, except the back key. That key shows
 * a choice dialog wired to a logout listener that receives this adapter.
 */
package com.ly.integrate.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ly.integrate.callback.IActivityListener;
import com.ly.integrate.choose.ChooseView;

/**
 * Activity生命周期监听的默认实现，返回键弹出退出框
 */
public class ActivityListenerAdapter implements IActivityListener {

    private Activity activity;
    /**
     * Package-visible and replaced on every back press, so it always refers to the dialog shown
     * most recently.
     */
    ChooseView exitDialog;

    public ActivityListenerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each press.
        exitDialog = ChooseView.create(activity);
        // The listener receives this adapter, which gives it access to the dialog field above.
        exitDialog.setChooseListener(new LogoutChooseListener(this));
        exitDialog.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
