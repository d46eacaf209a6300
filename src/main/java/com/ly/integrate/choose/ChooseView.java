/*
 * Shows a transparent, untitled, centred dialog whose login-way list is filled by a ChooseAdapter.
 * The adapter is made only in create, so instances come from there. Calling setChooseListener then
 * inflates the layout and binds the list before showing, and setItemClickEnable later toggles
 * whether rows react to touch.
 */
package com.ly.integrate.choose;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.quavizo.sdk.utils.ResourceUtils;

public class ChooseView extends Dialog {

	private Context context;

	private ChooseAdapter adapter;

	public ChooseView(Context context) {
		super(context);
		this.context = context;
	}

	public ChooseView(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public static ChooseView create(Context context) {
		ChooseView view = new ChooseView(context, ResourceUtils.getResourceId(context, "style", "Transparent"));
		view.requestWindowFeature(Window.FEATURE_NO_TITLE);
		view.getWindow().getAttributes().gravity = Gravity.CENTER;
		view.adapter = new ChooseAdapter(context, view);
		return view;
	}

	public void setChooseListener(ChooseListener listener) {
		adapter.setListener(listener);
		// The layout is inflated here rather than in create, so the list view exists only once a
		// listener has been set.
		setContentView(ResourceUtils.getResourceId(context, "layout", "dialog_choose_login_way"));
		ListView listView = findViewById(ResourceUtils.getResourceId(context, "id", "login_way_list"));
		listView.setAdapter(adapter);
	}

	public void setItemClickEnable(boolean itemClickEnabled) {
		adapter.setItemClickEnable(itemClickEnabled);
	}
}
