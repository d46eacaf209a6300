/*
 * Abstract base user adapter that stores the constructing Activity and gives each IUser method it
 * overrides an empty body. Subclasses need to override only the calls they use, and it can be used
 * only through such subclasses.
 */
package com.ly.integrate.adapter;

import android.app.Activity;

import com.ly.integrate.api.IUser;
import com.ly.integrate.bean.SubmitExtraDataParams;

public abstract class LYUserAdapter implements IUser {
    public Activity context;

    public LYUserAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void init(Activity cx) {

    }

    @Override
    public void login(Activity cx, String roleName) {

    }

    @Override
    public void setFloatVisible(boolean visibility) {

    }

    @Override
    public void switchAccount(Activity cx) {

    }

    @Override
    public void submitExtraData(Activity cx, SubmitExtraDataParams params) {

    }

    @Override
    public void setData(Activity cx, SubmitExtraDataParams params) {

    }

    @Override
    public void AntiAddiction(Activity cx) {

    }

    /**
     * Empty, so exit has no effect unless a subclass overrides it.
     */
    @Override
    public void exit(Activity cx) {
    }
}
