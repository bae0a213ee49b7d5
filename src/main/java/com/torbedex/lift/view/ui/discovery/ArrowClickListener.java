/*
 * Handles taps on RecordLiftFragment's two month arrows. Each tap logs an analytics event, moves
 * the pager by one page and rebuilds the month title from the reference time and the new page. It
 * uses the owner's shared calendar, titleFormat, pager and dateLabel, so onCreateView and
 * onActivityCreated must have set those before any tap.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

 final class ArrowClickListener implements View.OnClickListener {
  ArrowClickListener(RecordLiftFragment fragment) {
    owner = fragment;
  }

 final RecordLiftFragment owner;

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
        case R.id.ivLeftArrow:
          MobclickAgent.onEvent(owner.activity, "HabitResults-ClickSwitchLeft");
          // The title below reads getCurrentItem() after this call, so it shows the page the pager
          // settled on rather than the requested index.
          owner.pager.setCurrentItem(owner.pager.getCurrentItem() - 1);
          owner.calendar.setTimeInMillis(owner.activity.nowMillis);
          // Day 1 before adding months keeps the title dependent only on month and year.
          owner.calendar.set(Calendar.DAY_OF_MONTH, 1);
          // Month offset from page 100. Example: reference time in March, page 98 gives January.
          owner.calendar.add(Calendar.MONTH, owner.pager.getCurrentItem() - 100);
          owner.dateLabel.setText(owner.titleFormat.format(owner.calendar.getTime()));
          break;
        case R.id.ivRightArrow:
          MobclickAgent.onEvent(owner.activity, "HabitResults-ClickSwitchRight");
          owner.pager.setCurrentItem(owner.pager.getCurrentItem() + 1);
          owner.calendar.setTimeInMillis(owner.activity.nowMillis);
          owner.calendar.set(Calendar.DAY_OF_MONTH, 1);
          owner.calendar.add(Calendar.MONTH, owner.pager.getCurrentItem() - 100);
          owner.dateLabel.setText(owner.titleFormat.format(owner.calendar.getTime()));
        default:
          break;
    }
  }

}
