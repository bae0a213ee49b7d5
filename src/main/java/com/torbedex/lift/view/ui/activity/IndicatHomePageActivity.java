/*
 * A full-screen guide overlay for the home page. It shows its layout and closes on the first
 * finger lift anywhere, or on the back key, by finishing and then playing the shared exit
 * transition with code 0.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ActivityTransitions;

/**
 * 首页引导页
 */
public class IndicatHomePageActivity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
		ActivityTransitions.exitTransition(this, (byte) 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indicate_page);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			onBackPressed();
			break;
		}
		return super.onTouchEvent(event);
	}
}
