/*
 * TextView whose height is fixed to the act_introduce_annotation_height dimension, with a
 * ViewHeightAnimator created for itself at that height. onMeasure keeps the given width for
 * EXACTLY and AT_MOST specs and uses 0 for UNSPECIFIED. It takes the spec's height only when that
 * spec is EXACTLY, and otherwise uses the annotation height.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedex.lift.R;

public class CsTextView extends TextView {

    /**
     * Field initialisers run right after the super constructor call and before the constructor
     * body, so this value is ready when the body builds the params.
     */
    private final int annotationHeight = getResources()
            .getDimensionPixelSize(R.dimen.act_introduce_annotation_height);

    public ViewHeightAnimator annotation;

    public CsTextView(Context context) {
        this(context, null);
    }

    public CsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Params are read from the XML attrs when present, then the height is forced to
        // annotationHeight.
        ViewGroup.LayoutParams params = attrs != null
                ? new ViewGroup.LayoutParams(context, attrs)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, annotationHeight);
        params.height = annotationHeight;
        setLayoutParams(params);
        annotation = new ViewHeightAnimator(this, annotationHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthR = 0;
        // An UNSPECIFIED width leaves the measured width at 0, and the text content never enters
        // the measurement.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthR = widthSize;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightR = this.annotationHeight;
        // A parent's EXACTLY height overrides the fixed height; for example, a 0px exact spec
        // collapses the view.
        if (heightMode == MeasureSpec.EXACTLY) {
            heightR = heightSize;
        }

        setMeasuredDimension(widthR, heightR);
    }
}
