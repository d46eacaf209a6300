package com.ly.integrate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.integrate.choose.ChooseListener;
import com.ly.integrate.util.ResourceUtil;

final class LogoutChooseListener implements ChooseListener {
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

    public final void onModifyItem(Context context, View view, int i) {
        LinearLayout configLayout = view.findViewById(ResourceUtil.getId(context, "logout_back_config"));
        LinearLayout cancelLayout = view.findViewById(ResourceUtil.getId(context, "logout_back_cancel"));
        TextView configText = view.findViewById(ResourceUtil.getId(context, "logout_tips_config"));
        TextView cancelText = view.findViewById(ResourceUtil.getId(context, "logout_tips_cancel"));
        TextView logoutTxt = view.findViewById(ResourceUtil.getId(context, "logout_txt"));
        TextView logoutTitle = view.findViewById(ResourceUtil.getId(context, "logout_title"));


        configLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "weixin_btn"));
        configText.setText(ResourceUtil.getStringId(context, "back_config"));
        cancelLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, "qq_btn"));
        cancelText.setText(ResourceUtil.getStringId(context, "back_cancel"));
        logoutTxt.setText(ResourceUtil.getStringId(context, "back_content"));
        logoutTitle.setText(ResourceUtil.getStringId(context, "back_title"));

       configLayout.setOnTouchListener(new LogoutConfirmTouchListener(this));


        cancelLayout.setOnTouchListener(new LogoutCancelTouchListener(this));
    }

    public final void onItemClick(Context context, int i) {
    }

}
