/*
 * Drives the comparison page's opening animation from one ValueAnimator. Each frame reads the
 * animated fraction and passes it to the activity's four progress bars. It then writes both users'
 * scaled figures into eight text views. Every frame reads contrastData, so the animator has to run
 * only after that data is set.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.torbedex.lift.view.model.bean.IDataContrast;

/**
 * Grows the four comparison bars and counts both users' figures up from 0 as the fraction runs
 * from 0 to 1.
 */
final class ContrastAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final AchieveContrastActivity activity;
	/**
	 * The text views are passed in rather than read from the activity; the mine views show the
	 * Mine figures and the rival views show the Rival figures.
	 */
	final TextView mineTotal, rivalTotal, mineContinue, rivalContinue;
	final TextView minePercent, rivalPercent, mineScore, rivalScore;

	ContrastAnimatorListener(AchieveContrastActivity activity, TextView mineTotal, TextView rivalTotal,
			TextView mineContinue, TextView rivalContinue, TextView minePercent, TextView rivalPercent,
			TextView mineScore, TextView rivalScore) {
		this.activity = activity;
		this.mineTotal = mineTotal;
		this.rivalTotal = rivalTotal;
		this.mineContinue = mineContinue;
		this.rivalContinue = rivalContinue;
		this.minePercent = minePercent;
		this.rivalPercent = rivalPercent;
		this.mineScore = mineScore;
		this.rivalScore = rivalScore;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The cast expects a float animator; an animator built on ints would yield an Integer here
		// and fail.
		float fraction = (Float) animation.getAnimatedValue();
		activity.totalCheckProgress.setProgress(fraction);
		activity.continueCheckProgress.setProgress(fraction);
		activity.percentCheckProgress.setProgress(fraction);
		activity.scoreProgress.setProgress(fraction);
		IDataContrast.AchieveContrast mine = activity.contrastData.Mine;
		IDataContrast.AchieveContrast rival = activity.contrastData.Rival;
		// Rounding keeps the counts whole: a total of 37 at fraction 0.5 gives 18.5, which rounds
		// to 19.
		mineTotal.setText(String.valueOf(Math.round(mine.HighestTotalCheck * fraction)));
		rivalTotal.setText(String.valueOf(Math.round(rival.HighestTotalCheck * fraction)));
		mineContinue.setText(String.valueOf(Math.round(mine.HighestContinueCheck * fraction)));
		rivalContinue.setText(String.valueOf(Math.round(rival.HighestContinueCheck * fraction)));
		// The percents get a "%" suffix, so a stored 80 at fraction 0.25 shows "20%".
		minePercent.setText(Math.round(mine.HighestPercentCheck * fraction) + "%");
		rivalPercent.setText(Math.round(rival.HighestPercentCheck * fraction) + "%");
		mineScore.setText(String.valueOf(Math.round(mine.Score * fraction)));
		rivalScore.setText(String.valueOf(Math.round(rival.Score * fraction)));
	}
}
