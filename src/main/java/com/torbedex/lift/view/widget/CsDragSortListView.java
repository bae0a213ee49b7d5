/*
 * Extends DragSortListView with an optional check mode that changes what setRowVisibility does to
 * a row. In check mode, a row set to View.INVISIBLE swaps to its check layout and remembers its
 * icon, which setTempCheck later marks. isPastThreshold is a static test for a leftward swipe
 * distance.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.widget.dslv.DragSortListView;

public class CsDragSortListView extends DragSortListView {

    /**
     * Public and static, so a change applies to every instance. Zero or a negative value makes
     * isPastThreshold always false.
     */
    public static int swipeThreshold = 120;

    private boolean checkMode;
    private ImageView checkIcon;

    public CsDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isPastThreshold(int x) {
        // Only leftward movement counts, because x is negated. With the default of 120, x = -150
        // passes, while x = 150 and x = -100 do not.
        return swipeThreshold > 0 && -x >= swipeThreshold;
    }

    @Override
    public final void setRowVisibility(View v, int visibility) {
        if(null != v && checkMode){
            final View linearLayout = v.findViewById(R.id.linearLayout1);
            final View relativeLayout = v.findViewById(R.id.relativeLayout1);
            // Rows lacking either layout fall back to the base behaviour unchanged.
            if(null == linearLayout || null == relativeLayout){
                super.setRowVisibility(v, visibility);
                return;
            }
            // In check mode, View.INVISIBLE swaps the row to its check layout and keeps its icon for
            // setTempCheck. It returns without calling super for that visibility.
            if (visibility == View.INVISIBLE) {
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                checkIcon = (ImageView) v.findViewById(R.id.ivIcon);
                return;
            } else {
                // Any other visibility restores the normal layout, hides the check layout, and
                // then goes through super.
                linearLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
            }
        }

        super.setRowVisibility(v, visibility);
    }

    public void setCheckView(boolean check) {
        checkMode = check;
    }

    public void setTempCheck(boolean check) {
        if (checkIcon != null) {
            // The icon must carry an Integer tag under R.id.ivIcon before this is called. A tag of
            // 1 keeps the icon selected whatever check is; any other tag makes the icon follow
            // check.
            int tag = (Integer) checkIcon.getTag(R.id.ivIcon);
            if(tag == 1){
                checkIcon.setSelected(true);
            } else {
                checkIcon.setSelected(check);
            }
        }
    }
}
