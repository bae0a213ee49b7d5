/*
 * Holds the views of one item_square_multi row, found once in SquareMultiAdapter.getView and kept
 * as the row view's tag so recycled rows skip the lookups.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 广场多重显示的ViewHolder
 */
final class SquareMultiViewHolder 
{
    //Owner
    final SquareMultiAdapter owner;
    //广场消息
	public ImageView avatar;
	public TextView name;
	public TextView location;
	public TextView time;
	public TextView count;
	/**
	 * Receives one inflated check row for each entry of the group.
	 */
	public LinearLayout checkContainer;
	public TextView editButton;
	//鼓励按钮
	public TextView praiseButton;
	//评论按钮
	public TextView replyButton;
	//赞用户图标
    public RelativeLayout praiseContainer;
    public LinearLayout praisePhotosLayout;
    //评论Layout
    public RelativeLayout commentContainer;
    public LinearLayout commentLayout;
    //多于
    public TextView moreButton;
    
    //构造
    SquareMultiViewHolder(SquareMultiAdapter owner)
    {
        //Owner
        this.owner=owner;
    }
}
