/*
 * Caches the profile's three clickable counter sections and the text views that show each
 * counter's number.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;
import android.widget.TextView;

final class SectionHolder {

    final PersonalAdapter owner;

    SectionHolder(PersonalAdapter adapter) {
        owner = adapter;
    }

    View recordSection;

    View fansSection;

    View attentionSection;

    TextView recordCount;

    TextView fansCount;

    TextView attentionCount;

}
