/*
 * Caches the child views of one alarm row so AlarmAdapter.getView looks them up only when it
 * inflates the row; the holder is stored as the row's tag and fetched back when the row is reused.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AlarmViewHolder {
    public TextView timeView;
    public ImageView iconView;
    public TextView checkBoxView;
    public TextView vibrateView;
    public LinearLayout dayContainer;
    public LinearLayout detailContainer;
    public TextView titleView;
    public TextView contentView;
    public TextView silenceView;
    final AlarmAdapter adapter;
    
    AlarmViewHolder(AlarmAdapter adapter) {
        this.adapter = adapter;
    }
}
