package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row layout whose background is left out (transparent) while transparentBg is set. */
public class TransBgLinearLayout extends LinearLayout {
	public boolean transparentBg;

	public TransBgLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void draw(Canvas canvas) {
		Drawable background = getBackground();
		if (background != null) {
			// mutate() so other rows sharing the drawable keep their own alpha.
			background.mutate().setAlpha(transparentBg ? 0 : 255);
		}
		super.draw(canvas);
	}
}
