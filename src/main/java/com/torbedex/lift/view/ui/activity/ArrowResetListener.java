/*
 * When the popup closes, rotates the activity's expand icon back from 180 to 0 degrees over 300
 * milliseconds with a NineOldAndroids property animation.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.PopupWindow;

import com.nineoldandroids.animation.ObjectAnimator;

final class ArrowResetListener implements PopupWindow.OnDismissListener
{
    final GroupDetailsActivity activity;

    ArrowResetListener(GroupDetailsActivity activity)
    {
        this.activity = activity;   
    }

    @Override
    public final void onDismiss()
    {
        ObjectAnimator.ofFloat(activity.expandIcon, "rotation", new float[] {
            180F, 0.0F
        }).setDuration(300L).start();
    }
}
