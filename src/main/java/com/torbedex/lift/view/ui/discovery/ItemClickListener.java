/*
 * Handles a tap on a square list row by opening a detail screen for the matching group. The group
 * travels through TempObjectHolder under a key equal to the request code used to start the
 * activity. A single item goes under key 8 to MsgDetailActivity, and a whole group of several
 * items goes under key 10 to SquareItemActivity.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.activity.MsgDetailActivity;
import com.torbedex.lift.view.ui.activity.SquareItemActivity;

import java.util.ArrayList;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final SquareFragment fragment;

    ItemClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter != null) {
            ArrayList<ArrayList<SquareInfo>> groups = fragment.adapter.groups;
            int size = groups.size();
            if (size != 0) {
                // List positions are one ahead of group indexes, so position 1 opens group 0 and
                // position 0 matches no group.
                int index = position - 1;
                if (index >= 0 && index < size) {
                    ArrayList<SquareInfo> group = groups.get(index);
                    // A null or empty group opens nothing.
                    if (group != null && group.size() > 0) {
                        if (group.size() == 1) {
                            TempObjectHolder.putObject(8, group.get(0));
                            fragment.openActivityForResult(MsgDetailActivity.class, 8);
                        } else {
                            TempObjectHolder.putObject(10, group);
                            fragment.openActivityForResult(SquareItemActivity.class, 10);
                        }
                    }
                }
            }
        }
    }
}
