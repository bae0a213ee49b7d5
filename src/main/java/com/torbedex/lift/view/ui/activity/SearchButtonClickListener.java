/*
 * Requests the next page of results when more data may exist and the list is not empty. A
 * non-blank keyword is searched from an offset equal to the current list size; blank input only
 * shows a toast.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class SearchButtonClickListener implements View.OnClickListener {
    final SearchForActivity activity;

    SearchButtonClickListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onClick(View view) {
        if (!this.activity.noMoreData && this.activity.adapter != null && this.activity.habits != null && this.activity.habits.size() != 0) {
            String keyword = this.activity.searchInput.getText().toString();
            if (keyword == null || keyword.trim().length() == 0) {
                ToastUtils.showToast(this.activity, R.string.please_input_context);
                return;
            }
            // For example, with 20 habits listed the next request starts at offset 20.
            this.activity.searchHabits(keyword, this.activity.habits.size(), false);
        }
    }
}
