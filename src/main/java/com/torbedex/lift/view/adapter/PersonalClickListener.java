/*
 * Turns clicks on the profile list's child views into PersonalActionListener calls, choosing the
 * call by the ID of the clicked view.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

import com.torbedex.lift.R;

final class PersonalClickListener implements View.OnClickListener {

    final PersonalAdapter adapter;

    PersonalClickListener(PersonalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no listener attached, every click is dropped.
        if (adapter.listener == null)
            return;

        switch (v.getId()) {
            // The three counter sections map in reverse order: the first layout reports 2 and the
            // third reports 0.
            case R.id.linearLayout1:
                adapter.listener.onSectionClicked(2);
                break;

            case R.id.linearLayout2:
                adapter.listener.onSectionClicked(1);
                break;

            case R.id.linearLayout3:
                adapter.listener.onSectionClicked(0);
                break;

            case R.id.ivAvatar:
                adapter.listener.onAvatarClicked();
                break;

            case R.id.view_1:
                adapter.listener.onMenuClicked(0);
                break;

            case R.id.view_2:
                adapter.listener.onMenuClicked(1);
                break;

            case R.id.relativeLayout1:
            case R.id.relativeLayout2:
                // Both habit containers store their list index under the relativeLayout1 tag key,
                // so the right half is read with that key as well.
                int position = (Integer) v.getTag(R.id.relativeLayout1);
                adapter.listener.onHabitClicked(position);
                break;
        }
    }

}
