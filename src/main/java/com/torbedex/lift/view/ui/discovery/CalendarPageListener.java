/*
 * Keeps RecordLiftFragment's month title in step with the calendar pager and logs an analytics
 * event on each page change.
 */
package com.torbedex.lift.view.ui.discovery;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

 final class CalendarPageListener implements ViewPager.OnPageChangeListener {
 final RecordLiftFragment owner;
CalendarPageListener(RecordLiftFragment fragment){
	 owner = fragment;
}
  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Asks parent views not to intercept touches while the pager scrolls, so a scrolling container
    // around it does not take the swipe.
    owner.pager.requestDisallowInterceptTouchEvent(true);
  }

  @Override
  public final void onPageSelected(int position) {
    // Resetting from the reference time on every call keeps the shared calendar from drifting as
    // pages change.
    owner.calendar.setTimeInMillis(owner.activity.nowMillis);
    owner.calendar.set(Calendar.DAY_OF_MONTH, 1);
    // The page index counts months from the reference month at 100.
    owner.calendar.add(Calendar.MONTH, position - 100);
    owner.dateLabel.setText(owner.titleFormat.format(owner.calendar.getTime()));
    MobclickAgent.onEvent(owner.activity, "HabitResults-SwitchTheCalendar");
  }
}
