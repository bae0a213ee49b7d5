package com.torbedex.lift.view.ui.activity;

import android.widget.SeekBar;

/** The bar shows the times a week itself; save reads it from the bar. */
final class WeekSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlanCycleActivity activity;

	WeekSeekBarListener(PlanCycleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
