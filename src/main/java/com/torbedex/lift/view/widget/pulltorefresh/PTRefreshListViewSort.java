package com.torbedex.lift.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.torbedex.lift.view.widget.dslv.DragSortListView;

/** The pull-to-refresh list over a DragSortListView, so its rows can be dragged out or reordered. */
public class PTRefreshListViewSort extends PTRefreshListView {

	public PTRefreshListViewSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createListView(Context context) {
		return new DragSortListView(context, null);
	}

	@Override
	public DragSortListView getRefreshableView() {
		return (DragSortListView) super.getRefreshableView();
	}
}
