/*
 * Forwards load events to GuidePageFourFragment's handler as messages, so MessageHandler updates
 * the views on the handler's thread. Progress goes as what 0 with the counts in arg1 and arg2,
 * start as what 1, and failure as what 2 with the reason in obj.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Message;

import com.torbedex.lift.view.widget.LoadCallback;

 final class ViewCallback implements LoadCallback {
  ViewCallback(GuidePageFourFragment fragment) {
    owner = fragment;
  }

  final GuidePageFourFragment owner;

  @Override
  public final void onLoadStarted() {
    // The flag is set before sending, so later starts send no pulse while it stays true.
    if (!owner.statisticsPending) {
      owner.statisticsPending = true;
      owner.handler.sendEmptyMessage(1);
    }
  }

  @Override
  public final void onLoadProgress(int loadedCount, int amount) {
    Message msg = Message.obtain(owner.handler);
    msg.what = 0;
    msg.arg1 = loadedCount;
    msg.arg2 = amount;
    msg.sendToTarget();
  }

  @Override
  public final void onLoadFailed(String reason) {
    Message msg = Message.obtain(owner.handler);
    msg.what = 2;
    msg.obj = reason;
    msg.sendToTarget();
  }

}
