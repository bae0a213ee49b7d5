/*
 * Builds the day-picker header from the item_participation_top layout, wires both arrow images to
 * one shared ArrowClickListener, and exposes the CsPDay child as dayView; updateArrows hides the
 * arrow that would move past either end of dayView's items.
 */
package com.torbedex.lift.view.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;

public final class DayNavigator {
	private ImageView rightArrow;
	private ImageView leftArrow;
	public View view;
	public CsPDay dayView;
	/**
	 * Set to true by ArrowClickListener before each arrow-driven step.
	 */
	public boolean manualSelection;
	private View.OnClickListener arrowClickListener;

	public DayNavigator(Activity activity) {
		// Created before inflation so both arrows share one listener instance.
		this.arrowClickListener = new ArrowClickListener(this);

		// Inflated with no parent, so the caller must add view to its own layout.
		this.view = activity.getLayoutInflater().inflate(R.layout.item_participation_top, null);
		leftArrow = (ImageView) this.view.findViewById(R.id.ivLeftArrow);
		this.leftArrow.setOnClickListener(arrowClickListener);
		rightArrow = (ImageView) this.view.findViewById(R.id.ivRightArrow);
		this.rightArrow.setOnClickListener(arrowClickListener);
		dayView = (CsPDay) view.findViewById(R.id.view_1);
	}
	
	/** 根据当前选中项更新左右箭头的显示状态 */
	public final void updateArrows() {
		int selectedIndex = this.dayView.getSelectedIndex();
		// Example: with 5 items, index 0 hides the left arrow, index 4 hides the right, and 1 to 3
		// show both; with a single item, index 0 matches this first branch, so the right arrow
		// still shows.
		if (selectedIndex == 0) {
			this.leftArrow.setVisibility(View.INVISIBLE);
			this.rightArrow.setVisibility(View.VISIBLE);
		} else if (selectedIndex == this.dayView.getCount() - 1) {
			this.leftArrow.setVisibility(View.VISIBLE);
			this.rightArrow.setVisibility(View.INVISIBLE);
		} else {
			this.leftArrow.setVisibility(View.VISIBLE);
			this.rightArrow.setVisibility(View.VISIBLE);
		}
	}
}
