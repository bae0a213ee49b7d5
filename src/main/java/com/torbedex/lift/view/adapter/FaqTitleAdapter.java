package com.torbedex.lift.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedex.lift.R;

/**
 * One row per FAQ text. Row taps go to the caller's listener with the row position as the row's
 * tag.
 */
public class FaqTitleAdapter extends RecyclerView.Adapter<FaqHolder> {

    private String[] items;

    private View.OnClickListener clickListener;

    public FaqTitleAdapter(String[] items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public String getItem(int position) {
        return items[position];
    }

    @Override
    public int getItemCount() {
        // A null array yields no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_faq, parent, false);
        view.setOnClickListener(clickListener);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(FaqHolder holder, int position) {
        holder.title.setText(items[position]);
        holder.title.setTag(position);
    }
}
