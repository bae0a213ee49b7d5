package com.torbedex.lift.view.ui.activity;

/**
 * A tab of the medals page, told when the medals have arrived.
 */
public interface AchieveMedalListener {
	void onAchievesChanged();
}
