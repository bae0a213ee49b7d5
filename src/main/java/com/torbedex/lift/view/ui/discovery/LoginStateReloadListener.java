/*
 * Reloads the square list from its first page by clearing noMoreData and lastGenId and calling
 * showDialog with a null id. It does this only when a last location is known and the fragment is
 * not paused.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.LocationManager;
import com.torbedex.lift.view.listener.VoidCallback;

final class LoginStateReloadListener implements VoidCallback {
    final SquareFragment fragment;

    LoginStateReloadListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        if (LocationManager.getInstance(fragment.activity.getApplicationContext()).lastLocation != null && !fragment.paused) {
            fragment.noMoreData = false;
            fragment.lastGenId = null;
            fragment.showDialog(null, true);
        }
    }
}
