/*
 * Supplies a ChooseAdapter with its item layout name, item count, per-row view updates and item
 * click handling.
 */
package com.ly.integrate.choose;

import android.content.Context;
import android.view.View;

public interface ChooseListener {

	/**
	 * 修改View
	 * */
	void onModifyItem(Context context, View view, int position);

	void onItemClick(Context context, int position);

	String onCreateItem(Context context);

	int onItemCount();
}
