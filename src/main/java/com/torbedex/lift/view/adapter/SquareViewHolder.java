/*
 * Holds the views of one square list row and the SquareListAdapter it belongs to.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 广场列表的ViewHolder
 */
final class SquareViewHolder
{
    //Owner
    final SquareListAdapter owner;
    public ImageView avatar;
    public TextView name;
    public TextView location;
    public TextView time;
    public TextView count;
    public TextView title;
    public TextView annotation;
    public TextView editButton;
    public TextView praiseButton;
    public TextView replyButton;
    public RelativeLayout praiseContainer;
    public LinearLayout praisePhotosLayout;
    public RelativeLayout commentContainer;
    public LinearLayout commentLayout;
    public TextView moreButton;

    /**
     * Only the owner is set here; every view field stays null until something assigns it.
     */
    SquareViewHolder(SquareListAdapter owner)
    {
        this.owner=owner;
    }
}
