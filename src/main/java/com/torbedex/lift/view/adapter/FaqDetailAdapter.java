package com.torbedex.lift.view.adapter;

import android.view.View;

/**
 * The questions of one FAQ type (or the types themselves), shown as FaqTitleAdapter shows titles.
 */
public final class FaqDetailAdapter extends FaqTitleAdapter {

    public FaqDetailAdapter(String[] items, View.OnClickListener clickListener) {
        super(items, clickListener);
    }
}
