package com.torbedex.lift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells one listener of each change of its scroll position.
 */
public class CSObservableScrollView extends ScrollView {

	/** Told the new and the old scroll position. */
	public interface ScrollListener {
		void onScrollChanged(CSObservableScrollView view, int x, int y, int oldX, int oldY);
	}

	private ScrollListener listener;

	public CSObservableScrollView(Context context) {
		super(context);
	}

	public CSObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (listener != null) {
			listener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}
}
