package com.torbedex.lift.view.widget.dslv;

/** Hears the end of a drag in a DragSortListView; positions are those of the input adapter. */
public interface DragListener {
	/** The dragged row was let go: it belongs at {@code to} once taken out of {@code from}. */
	void onDrop(int from, int to);

	/** The row was removed (clicked or swiped out); the listener takes it out of the data. */
	void onRemove(int which);
}
