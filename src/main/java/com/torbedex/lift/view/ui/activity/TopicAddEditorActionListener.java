/*
 * Hides the soft keyboard for the topic content field when the keyboard's Done action fires.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class TopicAddEditorActionListener implements TextView.OnEditorActionListener {
    final TopicAddActivity activity;

    TopicAddEditorActionListener(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids fall through untouched, and the event is reported as not consumed in
        // both cases.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideInputMethodManager(activity.contentEdit);
        }
        //键盘事件需要继续监听
        return false;
    }
}
