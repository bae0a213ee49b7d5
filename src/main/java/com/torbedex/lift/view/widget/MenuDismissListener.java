/*
 * Restores full activity window opacity whenever the MenuPopupWindow is dismissed, undoing the
 * dimming applied on show.
 */
package com.torbedex.lift.view.widget;

import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
	final MenuPopupWindow popup;

	MenuDismissListener(MenuPopupWindow popup) {
		this.popup = popup;
	}

	public final void onDismiss() {
		this.popup.setBackgroundDimmed(false);
	}
}
