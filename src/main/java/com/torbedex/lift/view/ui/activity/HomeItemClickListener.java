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
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(activity.habitAdapter != null && activity.habits != null && activity.habits.size() != 0)
        {
            // list has a header row, so shift the position by one
            int j = i - 1;
            // This check drops the header (i = 0 gives j = -1) and any row past the data. For
            // example, i = 1 maps to habits[0].
            if(j >= 0 && j < activity.habits.size())
            {
                // The holder key 22 matches the request code passed on the next line.
                TempObjectHolder.putObject(22, activity.habits.get(j));
                activity.openActivityForResult(GroupDetailsActivity.class, 22, (byte) 2);
            }
        }
    }
}
