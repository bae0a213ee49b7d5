/*
 * Makes the confirm button on the last guide page act like the activity's tvCancel view by
 * performing a click on that view.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.R;

 final class ConfirmClickListener implements View.OnClickListener {
  ConfirmClickListener(GuideV2Page6Fragment fragment) {
    owner = fragment;
  }

  final GuideV2Page6Fragment owner;

  @Override
  public final void onClick(View v) {

      owner.activity.findViewById(R.id.tvCancel).performClick();
  }
}
