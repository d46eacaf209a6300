/*
 * List adapter that takes its row count, row layout name, row binding and click handling from a
 * ChooseListener. setListener must run before the list asks for rows.
 */
package com.ly.integrate.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavizo.sdk.utils.ResourceUtils;

public class ChooseAdapter extends BaseAdapter {

	Context context;
	ChooseView chooseView;
	ChooseListener listener;
	boolean itemClickEnabled = true;

	public ChooseAdapter(Context context, ChooseView chooseView) {
		this.context = context;
		this.chooseView = chooseView;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if no listener has been set.
		return listener.onItemCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled view is offered. The layout is looked up by the
		// name the listener returns.
		if (convertView == null) {
			String itemName = listener.onCreateItem(context);
			int layoutId = ResourceUtils.getResourceId(context, "layout", itemName);
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
		}
		
		// Rebinds on every call, since a recycled view still shows its previous row. A new touch
		// listener carries the current position.
		listener.onModifyItem(context, convertView, position);
		
		convertView.setOnTouchListener(new ItemTouchListener(this,position));
		
		return convertView;
	}

	public void setItemClickEnable(boolean itemClickEnabled) {
		this.itemClickEnabled = itemClickEnabled;
	}

	public void setListener(ChooseListener listener) {
		this.listener = listener;
	}
}
