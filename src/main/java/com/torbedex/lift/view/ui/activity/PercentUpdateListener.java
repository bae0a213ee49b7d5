package com.torbedex.lift.view.ui.activity;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Fills the week (blue) and month (orange) progress up to their angles, w1 and w2 out of 360, and
 * counts the percents of users exceeded up with them.
 */
final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AchievementActivity activity;
	final float weekAngle, monthAngle;

	PercentUpdateListener(AchievementActivity activity, float w1, float w2) {
		this.activity = activity;
		this.weekAngle = w1;
		this.monthAngle = w2;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		float fraction = (Float) animation.getAnimatedValue();
		activity.blueProgress.setProgressAngle(weekAngle * fraction);
		activity.orangeProgress.setProgressAngle(monthAngle * fraction);
		activity.weekCheckExceedView.setText(Math.round(activity.achievePersonal.WeekOverPercent * fraction) + "%");
		activity.monthCheckExceedView.setText(Math.round(activity.achievePersonal.MonthOverPercent * fraction) + "%");
	}
}
