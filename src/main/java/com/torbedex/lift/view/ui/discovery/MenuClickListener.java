/*
 * Handles clicks on menu views of DiscoveryFragment, opening a screen chosen by the clicked view's
 * id. The two layouts open GroupHomePageActivity and SquareNewActivity, and the top-right button
 * opens AddFriendsActivity.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.activity.AddFriendsActivity;
import com.torbedex.lift.view.ui.activity.GroupHomePageActivity;
import com.torbedex.lift.view.ui.activity.SquareNewActivity;

final class MenuClickListener implements View.OnClickListener {
    final DiscoveryFragment fragment;

    MenuClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Views with any other id match no case and do nothing.
        switch (view.getId()) {
            case R.id.linearLayout1:
                fragment.openActivity(GroupHomePageActivity.class);
                break;
            case R.id.linearLayout2:
                fragment.openActivity(SquareNewActivity.class);
                break;
            case R.id.btnTopRightBtn:
                fragment.openActivity(AddFriendsActivity.class);
                break;
        }
    }
}
