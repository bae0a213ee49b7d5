/*
 * Updates the list's last-update value from the fragment's latestId when a pull starts from the
 * top; pulls from the other end leave that value alone.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class PullEventListener2 implements OnPullEventListener<ListView> {
    PullEventListener2(AnnotationListFragment fragment) {
        owner = fragment;
    }

    final AnnotationListFragment owner;

  @Override
  public final void onPullEvent(PullMode pullMode) {
      if(pullMode == PullMode.PULL_FROM_START){
       owner.listView.setLastUpdateTime(owner.latestId);
      }
    }
}
