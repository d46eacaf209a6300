/*
 * Handles touches on one list row: while clicks are enabled it dims the row on press and restores
 * it on release or cancel; on release it also reports the row position to the listener and closes
 * the dialog.
 */
package com.ly.integrate.choose;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ItemTouchListener implements OnTouchListener {
	
	final ChooseAdapter adapter;
	
	private final int position;
	
	ItemTouchListener(ChooseAdapter adapter,int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (adapter.itemClickEnabled)
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				view.setAlpha(1.0f);
				adapter.listener.onItemClick(adapter.context, position);
				adapter.chooseView.dismiss();
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				view.setAlpha(1.0f);
			}

		// Returning false while disabled leaves the gesture unconsumed.
		return adapter.itemClickEnabled;
	}
}
