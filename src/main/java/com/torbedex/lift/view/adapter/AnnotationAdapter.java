/*
 * Shows a list of AnnotationInfo entries, one row per entry with a month.day date and the message
 * text, reusing row views through AnnotationViewHolder. The calendar and the string builder are
 * fields that are reused on every bind rather than allocated per row.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.AnnotationInfo;

import java.util.ArrayList;
import java.util.Calendar;

public final class AnnotationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<AnnotationInfo> annotations;
    
    private Calendar calendar = Calendar.getInstance();
    private StringBuilder textBuilder = new StringBuilder();
    
    public AnnotationAdapter(Context context, ArrayList<AnnotationInfo> annotations) {
        this.inflater = LayoutInflater.from(context);
        this.annotations = annotations;
    }

    @Override
    public int getCount() {
        return (annotations == null) ? 0 : annotations.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnotationViewHolder holder = null;
        View v = null;
        
        if (null == convertView) {
            holder = new AnnotationViewHolder(this);
            v = inflater.inflate(R.layout.item_habit_annotation, null);
            
            holder.timeView = (TextView) v.findViewById(R.id.tvTime);
            holder.contentView = (TextView) v.findViewById(R.id.tvContent);
            
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (AnnotationViewHolder) v.getTag();
        }
        
        // A position past the list, or a null entry, leaves the row's views showing whatever they
        // were last bound to.
        if (position < annotations.size()) {
            AnnotationInfo annotation = annotations.get(position);
            if (null != annotation) {
                // The timestamp is moved back 28,800,000 ms (eight hours) before the date is read,
                // so a CreateTime less than eight hours past midnight in the calendar's time zone
                // shows the previous day.
                calendar.setTimeInMillis(annotation.CreateTime - 28800000L);
                
                // The shared builder is cleared first so the previous row's text is not carried
                // over. MONTH is zero-based, hence the +1: March 5 reads as 3.5.
                textBuilder.setLength(0);
                textBuilder.append((calendar.get(Calendar.MONTH) + 1)).append('.').
                        append(calendar.get(Calendar.DAY_OF_MONTH));
                holder.timeView.setText(textBuilder);
                holder.contentView.setText(annotation.Msg);
            }
        }
        
        return v;
    }

}
