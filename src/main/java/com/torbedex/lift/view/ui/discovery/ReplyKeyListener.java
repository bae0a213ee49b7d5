/*
 * Lets the back key close the comment input popup and hide the soft keyboard that
 * SquareFragment.showCommentInput opened.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class ReplyKeyListener implements View.OnKeyListener {
    final SquareFragment fragment;
    private final EditText input;

    ReplyKeyListener(SquareFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The key action is not checked, so both key down and key up run this; returning false
        // leaves the event to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.commentPopup != null)
                fragment.commentPopup.dismiss();
            fragment.inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        return false;
    }
}
