/*
 * Touch handler that dims the touched view to half opacity while it is pressed and restores full
 * opacity when the touch is released or cancelled. Only on release does it close the exit dialog
 * held by the shared chooseListener's adapter.
 */
package com.ly.integrate.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LogoutCancelTouchListener implements View.OnTouchListener {

    final LogoutChooseListener chooseListener;

    LogoutCancelTouchListener(LogoutChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5F);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            view.setAlpha(1.0F);
            this.chooseListener.listenerAdapter.exitDialog.dismiss();
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0F);
        }

        // Returning true consumes every event of the gesture, so the view's own click handling
        // never runs.
        return true;
    }
}
