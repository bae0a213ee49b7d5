/*
 * Opens IntroduceActivity for a tapped search result, passing the habit Id and getServerNowMillis
 * under NowTicks.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.UserSession;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchForActivity activity;

    SearchItemClickListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.adapter != null && this.activity.habits != null && this.activity.habits.size() != 0) {
            // the list's first row is a header
            int i = position - 1;
            // For example, position 1 opens habits[0], while position 0 (the header) gives -1 and
            // is ignored, as is any row past the end of the list.
            if (i >= 0 && i < this.activity.habits.size()) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", this.activity.habits.get(i).Id);
                bundle.putLong("NowTicks", UserSession.getInstance().getServerNowMillis());
                this.activity.launchActivity(IntroduceActivity.class, bundle, true, 3, (byte) 2);
            }
        }
    }
}
