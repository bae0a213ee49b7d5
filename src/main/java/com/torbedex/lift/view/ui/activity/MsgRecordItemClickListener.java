/*
 * Opens the detail screen for a tapped record, passing the record through TempObjectHolder slot 8
 * with request code 8.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;

final class MsgRecordItemClickListener implements AdapterView.OnItemClickListener {
	final MsgRecordActivity activity;
	
	MsgRecordItemClickListener(MsgRecordActivity activity) {this.activity = activity;}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adapter != null && activity.records.size() != 0) {
			// The list position is one ahead of the records index, so position 3 opens
			// records.get(2), while position 0 gives -1 and is ignored.
			int _pos = position - 1;
			if (_pos >= 0 && _pos < activity.records.size()) {
				TempObjectHolder.putObject(8, activity.records.get(_pos));
				activity.openActivityForResult(MsgDetailActivity.class, 8, (byte) 2);
			}
		}
	}
}
