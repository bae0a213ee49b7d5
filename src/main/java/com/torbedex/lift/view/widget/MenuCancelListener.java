/*
 * Dismisses the MenuPopupWindow when its tvCancel view is clicked; dismissal then runs
 * MenuDismissListener.
 */
package com.torbedex.lift.view.widget;

import android.view.View;

/** 菜单弹窗的取消按钮监听 */
final class MenuCancelListener implements View.OnClickListener {
	final MenuPopupWindow popup;

	MenuCancelListener(MenuPopupWindow popup) {
		this.popup = popup;
	}

	public final void onClick(View v) {
		this.popup.dismiss();
	}
}
