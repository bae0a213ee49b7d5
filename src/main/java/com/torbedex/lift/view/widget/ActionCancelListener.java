/*
 * Click listener that closes the ActionPopupWindow it was built with; ActionPopupWindow attaches
 * it to its view_2 child.
 */
package com.torbedex.lift.view.widget;

import android.view.View;

/** 取消监听类 */
final class ActionCancelListener implements View.OnClickListener {
    final ActionPopupWindow popup;

    ActionCancelListener(ActionPopupWindow popup) {
        this.popup = popup;
    }

    public final void onClick(View v) {
        this.popup.dismiss();
    }
}
