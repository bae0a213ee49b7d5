package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;

/**
 * Opens the details screen for a tapped group.
 */
final class HomeItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupHomePageActivity activity;

    HomeItemClickListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(activity.habitAdapter != null && activity.habits != null && activity.habits.size() != 0)
        {
            // list has a header row, so shift the position by one
            int index = position - 1;
            // This check drops the header (position 0 gives index -1) and any row past the data.
            // For example, position 1 maps to habits[0].
            if(index >= 0 && index < activity.habits.size())
            {
                // The holder key 22 matches the request code passed on the next line.
                TempObjectHolder.putObject(22, activity.habits.get(index));
                activity.openActivityForResult(GroupDetailsActivity.class, 22, (byte) 2);
            }
        }
    }
}
