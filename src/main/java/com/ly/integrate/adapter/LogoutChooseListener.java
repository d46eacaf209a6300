/*
 * Supplies a single-item view for a logout confirmation chooser: onCreateItem names the item's
 * resource, onItemCount reports one item, and onModifyItem fills the created view. View ids,
 * drawables and strings are looked up by name through ResourceUtils at run time. Confirm and
 * cancel touch listeners are then attached, and each receives this listener, which gives it access
 * to the stored ActivityListenerAdapter.
 */
package com.ly.integrate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.integrate.choose.ChooseListener;
import com.quavizo.sdk.utils.ResourceUtils;

final class LogoutChooseListener implements ChooseListener {
    /**
     * Not read inside this class; the touch listeners created in onModifyItem are handed this
     * object.
     */
    final ActivityListenerAdapter listenerAdapter;

    LogoutChooseListener(ActivityListenerAdapter activityListenerAdapter) {
        listenerAdapter = activityListenerAdapter;
    }

    public final String onCreateItem(Context context) {
        return "pack_view";
    }

    public final int onItemCount() {
        return 1;
    }

    /**
     * The view must contain all six ids, because each lookup result is used without a null check;
     * the index i is ignored.
     */
    public final void onModifyItem(Context context, View view, int i) {
        LinearLayout configLayout = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_back_config"));
        LinearLayout cancelLayout = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_back_cancel"));
        TextView configText = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_tips_config"));
        TextView cancelText = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_tips_cancel"));
        TextView logoutTxt = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_txt"));
        TextView logoutTitle = view.findViewById(ResourceUtils.getResourceId(context, "id", "logout_title"));


        configLayout.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "weixin_btn"));
        configText.setText(ResourceUtils.getResourceId(context, "string", "back_config"));
        cancelLayout.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "qq_btn"));
        cancelText.setText(ResourceUtils.getResourceId(context, "string", "back_cancel"));
        logoutTxt.setText(ResourceUtils.getResourceId(context, "string", "back_content"));
        logoutTitle.setText(ResourceUtils.getResourceId(context, "string", "back_title"));

       // The confirm and cancel areas get separate listener types, each built around this object.
       configLayout.setOnTouchListener(new LogoutConfirmTouchListener(this));


        cancelLayout.setOnTouchListener(new LogoutCancelTouchListener(this));
    }

    /**
     * Does nothing; responses come only from the touch listeners set in onModifyItem.
     */
    public final void onItemClick(Context context, int i) {
    }

}
