package com.torbedex.lift.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section rows (the view types its PinnedAdapter pins) stay at the top while the
 * rows of their section scroll under them; the next section row pushes the pinned one up. A footer
 * row under the list shows "loading more", a completion text, or nothing.
 */
public class PinnedSectionListView extends ListView {
	/** The scroll listener set from outside; the list keeps its own and passes the calls on. */
	AbsListView.OnScrollListener scrollListener;
	private final LoadMoreFooter footer;
	private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);
	private ListAdapter observedAdapter;
	/** The pinned section row, null when none shows. */
	private RecycledView pinned;
	/** The last pinned row, kept to be reused for the next one. */
	private RecycledView recycled;
	private int pinnedPosition = -1;
	/** How far the next section row pushes the pinned one up (0 or negative). */
	private int pinnedOffset;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
		footer = new LoadMoreFooter(context);
		addFooterView(footer.container, null, false);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		hideHeader();
		super.setAdapter(adapter);
	}

	/** Text shown in the footer once everything is loaded. */
	public void setLoadComplete(int textRes) {
		footer.completeTextRes = textRes;
	}

	/**
	 * allLoaded shows the completion text; otherwise loaded rows show "loading more" and no rows
	 * hide the footer.
	 */
	public void updateLoadMore(boolean allLoaded, int count) {
		footer.updateFooter(allLoaded, count, 1);
	}

	public void hideFooter() {
		footer.hideFooter();
	}

	/** Called when the footer row is clicked. */
	public void setOnMoreClickListener(View.OnClickListener listener) {
		footer.container.setOnClickListener(listener);
	}

	public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return viewType >= 0 && adapter instanceof PinnedAdapter && ((PinnedAdapter) adapter).isPinnedViewType(viewType);
	}

	/** The nearest section row at or above position, or -1 when there is none. */
	int getSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		for (int p = Math.min(position, adapter.getCount() - 1); p >= 0; p--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(p))) {
				return p;
			}
		}
		return -1;
	}

	/** Pins the section row at section over the rows from firstVisible on. */
	void showHeader(int section, int firstVisible, int visibleCount) {
		ListAdapter adapter = getAdapter();
		if (pinned == null || pinnedPosition != section || pinned.itemId != adapter.getItemId(section)) {
			hideHeader();
			int viewType = adapter.getItemViewType(section);
			View convertView = recycled != null && recycled.viewType == viewType ? recycled.view : null;
			View view = adapter.getView(section, convertView, this);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			int heightSpec = params != null && params.height > 0
					? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinned = new RecycledView();
			pinned.view = view;
			pinned.viewType = viewType;
			pinned.itemId = adapter.getItemId(section);
			recycled = null;
			pinnedPosition = section;
		}
		pinnedOffset = 0;
		int bottom = getPaddingTop() + pinned.view.getHeight();
		for (int p = Math.max(section, firstVisible) + 1; p < firstVisible + visibleCount; p++) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(p))) {
				View next = getChildAt(p - firstVisible);
				if (next != null && next.getTop() < bottom) {
					pinnedOffset = next.getTop() - bottom;
				}
				break;
			}
		}
		invalidate();
	}

	void hideHeader() {
		if (pinned != null) {
			recycled = pinned;
			pinned = null;
			pinnedPosition = -1;
			invalidate();
		}
	}

	/** Pins the section of the first visible row anew, e.g. after the data changed. */
	void updateHeader() {
		hideHeader();
		ListAdapter adapter = getAdapter();
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int section = getSectionPosition(first);
		if (section >= 0) {
			showHeader(section, first, getChildCount());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The pinned row was measured for the old width.
		post(new PinnedSectionUpdater(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinned != null) {
			int save = canvas.save();
			canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
					getPaddingTop() + pinned.view.getHeight());
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
			pinned.view.draw(canvas);
			canvas.restoreToCount(save);
		}
	}
}
