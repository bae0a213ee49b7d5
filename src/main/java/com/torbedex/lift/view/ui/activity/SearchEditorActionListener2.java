/*
 * Handles the keyboard search action. It hides the keyboard and clears the list and footer before
 * checking the input, so old results go away even when the input is blank. Blank input then shows
 * a toast and shakes the field; otherwise a search starts from offset 0, with the last argument
 * true.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final SearchForActivity activity;

    SearchEditorActionListener2(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.hideInputMethodManager(this.activity.searchInput);
            this.activity.noMoreData = false;
            this.activity.habits.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.updateListFooter();
            String keyword = this.activity.searchInput.getText().toString();
            if (keyword == null || keyword.trim().length() == 0) {
                ToastUtils.showToast(this.activity, R.string.please_input_context);
                this.activity.shakeView(this.activity.searchInput);
            } else {
                this.activity.searchHabits(keyword, 0, true);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs; other action ids do nothing here.
        return false;
    }
}
