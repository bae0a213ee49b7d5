package com.torbedex.lift.view.ui.activity;

import com.nineoldandroids.animation.ValueAnimator;
import com.torbedex.lift.view.model.bean.AchievePersonal;

/**
 * Counts the figures of the achievements page up from 0 as the fraction runs from 0 to 1: the
 * number of habits, the days since registering, and the best runs of the week and the month.
 */
final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AchievementActivity activity;

	FractionUpdateListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		AchievePersonal data = activity.achievePersonal;
		activity.countView.setText(String.valueOf(Math.round(data.HabitCount * fraction)));
		activity.amountView.setText(String.valueOf(Math.round(data.RegisterDays * fraction)));
		activity.weekBestContinuousView.setText(String.valueOf(Math.round(data.WeekHabitCheck * fraction)));
		activity.monthBestContinuousView.setText(String.valueOf(Math.round(data.MonthHabitCheck * fraction)));
	}
}
