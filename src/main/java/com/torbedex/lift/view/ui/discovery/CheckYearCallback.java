/*
 * Receives the check-report reply for one calendar page of RecordLiftFragment, caches it under
 * that page and tells every registered page fragment to redraw.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICheckYearRes;
import com.torbedex.lift.view.ui.activity.DataChangeListener;

import java.util.ArrayList;
import java.util.Map;

final class CheckYearCallback implements IRequestCallback {
  private final int position;

  CheckYearCallback(RecordLiftFragment fragment, int position) {
    owner = fragment;
    this.position = position;
  }

  final RecordLiftFragment owner;

  @Override
  public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
    ICheckYearRes checkYearRes = (ICheckYearRes) response;
    // On failure or a non-success reply nothing is cached and the page mark in loadingPages stays,
    // so refreshReports does not request that page again.
    if (CallbackStatus.COMPLETED == status && checkYearRes.isSuccess()) {
        // An empty list replaces null, so getCheckReports returns a list and refreshReports treats
        // the page as cached.
        if (checkYearRes.Value == null)
          checkYearRes.Value = new ArrayList<>(1);

        owner.reportsByPage.put(position, checkYearRes.Value);
        // Every entry in activity.fragments is told, not only the page that loaded.
        for (Map.Entry<Integer, DataChangeListener> fragment : owner.activity.fragments.entrySet()) {
          fragment.getValue().onAction();
        }
        owner.loadingPages.delete(position);
    }
  }
}
