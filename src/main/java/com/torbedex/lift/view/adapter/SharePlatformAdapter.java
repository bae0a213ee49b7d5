/*
 * Lists share platforms as icon-and-name rows. A row is inflated only when no recycled view is
 * offered, and its children are cached in a SharePlatformHolder stored as the tag.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.SharePlatform;

import java.util.ArrayList;

public final class SharePlatformAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<SharePlatform> platforms;

    public SharePlatformAdapter(Context context, ArrayList<SharePlatform> platforms) {
        inflater = LayoutInflater.from(context);
        this.platforms = platforms;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return platforms == null ? 0 : platforms.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null as its item and 0 as its id, so callers identify a row by its
        // position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharePlatformHolder holder = null;
        if (convertView == null) {
            holder = new SharePlatformHolder(this);
            convertView = inflater.inflate(R.layout.item_share, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (SharePlatformHolder) convertView.getTag();
        }

        // Positions past the list are skipped, and a null entry leaves a recycled row showing its
        // previous name and icon.
        if (position < platforms.size()) {
            SharePlatform platform = platforms.get(position);
            if (platform != null) {
                holder.name.setText(platform.name);
                holder.icon.setImageResource(platform.icon);
            }
        }

        return convertView;
    }

}
