package com.torbedex.lift.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbedex.lift.R;
import com.torbedex.lift.view.widget.ActionPopupWindow;
import com.torbedex.lift.view.widget.MenuPopupWindow;

/**
 * Builds the app's popups: the comment input bar, the tip panel and the option menu.
 */
public final class PopupUtils {

	/**
	 * A bottom bar with an input field (etInput) and a send button (tvSend). It takes focus so the
	 * keyboard can type into it, and the window resizes above the keyboard.
	 */
	public static PopupWindow createInputPopup(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_input, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOutsideTouchable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return popup;
	}

	/**
	 * A panel with a text (tvContent), a clickable area (view_1) and a dismissing area (view_2).
	 */
	public static ActionPopupWindow createTipPopup(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_tip, null);
		return new ActionPopupWindow(activity, view);
	}

	/**
	 * A menu with a title and one row per item; a click on a row goes to listener with the row's
	 * index under the tvDynamicId tag.
	 */
	public static MenuPopupWindow createMenuPopup(Activity activity,
			View.OnClickListener listener, String title, String[] items) {
		View view = LayoutInflater.from(activity).inflate(R.layout.popup_menu, null);
		MenuPopupWindow popup = new MenuPopupWindow(activity, view);
		popup.setMenu(title, items, listener);
		return popup;
	}
}
