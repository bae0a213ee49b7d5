/*
 * Opens the reply list for a tapped topic row, handing the topic over through TempObjectHolder key
 * 12 with request code 12.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;

final class TopicListItemClickListener implements AdapterView.OnItemClickListener {
    final TopicListActivity activity;

    TopicListItemClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter == null || activity.topics == null || activity.topics.size() == 0) { return; }
        //跳转回复列表
        position -= 1;
        if (position >= 0 && position < activity.topics.size()) {
            TempObjectHolder.putObject(12, activity.topics.get(position));
            activity.openActivityForResult(TopicReplyListActivity.class, 12, (byte) 2);
        }
    }
}
