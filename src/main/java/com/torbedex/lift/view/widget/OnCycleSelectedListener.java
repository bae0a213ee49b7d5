package com.torbedex.lift.view.widget;

/** Hears the number of days chosen on a SliderRuler. */
public interface OnCycleSelectedListener {
	void onCycleSelected(int cycle);
}
