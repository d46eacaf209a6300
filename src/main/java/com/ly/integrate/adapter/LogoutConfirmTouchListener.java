/*
 * Touch handler that dims the view while it is pressed. On release it closes the exit dialog,
 * tells the game through the user callback that it is exiting, finishes the SDK's stored Activity
 * and ends the app process.
 */
package com.ly.integrate.adapter;

import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import com.ly.integrate.api.SDKLY;

final class LogoutConfirmTouchListener implements View.OnTouchListener {

    final LogoutChooseListener chooseListener;

    LogoutConfirmTouchListener(LogoutChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5F);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1.0F);
            this.chooseListener.listenerAdapter.exitDialog.dismiss();
            // The game callback and the Activity finish must come before killProcess, because
            // nothing after that call runs.
            SDKLY.getInstance().getUserCallBack().exitGame();
            SDKLY.getInstance().getContext().finish();
            Process.killProcess(Process.myPid());
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0F);
        }

        return true;
    }
}
