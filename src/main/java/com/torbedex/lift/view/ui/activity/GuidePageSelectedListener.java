/*
 * Callback that receives the position of the newly selected guide page.
 */
package com.torbedex.lift.view.ui.activity;

public interface GuidePageSelectedListener {
	void onPageSelected(int i);
}
