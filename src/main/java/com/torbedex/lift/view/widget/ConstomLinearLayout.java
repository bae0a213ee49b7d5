/*
 * LinearLayout subclass exposing public fields for layout params, a context and a typeface, which
 * other code sets or reads. Only the attribute-set constructor, the one used when inflating from
 * XML, stores the context and forces vertical orientation. The plain-context constructor leaves
 * context null and keeps the default orientation.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstomLinearLayout extends LinearLayout {

    /**
     * Default params fill the parent's width and wrap the height to the content.
     */
    public LayoutParams defaultLayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    public LayoutParams childLayoutParams;

    public Context context;

    public Typeface typeface;

    public ConstomLinearLayout(Context context) {
        super(context);
    }

    public ConstomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }
}
