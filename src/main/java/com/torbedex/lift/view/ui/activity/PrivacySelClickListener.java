/*
 * Handles clicks on the privacy selection screen. The three option views set privacy to 0, 1 or 2
 * and redraw the options. The top-left image goes back, and the top-right button either closes the
 * screen or submits the chosen value.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class PrivacySelClickListener implements View.OnClickListener {
    final PrivacySelActivity activity;

    PrivacySelClickListener(PrivacySelActivity privacySelActivity) {
        this.activity = privacySelActivity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                this.activity.onBackPressed();
                return;
            case R.id.view_1:
                // Each option changes only the activity's privacy field; nothing is sent until the
                // top-right button is pressed.
                this.activity.privacy = 0;
                this.activity.updateOptions();
                return;
            case R.id.view_2:
                this.activity.privacy = 1;
                this.activity.updateOptions();
                return;
            case R.id.view_3:
                this.activity.privacy = 2;
                this.activity.updateOptions();
                return;
            case R.id.btnTopRightBtn:
                int inputPrivacy = this.activity.initGestureDetector();
                // If the chosen value equals what initGestureDetector returns, nothing is sent and
                // the screen closes. Otherwise the new value goes to updatePrivacy.
                if (inputPrivacy == this.activity.privacy) {
                    this.activity.onBackPressed();
                    return;
                } else {
                    this.activity.updatePrivacy(this.activity.privacy);
                    return;
                }
            default:
                // Clicks on any other view are ignored.
                return;
        }
    }
}
