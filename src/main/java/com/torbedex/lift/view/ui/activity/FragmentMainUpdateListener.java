/*
 * Listener for the result of a Umeng update check on the main screen. onUpdateReturned takes no
 * action on the status or the response.
 */
package com.torbedex.lift.view.ui.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class FragmentMainUpdateListener implements UmengUpdateListener {
    final FragmentMainActivity activity;
    FragmentMainUpdateListener(FragmentMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {}
}
