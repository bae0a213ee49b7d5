/*
 * Drag controller for the habit list. It records the dragged row's position on the fragment. While
 * a row floats, it sets the list's temporary check flag whenever the float view's x offset exceeds
 * CsDragSortListView.swipeThreshold.
 */
package com.torbedex.lift.view.ui.discovery;

import android.graphics.Point;
import android.view.View;

import com.torbedex.lift.view.widget.CsDragSortListView;
import com.torbedex.lift.view.widget.dslv.DragController;
import com.torbedex.lift.view.widget.dslv.DragSortListView;

final class ParticipationFloatManager extends DragController
{
	final ParticipationFragment owner;

	ParticipationFloatManager( ParticipationFragment owner , DragSortListView dslv )
	{
		super(dslv);
		this.owner = owner;
	}

	@Override
	public final int onDragPosition(int position)
	{
		owner.dragPosition = position;
		return position;
	}

	@Override
	public final void onDragFloatMove(View floatView , Point position, Point touch)
	{
		super.onDragFloatMove(floatView,position,touch);
		owner.listView.setTempCheck(position.x > CsDragSortListView.swipeThreshold );
	}
}
