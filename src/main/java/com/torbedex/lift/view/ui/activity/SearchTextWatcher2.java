/*
 * Debounces search input: each edit cancels the pending searchRunnable and posts it again, at once
 * when the field is empty or after 800 ms otherwise.
 */
package com.torbedex.lift.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher2 implements TextWatcher {
    final SearchForActivity activity;

    SearchTextWatcher2(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        this.activity.handler.removeCallbacks(this.activity.searchRunnable);
        if (s.toString().length() == 0) {
            this.activity.handler.post(this.activity.searchRunnable);
        } else {
            // For example, three letters typed 300 ms apart lead to a single run, 800 ms after the
            // last letter.
            this.activity.handler.postDelayed(this.activity.searchRunnable, 800);
        }
    }
}
