package com.torbedex.lift.view.ui.discovery;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

 /**
  * Keeps dateLabel in step with the month shown by the pager.
  */
 final class CalendarPageListener implements ViewPager.OnPageChangeListener {
 final RecordLiftFragment owner;
CalendarPageListener(RecordLiftFragment fragment){
	 owner = fragment;
}
  @Override
  public final void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public final void onPageScrolled(int arg0, float arg1, int arg2) {
    // Keeps parent views from intercepting touches while pages move.
    owner.pager.requestDisallowInterceptTouchEvent(true);
  }

  @Override
  public final void onPageSelected(int arg0) {
    owner.calendar.setTimeInMillis(owner.activity.nowMillis);
    owner.calendar.set(5, 1);
    // Treats arg0 as the page index, with 100 as the reference month.
    owner.calendar.add(2, arg0 - 100);
    owner.dateLabel.setText(owner.titleFormat.format(owner.calendar.getTime()));
    MobclickAgent.onEvent(owner.activity, "HabitResults-SwitchTheCalendar");
  }
}
