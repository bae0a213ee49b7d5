/*
 * Binds a list of groups, each a list of SquareInfo check-ins, to rows of item_square_multi, one
 * list row per group. getView fills the header from the group's first entry, inflates one
 * item_square_check_row per entry into checkContainer, then calls bindCounts, bindPraisePhotos and
 * bindCommentRows, which each work over the whole group. Praise and comment totals are sums of the
 * entries' counts; praise avatars are deduplicated by UserId through seenUserIds, which
 * bindPraisePhotos clears first, and capped at columnCount; comments from all entries are
 * flattened into one column. Avatar and comment views already in the row are reused by index and
 * surplus ones removed, while check rows are rebuilt on every bind. contentText is one builder
 * shared by every styled line, so each line is cleared, filled and set before the next.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.ReplyObj;
import com.torbedex.lift.view.model.bean.SquareInfo;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 广场个人多条适配器
 */
public final class SquareMultiAdapter extends BaseAdapter 
{
	//上下文
	private Context context;
	/**View Inflater*/
	private LayoutInflater inflater;
	//基线字号
	private AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(14,true);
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
	//Listener
	private OnClickListener clickListener;
	//Listener
	private OnClickListener replyClickListener;
	//头像布局参数
	private final LinearLayout.LayoutParams itemLayoutParams=new LinearLayout.LayoutParams(60,60);
    //一行显示赞图像的个数
    private int columnCount=5;
    //ID容器
    private HashMap<String,String> seenUserIds=new HashMap<String,String>();
    /**Data Groups*/
    public ArrayList<ArrayList<SquareInfo>> groups;
    
	/**
	 * 构造方法
	 * @param context
	 * @param clickListener
	 * @param replyClickListener
	 */
	public SquareMultiAdapter(Context context,OnClickListener clickListener,OnClickListener replyClickListener)
	{
		//赋值
		this.context=context;
		//事件Listener
		this.clickListener=clickListener;
		//回复Listener
		this.replyClickListener=replyClickListener;
		//获取
		inflater=LayoutInflater.from(context);
		//取得资源
		Resources resources=context.getResources();
		//外边距
		itemLayoutParams.setMargins(10,10,10,10);
		//颜色
		int gray=resources.getColor(R.color.grey_word);
		// Two span objects share this colour because a single span object can mark only one range
		// of a Spannable.
		int deepBlue=resources.getColor(R.color.blue_font_style);
		//赋值
		greyColorSpan=new ForegroundColorSpan(gray);
		//用户名颜色
		nameColorSpan=new ForegroundColorSpan(deepBlue);
		//接收者颜色
		receiverColorSpan=new ForegroundColorSpan(deepBlue);
		//字体Style
		typeface=TypefaceUtils.load(context.getAssets(),"fonts/fangzheng_lantingkanghei_gbk.ttf");
		//计算显示个数
    	DisplayMetrics metrics=context.getResources().getDisplayMetrics();
    	// The width kept free of avatars is DensityUtils.dpToPx of 28 plus 40 pixels; the margins
    	// set above must already be in place, because the divisor below reads them.
    	float reservedWidth=DensityUtils.dpToPx(context,28F)+40F;
    	// Avatars per line = free width / (leftMargin + rightMargin + width) = free width / 80,
    	// truncated; for example widthPixels 1080 with dpToPx giving 84 leaves 1080 - 124 = 956,
    	// and 956 / 80 = 11.95, so 11 avatars.
    	this.columnCount=(int)((metrics.widthPixels-reservedWidth)
    			/(itemLayoutParams.leftMargin+itemLayoutParams.rightMargin+itemLayoutParams.width));
	}
	
	
	/**
	 * 数量
	 */
	@Override
	public final int getCount()
	{
		//判断
		if (groups==null)
		{
			// With no groups set the list shows no rows.
			return 0;
		}
		else
		{
			// One list row per group, not per check-in.
			return groups.size();
		}		
	}

	/**
	 * 取得数据项
	 */
	@Override
	public final Object getItem(int position)
	{
	    // Returns null for every position; rows are reached through groups and the position tags
	    // instead.
	    return null;
	}

	/**
	 * 取得ItemID
	 */
	@Override
	public final long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	/**
	 * 显示条目
	 */
	@Override
	public final View getView(int position,View convertView,ViewGroup parent)
	{
		//ViewHolder
		final SquareMultiViewHolder holder;
		//判断是否为空
		if(convertView==null)
		{
			//获取Inflater
		    convertView=inflater.inflate(R.layout.item_square_multi,null);
		    // A holder is made once per inflated row view and kept as its tag, so recycled rows
		    // skip the lookups.
		    holder=new SquareMultiViewHolder(this);
		    //Init
		    holder.avatar=(ImageView)convertView.findViewById(R.id.ivAvatar);
		    holder.name=(TextView)convertView.findViewById(R.id.tvName);
		    holder.location=(TextView)convertView.findViewById(R.id.tvLocation);
		    // The header shows only the first entry of the group, including its CheckTime
		    // formatted by formatTimeAgo.
		    holder.time=(TextView)convertView.findViewById(R.id.tvTime);
		    // tvCount holds the formatted distance and is hidden when the first entry's Distance
		    // is 0 or less.
		    holder.count=(TextView)convertView.findViewById(R.id.tvCount);
		    //习惯容器
		    holder.checkContainer=(LinearLayout)convertView.findViewById(R.id.view_5);
		    //控件
		    holder.editButton=(TextView)convertView.findViewById(R.id.etInput);
		    // The praise and reply labels are set by bindCounts from totals over the whole group.
		    holder.praiseButton=(TextView)convertView.findViewById(R.id.tvPraise);
		    holder.replyButton=(TextView)convertView.findViewById(R.id.tvReply);
		    // praiseContainer wraps praisePhotosLayout, whose avatar views bindPraisePhotos reuses
		    // by index.
		    holder.praiseContainer=(RelativeLayout)convertView.findViewById(R.id.relativeLayout1);
		    holder.praisePhotosLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
		    // commentContainer wraps commentLayout, whose TextViews bindCommentRows reuses by
		    // index.
		    holder.commentContainer=(RelativeLayout)convertView.findViewById(R.id.relativeLayout2);
		    holder.commentLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout2);
		    holder.moreButton=(TextView)convertView.findViewById(R.id.tvMore);
		    //设置Tag
		    convertView.setTag(holder);
		}
		else
		{
		    //取得ViewHolder
		    holder=(SquareMultiViewHolder)convertView.getTag();
        }
		
		//判断空
		if(groups==null||groups.size()<=position)
		{
		    //返回View
		    return convertView;
		}
		
		//判断数据源
		ArrayList<SquareInfo> squareInfoGroups=groups.get(position);
		//判断是否可用
		if(squareInfoGroups.size()<=0)
		{
		    //返回View
    		return convertView;
		}
		
		//取得首条数据
		SquareInfo first=squareInfoGroups.get(0);
		//判断是否为空
		if(first==null)
		{
		    //返回View
			return convertView;
		}
			
		//赋值
		ImageLoader.getInstance().displayImage(first.GenPhoto,holder.avatar,AppConstants.defaultOptions);
		//Tag
		holder.avatar.setTag(R.id.ivAvatar,position);
		//Listener
		holder.avatar.setOnClickListener(clickListener);
		//用户名字
		holder.name.setText(first.GenNickName);
		//判断为空
		if(first.Address!=null&&first.Address.length()!=0)
		{
		    //地址
		    holder.location.setText(first.Address);
		    //显示
		    holder.location.setVisibility(View.VISIBLE);
		}
		else
		{
		    //隐藏
		    holder.location.setVisibility(View.GONE);
		}
		
		 //时间
        holder.time.setText(UserSession.getInstance().formatTimeAgo(first.CheckTime));
		//判断距离
		if(first.Distance<=0D)
		{
		    //隐藏距离
		    holder.count.setVisibility(View.GONE);
		}
		else
		{
		    //赋值
		    holder.count.setText(DateTextUtils.formatDistance(first.Distance));
		    //显示
		    holder.count.setVisibility(View.VISIBLE);
		}
		
		//获取父容器
		LinearLayout container=holder.checkContainer;
		//移除原有数据
		container.removeAllViews();
		//Loop
		final int size=squareInfoGroups.size();
		//判断是否有习惯
		if(size<=0)
		{
		    //返回
		    return convertView;
		}
		
        //打卡信息
        SquareInfo info=null;
        //Loop
		for(int i=0;i<size;i++)
		{
		    // Each entry gets a freshly inflated check row; container was emptied above, so rows
		    // from a previous binding don't accumulate.
		    info=squareInfoGroups.get(i);
		    //View
		    View itemLayout=inflater.inflate(R.layout.item_square_check_row,null);
		    //习惯名称
		    TextView titleTextView=(TextView)itemLayout.findViewById(R.id.tvTitle);
            //连续打卡次数
            String content=context.getString(R.string.format_continuous_check,info.Checks);
            
            //赋值
            contentText.clear();
            //习惯名称
            StringBuilder sb=new StringBuilder(info.HabitName)
                    .append("  ");
            //次数起始位置
            int checksStart=sb.length();
            // checksStart marks where the continuous-check text begins after the habit name and
            // two spaces.
            sb.append(content);
            //赋值
            contentText.append(sb);
            //基线
            contentText.setSpan(greyColorSpan,checksStart,checksStart+2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The grey and 14dp spans cover the first two characters of the check text. For "abc"
            // plus two spaces, checksStart=5 and chars 5 to 7 are styled.
            contentText.setSpan(sizeSpan,checksStart,checksStart+2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Must be set before the next pass clears contentText; the title then carries the
            // SquareInfo itself under R.id.tvTitle, not a position, so clickListener can read that
            // entry directly.
            titleTextView.setText(contentText);
            //Tag
            titleTextView.setTag(R.id.tvTitle,info);
            //Listener
            titleTextView.setOnClickListener(clickListener);
            //判断
    		if(info.UserMsg!=null&&info.UserMsg.length()!=0)
    		{
    		    //赋值
    		    TextView annotationTextView=(TextView)itemLayout.findViewById(R.id.tvAnnotation);
    		    // The annotation view is looked up inside this inflated row, so each check row
    		    // shows its own UserMsg.
    		    annotationTextView.setText(context.getResources().
    		            getString(R.string.marks_annotation, info.UserMsg));
    		    //显示
    		    itemLayout.findViewById(R.id.tvAnnotation).setVisibility(View.VISIBLE);
    		}
    		else
    		{
    		    //隐藏
    		    itemLayout.findViewById(R.id.tvAnnotation).setVisibility(View.GONE);
    		}
    		
    		//添加条目栏
            container.addView(itemLayout,i);
        }
		
		//判断是否为自己的消息
		if(first.GenUser.equals(UserSession.getInstance().getUserId()))
		{
		    //显示
		    holder.editButton.setVisibility(View.VISIBLE);
		    //Tag
		    holder.editButton.setTag(R.id.etInput,position);
		    //Listener
		    holder.editButton.setOnClickListener(clickListener);
		}
		else
		{
		    //隐藏
		    holder.editButton.setVisibility(View.GONE);
		}
		
		//显示个数
		bindCounts(holder.praiseButton,holder.replyButton,squareInfoGroups,position);
        //判断
		bindPraisePhotos(squareInfoGroups,position,holder.praisePhotosLayout,holder.praiseContainer);
        //评论条目
        bindCommentRows(squareInfoGroups,position,holder.commentLayout,holder.commentContainer,holder.moreButton);
        
		//返回View
		return convertView;
	}
    
    /**
     * 显示赞和评论个数
     * @param praiseButton
     * @param replyButton
     * @param groups
     * @param position
     */
    private void bindCounts(TextView praiseButton,TextView replyButton,ArrayList<SquareInfo> groups,int position)
    {
        // Totals over every entry of the group; for example PraiseCount 2, 0 and 3 give the label
        // "5", while a total of 0 shows the fixed fallback text. The selected state comes from the
        // first entry's IsPraise only.
        int PraiseCount=0;
        // The reply button here is tagged under R.id.tvReply and routed to clickListener, not
        // replyClickListener.
        int CommentCount=0;
        //数量
        int size=groups.size();
        //Item
        SquareInfo info;
        //Loop
        for(int i=0;i<size;i++)
        {
            //Item
            info=groups.get(i);
            //显示赞和评论个数
            PraiseCount+=info.PraiseCount;
            // Entries with a null CommentList still add their CommentCount here.
            CommentCount+=info.CommentCount;
            //判断是否为首个
            if(i==0)
            {
                //判断当前是否已赞
                praiseButton.setSelected(info.IsPraise==1);
            }
        }
        
        //判断点赞数
        praiseButton.setText(PraiseCount>0
                ?Integer.toString(PraiseCount):"\u8D5E");
        //Tag
        praiseButton.setTag(R.id.tvPraise,position);
        //Listener
        praiseButton.setOnClickListener(clickListener);
        //判断评论个数
        replyButton.setText(CommentCount>0
                ?Integer.toString(CommentCount):"\u8BC4\u8BBA");
        //Tag
        replyButton.setTag(R.id.tvReply,position);
        //Listener
        replyButton.setOnClickListener(clickListener);
    }
    
    /**
     * 显示赞头像
     * @param groups
     * @param container
     * @param photoContainer
     */
    private void bindPraisePhotos
    (
        ArrayList<SquareInfo> groups,int position,
        LinearLayout photoContainer,View container
    )
    {
      //清除赞人的ID值
      seenUserIds.clear();
      //设置条目数量
      int count=groups.size();
      //赞个数
      int praiseCount=0;
      //是否够个数
      boolean overCount=false;
      //ReplyObj
      ReplyObj reply;
      //赞人员
      ArrayList<ReplyObj> praisePhotos;
      //索引
      int photoIndex=0;
      //头像View
      ImageView photoView;
      //赞人员个数
      int praisePhotoCount;
      //计算赞数
      for(int i=0;!overCount&&i<count;i++)
      {
          //赋值
          praiseCount+=groups.get(i).PraiseCount;
          //赞头像队列
          praisePhotos=groups.get(i).PraisePhotos;
          //判断是否有值
          if(praisePhotos==null)
          {
              // An entry with no PraisePhotos list has already added its PraiseCount, so a
              // positive total can show the container without any avatars.
              continue;
          }
          
          //个数
          praisePhotoCount=praisePhotos.size();
          //Loop
          for(int j=0;j<praisePhotoCount;j++)
          {
              //获取Item
              reply=praisePhotos.get(j);
              //判断是否显示过
              if(seenUserIds.get(reply.UserId)==null)
              {
                  //赋值ID
                  seenUserIds.put(reply.UserId,"hasValue");
                  //循环利用
                  photoView=(ImageView)photoContainer.getChildAt(photoIndex);
                  //判断
                  if(photoView==null)
                  {
                      //获取头像
                      photoView=new ImageView(context);
                      //布局大小
                      photoView.setLayoutParams(itemLayoutParams);
                      //以第photoIndex 开始添加
                      photoContainer.addView(photoView,photoIndex);
                  }
                  
                  //起始索引
                  photoIndex++;
                  //显示头像
                  ImageLoader.getInstance().displayImage(reply.Photo,photoView,AppConstants.defaultOptions);
                  //判断个数是否够
                  if(photoIndex>=columnCount)
                  {
                      //判断
                      if((count=photoContainer.getChildCount())>photoIndex)
                      {
                          //删除
                          photoContainer.removeViews(photoIndex,count-photoIndex);
                      }
                      //标识
                      overCount=true;
                      // Before breaking, avatar views past the cap are removed; for example
                      // columnCount 11 with 14 old children removes 3 from index 11. count now
                      // holds the child count rather than the group size, but overCount ends the
                      // outer loop before it is read again.
                      break;
                  }
              }
          }
      }
      
      //判断是否为够
      if(!overCount)
      {
          //判断
          if((count=photoContainer.getChildCount())>photoIndex)
          {
              //删除
              photoContainer.removeViews(photoIndex,count-photoIndex);
          }
      }
      
      //判断
      if(praiseCount>0)
      {
          // Visibility follows the summed PraiseCount, not the number of avatars shown.
          container.setVisibility(View.VISIBLE);
          //Listener
          container.setOnClickListener(clickListener);
          //Tag
          container.setTag(R.id.relativeLayout1,position);
      }
      else
      {
          //隐藏
          container.setVisibility(View.GONE);
      }
    }
    
    /**
     * 评论条目
     * @param groups
     * @param position
     * @param commentLayout
     * @param container
     * @param moreButton
     */
    private void bindCommentRows(ArrayList<SquareInfo> groups,int position,LinearLayout commentLayout,View container,View moreButton)
    {
        //数量
        int count=groups.size();
        //显示的评论结果计数器
        int commentIndex=0;
        //评论总数
        int totalCount=0;        
        //View
        TextView commentTextView;
        //评论对象
        ArrayList<CommentObj> items;
        //SquareInfo
        SquareInfo parent;
        //用户名长度
        int senderLength;
        //评论
        CommentObj item;
        int size;
        //循环
        for(int i=0;i<count;i++)
        {
            // Every entry adds its CommentCount to totalCount, including entries whose CommentList
            // is null.
            parent=groups.get(i);
            //赋值
            totalCount+=parent.CommentCount;
            //评论对象
            items=parent.CommentList;
            //判断是否为空
            if(items==null)
            {
                // A null list adds no views and leaves commentIndex unchanged, so the next entry's
                // comments fill the following slot.
                continue;
            }
            //数量
            size=items.size();
            //显示评论
            for(int j=0;j<size;j++)
            {
                //Item
                item=items.get(j);
                //判断
                commentTextView=(TextView)commentLayout.getChildAt(commentIndex);
                //判断
                if(commentTextView==null)
                {
                    //获取view
                    commentTextView=new TextView(context);
                    //字体
                    commentTextView.setTypeface(typeface);
                    //大小
                    commentTextView.setTextSize(14f);
                    //Item样式
                    commentTextView.setBackgroundResource(R.drawable.item_press_style_t);
                    //定位
                    commentTextView.setPadding(15,5,0,5);
                    //居中显示
                    commentTextView.setGravity(Gravity.CENTER_VERTICAL);
                    //Add View
                    commentLayout.addView(commentTextView,commentIndex);
                }
                //Tag
                commentTextView.setTag(R.id.view_1,position);
                // Comment views carry the row position under view_1, the entry index under view_2
                // and the index within that entry's CommentList under view_3.
                commentTextView.setTag(R.id.view_2,i);
                commentTextView.setTag(R.id.view_3,j);
                
                // The sender name is coloured from 0 to senderLength. The receiver starts at
                // senderLength+2 because the text between them is two characters. Example: sender
                // "abc" and receiver "de" give a receiver span of 5 to 7.
                senderLength=item.ReplySender.NickName.length();
                //用户名称+回复+接收者名称
                StringBuilder sb=new StringBuilder(item.ReplySender.NickName);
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
                // contentText is shared with the check rows, so it is cleared for every comment
                // and set on the view before the next clear.
                this.contentText.clear();
                //赋值
                this.contentText.append(sb);
                //用户名
                this.contentText.setSpan(nameColorSpan,0,senderLength,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //判断是否为空
                if(item.ReplyReceiver!=null)
                {
                    //接收者
                    this.contentText.setSpan
                    (
                            receiverColorSpan,senderLength+2,
                        senderLength+2+item.ReplyReceiver.NickName.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                }
                
                // The view may be a reused one, so its text, tags and listener are all reassigned
                // on every bind.
                commentTextView.setText(this.contentText);
                //Listener
                commentTextView.setOnClickListener(replyClickListener);
                //Added count
                commentIndex++;
            }
        }
        
        // commentIndex is the number of comment views filled now, and children beyond it are left
        // from a previous, longer binding; for example 5 children and 3 comments remove 2 from
        // index 3. The more button then shows when totalCount exceeds the views kept, and the
        // container follows totalCount rather than the number of views.
        count=commentLayout.getChildCount();
        //判断
        if(count>commentIndex)
        {
            //删除
            commentLayout.removeViews(commentIndex,count-commentIndex);
        }
        //判断评论总个数与所拥有的评论个数
        if(totalCount>commentLayout.getChildCount())
        {
            //显示多按钮
            moreButton.setVisibility(View.VISIBLE);
            //Listener
            moreButton.setOnClickListener(clickListener);
            //Tag
            moreButton.setTag(R.id.tvMore,position);
        }
        else
        {
            //隐藏
            moreButton.setVisibility(View.GONE);    
        }
        //判断
        container.setVisibility(totalCount>0
                ?View.VISIBLE:View.GONE);
    }
}
