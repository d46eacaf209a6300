package com.ly.integrate.adapter;

import android.view.MotionEvent;
import android.view.View;

final class LogoutCancelTouchListener implements View.OnTouchListener {

    final LogoutChooseListener chooseListener;

    LogoutCancelTouchListener(LogoutChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == 0) {
            view.setAlpha(0.5F);
        } else if(event.getAction() == 1) {
            view.setAlpha(1.0F);
            this.chooseListener.listenerAdapter.exitDialog.dismiss();
        } else if(event.getAction() == 3) {
            view.setAlpha(1.0F);
        }

        return true;
    }
}
