package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {
    final SearchForActivity activity;

    SearchClearClickListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onClick(View view) {
        // Resets noMoreData so load more works again for the next search, then empties the field
        // and the list.
        this.activity.noMoreData = false;
        this.activity.searchInput.setText("");
        this.activity.habits.clear();
        this.activity.initGestureDetector();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.updateListFooter();
    }
}
