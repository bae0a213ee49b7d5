/*
 * Full-screen, focusable popup that shows a caller-supplied view over a translucent dark
 * background and closes when the view_2 child of that view is clicked.
 */
package com.torbedex.lift.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedex.lift.R;

public final class ActionPopupWindow extends PopupWindow {
	@SuppressWarnings("unused")
	private Activity activity;

	public ActionPopupWindow(Activity activity, View paramView) {
		super(null, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.activity = activity;
		setContentView(paramView);
		setBackgroundDrawable(new ColorDrawable(0x20000000));
		update();
		setOutsideTouchable(true);
		paramView.setFocusableInTouchMode(true);
		// Throws NullPointerException if paramView has no view_2 child.
		paramView.findViewById(R.id.view_2).setOnClickListener(
				new ActionCancelListener(this));
	}
}
