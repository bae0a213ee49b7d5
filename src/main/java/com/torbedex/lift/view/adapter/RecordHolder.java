/*
 * Caches the views of one check-in record row: a date column with its divider, the month, day,
 * habit name and time.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;
import android.widget.TextView;

final class RecordHolder {

    final PersonalAdapter owner;

    RecordHolder(PersonalAdapter adapter) {
        owner = adapter;
    }

    View dateContainer;

    View dateDivider;

    TextView monthText;

    TextView dayText;

    TextView nameText;

    TextView timeText;

}
