/*
 * Binds a list of SquareInfo posts to rows of the item_square_info layout. getView reuses recycled
 * row views through a holder stored as the view tag, then fills the header, a styled title, the
 * praise and reply buttons, a row of praise avatars and a column of comment lines. The title and
 * every comment line are built in the one shared SpannableStringBuilder contentText, so each use
 * clears it, fills it and hands it to its TextView before the next use. Clickable views carry the
 * row position, and comment lines also their comment index, as keyed tags, and all share the two
 * listeners given to the constructor, so those listeners read the tags to learn what was tapped.
 * Avatars and comment lines are removed and rebuilt on every bind, and the more button shows when
 * CommentList holds fewer entries than CommentCount.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.DateTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.ReplyObj;
import com.torbedex.lift.view.model.bean.SquareInfo;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

/**
 * 广场适配器
 */
public final class SquareListAdapter extends BaseAdapter 
{
	//上下文
	private Context context;
	/**View Inflater*/
	private LayoutInflater inflater;
	//基线字号
	private AbsoluteSizeSpan sizeSpan;
	//灰色
	private ForegroundColorSpan greyColorSpan;
	//用户名颜色
	private ForegroundColorSpan nameColorSpan;
	//接收者名称颜色
	private ForegroundColorSpan receiverColorSpan;
	//字体Style
	private Typeface typeface;
	//文本内容
	private SpannableStringBuilder contentText=new SpannableStringBuilder();
	/**
	 * One LayoutParams instance, 80 by 80 pixels, is set on every praise avatar built in
	 * bindPraisePhotos, so changing it changes all of them.
	 */
	private final LayoutParams itemLayoutParams = new LayoutParams(80, 80);
	////Listener
	private OnClickListener avatarClickListener;
	////Listener
	private OnClickListener replyClickListener;
	//SquareInfo Items
    public ArrayList<SquareInfo> items;
    
	/**
	 * 构造
	 * @param context
	 */
	public SquareListAdapter(Context context,OnClickListener avatarClickListener,OnClickListener replyClickListener)
	{
		//赋值
		this.context=context;
		//事件Listener
		this.avatarClickListener=avatarClickListener;
		//回复Listener
		this.replyClickListener=replyClickListener;
		//获取
		inflater=LayoutInflater.from(context);
		//取得资源
		Resources resources=context.getResources();
		//颜色
		int gray=resources.getColor(R.color.grey_word);
		// The same colour backs two separate span objects below, because one span object can mark
		// only one range in a Spannable, and a comment needs the sender and the receiver names
		// coloured as two ranges.
		int deepBlue=resources.getColor(R.color.blue_font_style);
		//设置字号
	    sizeSpan=new AbsoluteSizeSpan(14,true);
		//赋值
		greyColorSpan=new ForegroundColorSpan(gray);
		//用户名颜色
		nameColorSpan=new ForegroundColorSpan(deepBlue);
		//接收者颜色
		receiverColorSpan=new ForegroundColorSpan(deepBlue);
		//字体Style
		typeface=TypefaceUtils.load(context.getAssets(),"fonts/fangzheng_lantingkanghei_gbk.ttf");
	}
	
	
	/**
	 * 数量
	 */
	@Override
	public final int getCount()
	{
		//判断
		if (items==null)
		{
			// With no data set the list shows no rows, which also keeps getItem, which has no null
			// check, from being reached.
			return 0;
		}
		else
		{
			// The row count equals the number of posts, including null entries, which getView
			// leaves unbound.
			return items.size();
		}		
	}

	/**
	 * 取得数据项
	 */
	@Override
	public final Object getItem(int position)
	{
	    // Assumes items is set and position is in range, otherwise the list access throws;
	    // getCount returning 0 for a null list normally keeps that from happening.
	    return items.get(position);
	}

	/**
	 * 取得ItemID
	 */
	@Override
	public final long getItemId(int position)
	{
		// Every row reports id 0, so ids can't tell rows apart.
		return 0;
	}

	/**
	 * 显示条目
	 */
	@Override
	public final View getView(int position,View convertView,ViewGroup parent)
	{	
		//ViewHolder
		final SquareViewHolder holder;
		//判断是否为空
		if(convertView==null)
		{
			//获取Inflater
		    convertView=inflater.inflate(R.layout.item_square_info,null);
		    // Only a freshly inflated row gets a new holder; the lookups below run once per row
		    // view, and later binds reach them through the view tag.
		    holder=new SquareViewHolder(this);
		    //Init
		    holder.avatar=(ImageView)convertView.findViewById(R.id.ivAvatar);
		    holder.name=(TextView)convertView.findViewById(R.id.tvName);
		    holder.location=(TextView)convertView.findViewById(R.id.tvLocation);
		    holder.time=(TextView)convertView.findViewById(R.id.tvTime);
		    // tvCount holds the formatted distance and is hidden when Distance is 0 or less.
		    holder.count=(TextView)convertView.findViewById(R.id.tvCount);
		    holder.title=(TextView)convertView.findViewById(R.id.tvTitle);
		    holder.annotation=(TextView)convertView.findViewById(R.id.tvAnnotation);
		    holder.editButton=(TextView)convertView.findViewById(R.id.etInput);
		    holder.praiseButton=(TextView)convertView.findViewById(R.id.tvPraise);
		    holder.replyButton=(TextView)convertView.findViewById(R.id.tvReply);
		    // praiseContainer wraps praisePhotosLayout, the row that bindPraisePhotos fills, and
		    // is hidden as a whole when there are no praise photos.
		    holder.praiseContainer=(RelativeLayout)convertView.findViewById(R.id.relativeLayout1);
		    holder.praisePhotosLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
		    // commentContainer likewise wraps commentLayout, the column that bindComments fills.
		    holder.commentContainer=(RelativeLayout)convertView.findViewById(R.id.relativeLayout2);
		    holder.commentLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout2);
		    holder.moreButton=(TextView)convertView.findViewById(R.id.tvMore);
		    //设置Tag
		    convertView.setTag(holder);
		}
		else
		{
		    // A recycled row still shows its previous binding, so each branch below sets
		    // visibility both ways rather than only showing views.
		    holder=(SquareViewHolder)convertView.getTag();
        }
		
		//判断空
		if(items==null||items.size()<=position)
		{
			// Out-of-range or missing data returns the view unbound, so a recycled view keeps the
			// content it last showed.
			return convertView;
		}
		
		//取得数据
		SquareInfo info=items.get(position);
		//判断是否为空
		if(info==null)
		{
		    // A null entry is handled the same way.
		    return convertView;
		}
			
		//赋值
		ImageLoader.getInstance().displayImage(info.GenPhoto,holder.avatar,AppConstants.defaultOptions);
		//Tag
		holder.avatar.setTag(R.id.ivAvatar,position);
		//Listener
		holder.avatar.setOnClickListener(avatarClickListener);
		//用户名字
		holder.name.setText(info.GenNickName);
		//判断为空
		if(info.Address!=null&&info.Address.length()!=0)
		{
		    //地址
		    holder.location.setText(info.Address);
		    //显示
		    holder.location.setVisibility(View.VISIBLE);
		}
		else
		{
		    //隐藏
		    holder.location.setVisibility(View.GONE);
		}
		
		 //时间
        holder.time.setText(UserSession.getInstance().formatTimeAgo(info.CheckTime));
		//判断距离
		if(info.Distance<=0D)
		{
		    //隐藏距离
		    holder.count.setVisibility(View.GONE);
		}
		else
		{
		    //赋值
		    holder.count.setText(DateTextUtils.formatDistance(info.Distance));
		    //显示
		    holder.count.setVisibility(View.VISIBLE);
		}
		
		 //习惯名称
        StringBuilder sb=new StringBuilder(info.HabitName).append("  ");
        //次数起始位置
        int checksStart=sb.length();
        //连续打卡次数
        sb.append(context.getString(R.string.format_continuous_check,info.Checks));
        // Clearing drops the text and spans left by the previous row's title or comments.
        contentText.clear();
        // The spans are attached only after the text is in the builder, so their offsets fall
        // inside it.
        contentText.append(sb);
        // The grey, 14dp spans cover the first two characters of the continuous-check text. For
        // example, HabitName "abc" gives "abc  " (checksStart=5), so chars 5 to 7 are styled.
        contentText.setSpan(greyColorSpan,checksStart,checksStart+2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setSpan(sizeSpan,checksStart,checksStart+2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The title has to be set here, before bindComments clears contentText again for the first
        // comment.
        holder.title.setText(contentText);
		
		//判断
		if(info.UserMsg!=null&&info.UserMsg.length()!=0)
		{
		    //赋值
		    holder.annotation.setText(context.getResources().
		            getString(R.string.marks_annotation, info.UserMsg));
		    //显示
		    holder.annotation.setVisibility(View.VISIBLE);
		}
		else
		{
		    //隐藏
		    holder.annotation.setVisibility(View.GONE);
		}
		
		//判断是否为自己的消息
		if(info.GenUser.equals(UserSession.getInstance().getUserId()))
		{
		    //显示
		    holder.editButton.setVisibility(View.VISIBLE);
		    //Tag
		    holder.editButton.setTag(R.id.etInput,position);
		    //Listener
		    holder.editButton.setOnClickListener(avatarClickListener);
		}
		else
		{
		    //隐藏
		    holder.editButton.setVisibility(View.GONE);
		}
		
		//判断当前是否已赞
		holder.praiseButton.setSelected(info.IsPraise==1);	
        //判断点赞数
        holder.praiseButton.setText(info.PraiseCount>0
                ?Integer.toString(info.PraiseCount):"\u8D5E");
        //Tag
        holder.praiseButton.setTag(R.id.tvPraise,position);
        //Listener
        holder.praiseButton.setOnClickListener(avatarClickListener);
        //判断评论个数
        holder.replyButton.setText(info.CommentCount>0
                ?Integer.toString(info.CommentCount):"\u8BC4\u8BBA");
        //Tag
        holder.replyButton.setTag(R.id.view_2,position);
        // -1 fills the slot that comment lines set to their comment index under R.id.view_3; the
        // reply button and the comment lines share replyClickListener, so this value marks a tap
        // that is not on a specific comment.
        holder.replyButton.setTag(R.id.view_3,-1);
        //Listener
        holder.replyButton.setOnClickListener(replyClickListener);
        
        //判断
        if(info.PraisePhotos!=null&&info.PraisePhotos.size()>0)
        {
            // Shown only when PraisePhotos has entries; a tap on the container goes to
            // avatarClickListener with the position under R.id.relativeLayout1.
            holder.praiseContainer.setVisibility(View.VISIBLE);
            //Listener
            holder.praiseContainer.setOnClickListener(avatarClickListener);
            //Tag
            holder.praiseContainer.setTag(R.id.relativeLayout1,position);
            //显示赞的条目
            bindPraisePhotos(holder.praisePhotosLayout,info.PraisePhotos);
            
        }
        else
        {
            //隐藏
            holder.praiseContainer.setVisibility(View.GONE);
        }
        
        //判断
        if(info.CommentList!=null&&info.CommentList.size()>0)
        {
            //显示
            holder.commentContainer.setVisibility(View.VISIBLE);
            //显示评论
            bindComments(position,holder.commentLayout,info.CommentList);
            //判断
            if(info.CommentList!=null&&info.CommentList.size()<info.CommentCount)
            {
                
                //显示多按钮
                holder.moreButton.setVisibility(View.VISIBLE);
                //Listener
                holder.moreButton.setOnClickListener(avatarClickListener);
                //Tag
                holder.moreButton.setTag(R.id.tvMore,position);
            }
            else
            {
                //隐藏
                holder.moreButton.setVisibility(View.GONE);
            }
        }
        else
        {
            //隐藏
            holder.commentContainer.setVisibility(View.GONE);
        }
        
		//返回View
		return convertView;
	}
	
	/**
     * 显示评论
     * @param groupIndex
     * @param layoutView
     * @param items
     */
    private void bindComments(int groupIndex,LinearLayout layoutView,ArrayList<CommentObj> items)
    {
        //数量
        int count=items.size();
        //清除
        layoutView.removeAllViews();
        //显示
        for(int i=0;i<count;i++)
        {
            //Item
            CommentObj item=items.get(i);
            //获取view
            TextView commentView=new TextView(context);
            //字体
            commentView.setTypeface(typeface);
            //大小
            commentView.setTextSize(14f);
            //Item样式
            commentView.setBackgroundResource(R.drawable.item_press_style_t);
            //Tag
            commentView.setTag(R.id.view_2,groupIndex);
            // Each comment line carries the row position under R.id.view_2 and its index within
            // CommentList under R.id.view_3, the same keys the reply button uses with -1.
            commentView.setTag(R.id.view_3,i);
            //定位
            commentView.setPadding(15,5,0,5);
            //居中显示
            commentView.setGravity(Gravity.CENTER_VERTICAL);
            // The sender name is coloured from 0 to senderLength. ReplySender and its NickName
            // must not be null.
            int senderLength=item.ReplySender.NickName.length();
            //用户名称+回复+接收者名称
            StringBuffer sb=new StringBuffer(item.ReplySender.NickName);
            //判断是否为空
            if(item.ReplyReceiver!=null)
            {
                //回复
                sb.append("回复");
                //接收者名称
                sb.append(item.ReplyReceiver.NickName);
            }
            //评论内容
            sb.append("：").append(item.Msg);
            // The receiver span starts two characters after the sender, past the literal placed
            // between the names; for example sender "abc" and receiver "de" give spans 0 to 3 and
            // 5 to 7.
            contentText.clear();
            //赋值
            contentText.append(sb);
            //用户名
            contentText.setSpan(nameColorSpan,0,senderLength,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //判断是否为空
            if(item.ReplyReceiver!=null)
            {
                //接收者
                contentText.setSpan
                (
                    receiverColorSpan,senderLength+2,
                    senderLength+2+item.ReplyReceiver.NickName.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
            
            // Set before the next pass clears contentText; a new TextView is built for every
            // comment because layoutView was emptied above.
            commentView.setText(contentText);
            //Listener
            commentView.setOnClickListener(replyClickListener);
            //Add View
            layoutView.addView(commentView);
        }
    }
    
    /**
     * 赞用户图标
     * @param layoutView
     * @param items
     */
    private void bindPraisePhotos(LinearLayout layoutView,ArrayList<ReplyObj> items)
    {
        //数量
        final int count=items.size();
        //删除
        layoutView.removeAllViews();
        //显示
        for(int i=0;i<count;i++)
        {
            //Item
            ReplyObj item=items.get(i);
            //获取头像
            ImageView photoView=new ImageView(context);
            //布局大小
            photoView.setLayoutParams(itemLayoutParams);
            //定位
            photoView.setPadding(10,10,10,10);
            //Tag
            photoView.setTag(R.id.view_1,item.UserId);
            //添加栏
            layoutView.addView(photoView);
            //显示头像
            ImageLoader.getInstance().displayImage(item.Photo,photoView,AppConstants.defaultOptions);
        }
    }
}
