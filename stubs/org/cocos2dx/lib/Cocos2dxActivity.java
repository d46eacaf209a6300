package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Cocos2d-x 引擎 Activity 的替身（stand-in）：引擎不在这里。
 * 没有 GL 线程，交给 GL 线程的任务就地执行。
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
