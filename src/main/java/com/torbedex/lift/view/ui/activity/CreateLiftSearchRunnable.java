/*
 * Runnable that repeats the search for the current input, or resets the screen when the input is
 * empty after trimming.
 */
package com.torbedex.lift.view.ui.activity;

final class CreateLiftSearchRunnable implements Runnable {
	final CreateLiftActivity activity;
	CreateLiftSearchRunnable(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		String input = activity.inputView.getText().toString();
		if (input == null || input.trim().length() == 0) {
			activity.reset();
		} else {
			activity.searchHabits(input, 0, false);
		}
	}
}
