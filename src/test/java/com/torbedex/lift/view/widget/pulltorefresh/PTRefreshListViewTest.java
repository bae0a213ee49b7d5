/*
 * Robolectric tests of PTRefreshListView. A pull down the list calls the refresh listener only
 * when it is long enough, the header shows the time set from the pull event, and the footer
 * switches between loading text and no-more text. Each test sets its listeners before layOut().
 * Gestures are made at x 200, with distances given in dp and scaled by the display density.
 */
package com.torbedex.lift.view.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PTRefreshListViewTest {
	private Activity activity;
	private PTRefreshListView listView;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new PTRefreshListView(activity, null);
		activity.setContentView(listView, new ViewGroup.LayoutParams(480, 800));
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("one", "two", "three")));
	}

	/**
	 * Sizing the list by hand to 480 by 800 lays out its three rows, so touches and visibility
	 * checks have views to act on.
	 */
	private void layOut() {
		listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		listView.layout(0, 0, 480, 800);
	}

	@Test
	public void pullPastHeaderRefreshesAndTheNextPullShowsTheNewUpdateTime() {
		// As the screens do: the pull event puts the screen's last load time into the header, and
		// a refresh loads again, which moves that time on.
		final long[] lastLoad = { 1400000000000L };
		// One-element arrays let the anonymous listeners change counts and times.
		final int[] refreshes = { 0 };
		listView.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullMode mode) {
				// Each pull puts the current lastLoad into the header before any refresh changes
				// it.
				listView.setLastUpdateTime(lastLoad[0]);
			}
		});
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
				lastLoad[0] = 1500000000000L;
				// Completing at once lets the second pull start from the same state as the first.
				listView.onRefreshComplete();
			}
		});
		layOut();

		pullDown(300);
		assertEquals(1, refreshes[0]);

		pullDown(300);
		assertEquals(2, refreshes[0]);
		// After the second pull the header holds the time the first refresh set.
		String shown = listView.timeView.getText().toString();
		// endsWith leaves any label before the time unchecked; the expected text is that instant
		// formatted in the default locale and time zone.
		assertTrue(shown, shown.endsWith(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(1500000000000L))));
	}

	@Test
	public void shortPullDoesNotRefresh() {
		final int[] refreshes = { 0 };
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
			}
		});
		layOut();
		// 20 dp is also the first step of pullDown, so the finger never goes further down than
		// that.
		pullDown(20);
		assertEquals(0, refreshes[0]);
	}

	@Test
	public void lastRowInViewLoadsMoreAndAShortPageShowsNoMore() {
		final int[] loads = { 0 };
		listView.setOnLastItemVisibleListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		layOut();
		// All three rows fit in 800 pixels, so the last row is in view after the first layout and
		// the listener fires once.
		assertEquals(1, loads[0]);

		TextView message = (TextView) listView.footer.container.findViewById(R.id.message_content);
		View spinner = listView.footer.container.findViewById(R.id.process_bar);
		// A count equal to the page size, 15 of 15, keeps the loading text and the spinner.
		listView.setLoadMoreState(false, 15, 15);
		assertEquals(activity.getString(R.string.loading_more), message.getText().toString());
		assertEquals(View.VISIBLE, spinner.getVisibility());

		// A shorter page, 3 of 15, shows the complete text and hides the spinner.
		listView.setLoadMoreState(false, 3, 15);
		assertEquals(activity.getString(R.string.hava_show_complete), message.getText().toString());
		assertEquals(View.GONE, spinner.getVisibility());
	}

	/** A finger down near the top, moved down by dp density-independent pixels, and lifted. */
	private void pullDown(int dp) {
		float density = activity.getResources().getDisplayMetrics().density;
		long down = SystemClock.uptimeMillis();
		// With density 2 and dp 300, the finger goes down at 100, moves to 140, then to 700, and
		// lifts there.
		float y = 100;
		touch(down, MotionEvent.ACTION_DOWN, y);
		touch(down, MotionEvent.ACTION_MOVE, y + 20 * density);
		touch(down, MotionEvent.ACTION_MOVE, y + dp * density);
		touch(down, MotionEvent.ACTION_UP, y + dp * density);
	}

	private void touch(long downTime, int action, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 200, y, 0);
		listView.dispatchTouchEvent(event);
		event.recycle();
	}
}
