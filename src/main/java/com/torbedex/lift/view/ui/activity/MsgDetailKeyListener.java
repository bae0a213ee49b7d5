/*
 * Key listener for the comment input: on Back it closes the comment popup if one is open and hides
 * the soft keyboard. Returning false leaves the Back key to its usual handling.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class MsgDetailKeyListener implements View.OnKeyListener {
    private final EditText input;
    final MsgDetailActivity activity;

    MsgDetailKeyListener(MsgDetailActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key code is checked, so this runs on both key down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity.popupWindow != null) {
                activity.popupWindow.dismiss();
            }
           activity. inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return false;
    }
}
