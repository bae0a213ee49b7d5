package com.torbedex.lift.view.widget.dslv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torbedex.lift.view.adapter.OnItemRemoveListener;

/**
 * A ListView whose rows can be dragged (see {@link DragController}). While a row is dragged a
 * picture of it follows the finger, its own place is hidden (or shown otherwise by
 * {@link #setRowVisibility(View, int)}) and, when sorting, the other rows make room where it
 * would drop. On release the drag listener gets the drop, or the row is removed through the
 * listeners.
 * Positions given to the listeners are those of the input adapter (without header rows).
 */
public class DragSortListView extends ListView {
	private ListAdapter inputAdapter;
	private AdapterWrapper wrapper;
	private DragController floatManager;
	private DragListener dragListener;
	private OnItemRemoveListener removeListener;
	private boolean dragEnabled = true;
	private float floatAlpha = 1f;
	/** The picture of the dragged row, null when no drag runs. */
	ImageView floatView;
	private int floatX;
	private int floatY;
	/** Where the dragged row came from and where it would drop. */
	private int fromPosition = -1;
	private int toPosition = -1;
	private boolean touchTaken;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		inputAdapter = adapter;
		wrapper = adapter == null ? null : new AdapterWrapper(adapter);
		super.setAdapter(wrapper);
	}

	public ListAdapter getInputAdapter() {
		return inputAdapter;
	}

	/** The adapter the list shows; notify it after changing the data behind a drop. */
	public BaseAdapter getAdapterWrapper() {
		return wrapper;
	}

	/** Opacity of the dragged row's picture, 0 to 1 (larger values count as 1). */
	public void setFloatAlphaDef(float alpha) {
		floatAlpha = Math.min(1f, alpha);
	}

	public void setFloatViewManager(DragController controller) {
		floatManager = controller;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setDragSortListener(DragListener listener) {
		dragListener = listener;
	}

	public void setRemoveListener(OnItemRemoveListener listener) {
		removeListener = listener;
	}

	/** Removes the row at an input adapter position: the listeners take it out of the data. */
	public void removeItem(int which) {
		if (removeListener != null) {
			removeListener.onItemRemove(which);
		}
		if (dragListener != null) {
			dragListener.onRemove(which);
		}
		if (wrapper != null) {
			wrapper.notifyDataSetChanged();
		}
	}

	/** Shows a row as the list lays it out: View.INVISIBLE for the place of the dragged row. */
	public void setRowVisibility(View row, int visibility) {
		row.setVisibility(visibility);
	}

	/**
	 * Collects the runs of checked positions in [start, end): runStarts[i] is the first position of
	 * run i and runEnds[i] the one after its last. The range wraps around: a run reaching end gets
	 * runEnd start and is joined with a run beginning at start. Returns the number of runs; when
	 * the whole range is checked there is one run whose start equals its end.
	 */
	public static int findCheckedRuns(SparseBooleanArray checked, int start, int end, int[] runStarts, int[] runEnds) {
		int runs = 0;
		for (int i = 0; i < checked.size(); i++) {
			int key = checked.keyAt(i);
			if (key < start || key >= end || !checked.valueAt(i)) {
				continue;
			}
			if (runs > 0 && runEnds[runs - 1] == key) {
				runEnds[runs - 1] = key + 1;
			} else {
				runStarts[runs] = key;
				runEnds[runs] = key + 1;
				runs++;
			}
		}
		if (runs > 0 && runEnds[runs - 1] == end) {
			runEnds[runs - 1] = start;
			if (runs > 1 && runStarts[0] == start) {
				runStarts[0] = runStarts[runs - 1];
				runs--;
			}
		}
		return runs;
	}

	/** The position one before position in [start, end), wrapping from start to end - 1. */
	public static int previousInRange(int position, int start, int end) {
		return position - 1 < start ? end - 1 : position - 1;
	}

	boolean startDrag(int position, View row) {
		if (wrapper == null || row.getWidth() == 0 || row.getHeight() == 0) {
			return false;
		}
		Bitmap picture = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(picture));
		floatView = new ImageView(getContext());
		floatView.setImageBitmap(picture);
		floatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
		floatView.layout(0, 0, row.getWidth(), row.getHeight());
		floatX = 0;
		floatY = row.getTop();
		fromPosition = position;
		toPosition = position;
		wrapper.notifyDataSetChanged();
		return true;
	}

	void moveFloat(int x, int y, boolean sort) {
		floatX = x;
		floatY = y;
		if (sort) {
			int height = floatView.getHeight();
			int position = pointToPosition(getWidth() / 2, y + height / 2) - getHeaderViewsCount();
			if (position >= 0 && position < wrapper.getCount() && position != toPosition) {
				toPosition = position;
				wrapper.notifyDataSetChanged();
			}
			// Near the top or bottom edge the list scrolls along.
			if (y < height / 2) {
				smoothScrollBy(-height / 2, 100);
			} else if (y + height > getHeight() - height / 2) {
				smoothScrollBy(height / 2, 100);
			}
		}
		invalidate();
	}

	void stopDrag(boolean remove) {
		int from = fromPosition;
		int to = toPosition;
		fromPosition = -1;
		toPosition = -1;
		floatView = null;
		if (remove) {
			removeItem(from);
		} else {
			if (dragListener != null) {
				dragListener.onDrop(from, to);
			}
			wrapper.notifyDataSetChanged();
		}
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchTaken = false;
		}
		// The controller sees every touch first, also those a row's child would take; once it
		// takes the gesture the list's own handling of it, and any row child's, is cancelled.
		if (floatManager != null && dragEnabled && floatManager.onTouch(this, ev)) {
			if (!touchTaken) {
				touchTaken = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).dispatchTouchEvent(cancel);
				}
				cancel.recycle();
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (floatView != null) {
			int save = canvas.saveLayerAlpha(floatX, floatY, floatX + floatView.getWidth(),
					floatY + floatView.getHeight(), (int) (255 * floatAlpha));
			canvas.translate(floatX, floatY);
			floatView.draw(canvas);
			canvas.restoreToCount(save);
		}
	}

	/** Shows the input adapter with the dragged row moved to where it would drop. */
	private final class AdapterWrapper extends BaseAdapter {
		private final ListAdapter adapter;

		AdapterWrapper(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int map(int position) {
			if (fromPosition < 0) {
				return position;
			}
			if (position == toPosition) {
				return fromPosition;
			}
			if (fromPosition < toPosition && position >= fromPosition && position < toPosition) {
				return position + 1;
			}
			if (toPosition < fromPosition && position > toPosition && position <= fromPosition) {
				return position - 1;
			}
			return position;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(map(position));
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(map(position));
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(map(position));
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(map(position));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = adapter.getView(map(position), convertView, parent);
			setRowVisibility(row, fromPosition >= 0 && position == toPosition ? View.INVISIBLE : View.VISIBLE);
			return row;
		}
	}
}
