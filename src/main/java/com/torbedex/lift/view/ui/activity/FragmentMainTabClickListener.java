/*
 * Tab bar click listener for the main screen. It maps each of four tab views to its title in
 * tabTitles, indexes 0 to 3, then selects that tab on the activity and on tabSwitcher. It does
 * nothing while tabSwitcher is null.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class FragmentMainTabClickListener implements View.OnClickListener {
    final FragmentMainActivity activity;
    FragmentMainTabClickListener(FragmentMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        if (activity.tabSwitcher == null) {
            return;
        }
        int viewId = view.getId();
        // A view outside the four cases still reaches selectTab and setCurrentTab with this
        // initial value.
        String tab = "";
        switch (viewId) {
        case R.id.view_1:
            tab = activity.tabTitles[0];
            break;
        case R.id.view_2:
            tab = activity.tabTitles[1];
            break;
        case R.id.relativeLayout1:
            tab = activity.tabTitles[2];
            break;
        case R.id.relativeLayout2:
            tab = activity.tabTitles[3];
            break;
        }
        activity.selectTab(tab);
        activity.tabSwitcher.setCurrentTab(tab);
    }
}
