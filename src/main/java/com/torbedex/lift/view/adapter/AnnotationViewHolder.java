/*
 * Holds the date and message views of one annotation row; AnnotationAdapter stores it as the row's
 * tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.TextView;

final class AnnotationViewHolder {
    public TextView timeView;
    public TextView contentView;
    final AnnotationAdapter adapter;
    
    AnnotationViewHolder(AnnotationAdapter adapter) {
        this.adapter = adapter;
    }
}
