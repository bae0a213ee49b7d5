package com.torbedex.lift.view.widget.dslv;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on a DragSortListView into drags. A drag starts when the finger moves off the
 * view {@link #dragHandleId} of a row (the whole row when 0); with sortEnabled the row can be moved
 * up and down to a new place, otherwise only sideways. With removeEnabled, removeMode 0 removes a
 * row by a click on its {@link #clickRemoveId} view, removeMode 1 by swiping it more than half the
 * list's width.
 */
public class DragController implements View.OnTouchListener {
	public int dragHandleId;
	public int clickRemoveId;
	public int removeMode;
	public boolean removeEnabled;
	public boolean sortEnabled = true;

	private final DragSortListView list;
	private final int touchSlop;
	private final Point floatPosition = new Point();
	private final Point touchPoint = new Point();
	private int downX;
	private int downY;
	private int rowTop;
	private int touchPosition = -1;
	private View touchRow;
	private boolean onHandle;
	private boolean onRemove;
	private boolean dragging;

	public DragController(DragSortListView list) {
		this.list = list;
		touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
	}

	/** Forgets the touch in progress. */
	public void init() {
		touchPosition = -1;
		touchRow = null;
		onHandle = false;
		onRemove = false;
		dragging = false;
	}

	/** Given the sideways offset of the dragged row, returns the offset to use. */
	public int onDragPosition(int x) {
		return x;
	}

	/** Given where the dragged row would go, may move it; by default it stays inside the list. */
	public void onDragFloatMove(View floatView, Point position, Point touch) {
		position.y = Math.max(0, Math.min(position.y, list.getHeight() - floatView.getHeight()));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			init();
			downX = x;
			downY = y;
			int position = list.pointToPosition(x, y) - list.getHeaderViewsCount();
			if (list.getAdapterWrapper() != null && position >= 0 && position < list.getAdapterWrapper().getCount()) {
				touchRow = list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
				touchPosition = position;
				onHandle = touchRow != null && hit(touchRow, dragHandleId, x, y);
				onRemove = touchRow != null && removeEnabled && removeMode == 0 && clickRemoveId != 0
						&& hit(touchRow, clickRemoveId, x, y);
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				move(x, y);
				return true;
			}
			int dx = Math.abs(x - downX);
			int dy = Math.abs(y - downY);
			if (dx > touchSlop || dy > touchSlop) {
				onRemove = false;
				// Without sorting only a sideways move drags, so the list can still scroll.
				if (onHandle && (sortEnabled || dx > dy)) {
					rowTop = touchRow.getTop();
					dragging = list.startDrag(touchPosition, touchRow);
					if (dragging) {
						move(x, y);
					}
				}
				onHandle = false;
			}
			return dragging;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				init();
				list.stopDrag(removeEnabled && removeMode == 1 && Math.abs(x - downX) > list.getWidth() / 2);
				return true;
			}
			if (onRemove) {
				int which = touchPosition;
				init();
				list.removeItem(which);
				return true;
			}
			init();
			return false;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				init();
				list.stopDrag(false);
				return true;
			}
			init();
			return false;
		}
		return dragging;
	}

	private void move(int x, int y) {
		floatPosition.set(onDragPosition(x - downX), sortEnabled ? rowTop + y - downY : rowTop);
		touchPoint.set(x, y);
		onDragFloatMove(list.floatView, floatPosition, touchPoint);
		list.moveFloat(floatPosition.x, floatPosition.y, sortEnabled);
	}

	/** Whether the point (in list coordinates) lies on the view id of row, or on row for id 0. */
	private static boolean hit(View row, int id, int x, int y) {
		View target = id == 0 ? row : row.findViewById(id);
		if (target == null || target.getVisibility() != View.VISIBLE) {
			return false;
		}
		int left = row.getLeft();
		int top = row.getTop();
		for (View v = target; v != row; v = (View) v.getParent()) {
			left += v.getLeft();
			top += v.getTop();
		}
		return x >= left && x < left + target.getWidth() && y >= top && y < top + target.getHeight();
	}
}
