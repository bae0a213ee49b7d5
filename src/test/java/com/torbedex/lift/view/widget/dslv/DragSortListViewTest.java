/*
 * Robolectric test that drives DragSortListView with hand-made touch events. setUp lays the list
 * out at 480 by 800 pixels over a four-row adapter backed by rows. It installs one DragController
 * as both the float view manager and the touch listener, with the text view as the drag handle.
 * The test turns on removal only, swipes the second row to the right, and checks rows as changed
 * by the remove listener.
 */
package com.torbedex.lift.view.widget.dslv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torbedex.lift.view.adapter.OnItemRemoveListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragSortListViewTest {
	private DragSortListView list;
	private DragController controller;
	private final List<String> rows = new ArrayList<String>(Arrays.asList("A", "B", "C", "D"));
	private ArrayAdapter<String> adapter;
	private long downTime;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new DragSortListView(activity, null);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
		list.setAdapter(adapter);
		// Measured and laid out by hand so the rows exist as children before any touch; centre()
		// reads them.
		activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// The rows of simple_list_item_1 are the text view itself: the whole row is the handle.
		controller = new DragController(list);
		controller.dragHandleId = android.R.id.text1;
		list.setFloatViewManager(controller);
		list.setOnTouchListener(controller);
	}

	@Test
	public void swipingARowOutRemovesItThroughTheRemoveListener() {
		controller.sortEnabled = false;
		controller.removeEnabled = true;
		controller.removeMode = 1;
		list.setRemoveListener(new OnItemRemoveListener() {
			@Override
			public void onItemRemove(int position) {
				// The listener is what changes rows; the list itself only reports the position.
				rows.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
		// Child 1 is adapter position 1 ("B") because the list has not scrolled.
		int y = centre(1);
		touch(MotionEvent.ACTION_DOWN, 20, y);
		touch(MotionEvent.ACTION_MOVE, 60, y);
		touch(MotionEvent.ACTION_MOVE, 400, y);
		touch(MotionEvent.ACTION_UP, 400, y);

		assertEquals(Arrays.asList("A", "C", "D"), rows);
	}

	private int centre(int position) {
		View row = list.getChildAt(position);
		// Midpoint of the row; for example, top 48 and bottom 96 give 72.
		return (row.getTop() + row.getBottom()) / 2;
	}

	private void touch(int action, int x, int y) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Every event of one gesture carries the time of its ACTION_DOWN, as MotionEvent
			// expects.
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		list.dispatchTouchEvent(event);
		// The event goes back to MotionEvent's pool once dispatched.
		event.recycle();
	}
}
