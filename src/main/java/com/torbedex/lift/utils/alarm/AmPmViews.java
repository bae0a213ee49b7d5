/*
 * Pairs the am_pm TextView under the given view with the default locale's AM and PM strings, taken
 * from index 0 and 1 of getAmPmStrings, for DigitalClock to choose between.
 */
package com.torbedex.lift.utils.alarm;

import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;

import java.text.DateFormatSymbols;

final class AmPmViews {
    TextView amPmText;
    String amString;
    String pmString;
    
    AmPmViews(View view) {
        amPmText = (TextView) view.findViewById(R.id.am_pm);
        String[] ampm = new DateFormatSymbols().getAmPmStrings();
        amString = ampm[0];
        pmString = ampm[1];
    }
}
