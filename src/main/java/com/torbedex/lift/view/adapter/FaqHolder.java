package com.torbedex.lift.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * One FAQ row; the row is its own text view.
 */
final class FaqHolder extends RecyclerView.ViewHolder {

    public TextView title;

    FaqHolder(TextView view) {
        super(view);
        title = view;
    }
}
