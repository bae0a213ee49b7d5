package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.Comparator;

/**
 * Orders habits by their check on today's index. If only left is checked, it compares greater; if
 * both are checked, they compare equal. If only right is checked, left comes first. If neither is
 * checked, the higher sort value comes first.
 */
final class HabitSortComparator implements Comparator
{
	final ParticipationFragment owner;

	HabitSortComparator( ParticipationFragment owner )
	{
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		int result = 1;
		HabitMyself left = (HabitMyself)lhs;
		HabitMyself right = (HabitMyself)rhs;

		// owner.todayIndex is read on every comparison.
		int index = owner.todayIndex;
		boolean lCheck = left.isCheck( index );

		if ( lCheck ) result = right.isCheck( index ) ? 0 : 1;
		else if ( right.isCheck( index ) )
		{
			result = -1;
		}
		else
		{
			if ( left.sort > right.sort )
			{
				result = -1;
			}
			else if (  left.sort < right.sort )
			{
				result = 1;
			}
			else
			{
				result = 0;
			}
		}
		return result;
	}
}
