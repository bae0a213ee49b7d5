/*
 * Shows a side-by-side comparison of the signed-in user and a friend. onCreate takes the friend
 * from TempObjectHolder slot 9 and finishes unless both the friend and the session user exist. It
 * then binds both profiles in initView and starts a single ContrastRequest. bindContrastData sets
 * four ratio bars and starts an animator that drives eight value labels. showIntersectHabits lays
 * the shared habit names out as wrapped rows of tags, or a placeholder when there are none. Both
 * read contrastData, which they leave untouched if it is null.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ContrastRequest;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.IDataContrast;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.CSContrastProgress;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class AchieveContrastActivity extends BaseActivity {

	/**
	 * Set only in onCreate; once onCreate reaches initView it is non-null.
	 */
	private FriendUserBasicInfo friendInfo;
	IDataContrast contrastData;
	/**
	 * One listener shared by the back icon, the back text and the share text.
	 */
	private View.OnClickListener clickListener = new ContrastClickListener(this);
	/**
	 * Non-null once a request has started; requestContrastData checks it so a second request is
	 * not made.
	 */
	ContrastRequest contrastRequest;
	
	/**
	 * One ratio bar per compared figure, each given Mine first and Rival second.
	 */
	CSContrastProgress totalCheckProgress;
	CSContrastProgress continueCheckProgress;
	CSContrastProgress percentCheckProgress;
	CSContrastProgress scoreProgress;
	LinearLayout habitsLayout;
	
	@Override
	protected void initView() {
		
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.pk);
		
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.tvBack).setOnClickListener(clickListener);
		findViewById(R.id.tvShare).setOnClickListener(clickListener);
		
		totalCheckProgress = (CSContrastProgress) findViewById(R.id.cpTotalCheck);
		continueCheckProgress = (CSContrastProgress) findViewById(R.id.cpContinueCheck);
		percentCheckProgress = (CSContrastProgress) findViewById(R.id.cpPercentCheck);
		scoreProgress = (CSContrastProgress) findViewById(R.id.cpScore);
		
		habitsLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		// Row wrapping in showIntersectHabits needs habitsLayout.getWidth(), which is only known
		// once layout has run, and that is when a global layout listener fires.
		ViewTreeObserver observer = habitsLayout.getViewTreeObserver();  
		observer.addOnGlobalLayoutListener(new ContrastLayoutListener(this));
		
		//用户信息
		bindUserInfo();
	}
	
	private void bindUserInfo() {
		ImageView ivIcon = (ImageView) findViewById(R.id.ivIcon);
		ImageView ivIcon2 = (ImageView) findViewById(R.id.ivIcon2);
		ImageView ivSexMine = (ImageView) findViewById(R.id.ivSexMine);
		ImageView ivSexFeiend = (ImageView) findViewById(R.id.ivSexFeiend);
		TextView tvName = (TextView) findViewById(R.id.tvName);
		TextView tvName2 = (TextView) findViewById(R.id.tvName2);
		
		//用户
		UserSession userSession = UserSession.getInstance();
		// Relies on onCreate having checked UserSession's userInfo for null.
		ImageLoader.getInstance().displayImage(userSession.getPhoto(), ivIcon, AppConstants.defaultOptions);
		// Gender 0 shows the male icon; every other value, -1 included, shows the female icon.
		ivSexMine.setImageResource(userSession.userInfo.Gender == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
		tvName.setText(userSession.getNickName());
		
		//好友
		ImageLoader.getInstance().displayImage(friendInfo.Photo, ivIcon2, AppConstants.defaultOptions);
		ivSexFeiend.setImageResource(friendInfo.Gender == 0 ? R.drawable.sex_man : R.drawable.sex_woman);
		tvName2.setText(friendInfo.NickName);
	}

	final void bindContrastData() {
		// Gives up without changes unless the data and both sides are present.
		if (contrastData == null || contrastData.Mine == null || contrastData.Rival == null) {
			return;
		}
		TextView tvCount = (TextView) findViewById(R.id.tvCount);
		TextView tvCount2 = (TextView) findViewById(R.id.tvCount2);
		
		tvCount.setText(Integer.toString(contrastData.Mine.HabitCount));
		tvCount2.setText(Integer.toString(contrastData.Rival.HabitCount));
		
		TextView tvMineTotalCheck = (TextView) findViewById(R.id.tvMineTotalCheck);
		TextView tvRivalTotalCheck = (TextView) findViewById(R.id.tvRivalTotalCheck);
		
		TextView tvMineContinueCheck = (TextView) findViewById(R.id.tvMineContinueCheck);
		TextView tvRivalContinueCheck = (TextView) findViewById(R.id.tvRivalContinueCheck);
		
		TextView tvMineCheckPercent = (TextView) findViewById(R.id.tvMineCheckPercent);
		TextView tvRivalCheckPercent = (TextView) findViewById(R.id.tvRivalCheckPercent);
		
		TextView tvMineScore = (TextView) findViewById(R.id.tvMineScore);
		TextView tvRivalScore = (TextView) findViewById(R.id.tvRivalScore);
		
		// Bars get their final ratios at once; only the labels are handed to the animator below.
		totalCheckProgress.setRatio(contrastData.Mine.HighestTotalCheck, contrastData.Rival.HighestTotalCheck);
		continueCheckProgress.setRatio(contrastData.Mine.HighestContinueCheck, contrastData.Rival.HighestContinueCheck);
		percentCheckProgress.setRatio(contrastData.Mine.HighestPercentCheck, contrastData.Rival.HighestPercentCheck);
		scoreProgress.setRatio(contrastData.Mine.Score, contrastData.Rival.Score);
		
		// Animates a fraction from 0 to 1. With a 500 ms delay and a 1500 ms duration, the labels
		// settle 2000 ms after start.
		ValueAnimator valueAnim = ObjectAnimator.ofFloat(0, 1);
		valueAnim.addUpdateListener(new ContrastAnimatorListener(
				this, 
				tvMineTotalCheck,
				tvRivalTotalCheck,
				tvMineContinueCheck,
				tvRivalContinueCheck,
				tvMineCheckPercent,
				tvRivalCheckPercent,
				tvMineScore,
				tvRivalScore));
		valueAnim.setStartDelay(500);
		valueAnim
		.setDuration(1500)
		.start();
	}
	
	final void showIntersectHabits() {
		// A null, missing or empty list adds one placeholder text instead of rows.
		if (contrastData == null || contrastData.IntersectHabits == null || contrastData.IntersectHabits.size() == 0) {
			TextView placeholder = new TextView(this);
			placeholder.setText(R.string.not);
			placeholder.setTextSize(12);
			placeholder.setPadding(20, 20, 20, 0);
			placeholder.setTypeface(TypefaceUtils.load(getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf"));
			habitsLayout.addView(placeholder);
			return;
		}
		//换行
		int parentWidth = habitsLayout.getWidth();
		// Greedy wrapping: each tag's full width is added to a running sum, and when the sum
		// reaches parentWidth a new row begins with the sum reset to that tag's width. For
		// example, with parentWidth 300 and three tags of 120: the sums are 120 (first row
		// created), 240 (same row), then 360 ≥ 300, so the third tag starts a second row with the
		// sum at 120.
		LinearLayout rowLayout = null;
		float habitNamesWidth = 0;
		final int size = contrastData.IntersectHabits.size();
		// These two LayoutParams instances are reused for every row and every tag.
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParam.topMargin = linearParam.bottomMargin = 10;
		LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvParam.leftMargin = tvParam.rightMargin = 8;
		tvParam.gravity = Gravity.CENTER;
		for (int i = 0; i < size; i++) {
			String habitName = contrastData.IntersectHabits.get(i);
			TextView habit_tv = new TextView(this);
			habit_tv.setText(habitName);
			habit_tv.setTextSize(12);
			habit_tv.setPadding(20, 15, 20, 15);
			habit_tv.setSingleLine();
			habit_tv.setEllipsize(TextUtils.TruncateAt.END);
			habit_tv.setTypeface(TypefaceUtils.load(getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf"));
			habit_tv.setBackgroundResource(R.drawable.shape_corners20_solid6color_stroke1dp);
			habit_tv.setLayoutParams(tvParam);
			
			// Measured after setTextSize, so the paint uses the 12 size. Width is the text plus
			// 20+20 padding and 8+8 margins, that is, text + 56 px.
			Paint paint = habit_tv.getPaint();
			float width = paint.measureText(habitName) + habit_tv.getPaddingLeft() + habit_tv.getPaddingRight() + tvParam.leftMargin + tvParam.rightMargin;
			habitNamesWidth += width;
			// A single tag at least as wide as the parent still gets a row of its own and is cut
			// with an ellipsis.
			if (habitNamesWidth >= parentWidth) {
				rowLayout = null;
				habitNamesWidth = width;
			} 
			if (rowLayout == null) {
				rowLayout = new LinearLayout(this);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setLayoutParams(linearParam);
				habitsLayout.addView(rowLayout);
			} 
			rowLayout.addView(habit_tv);
		}
	}
	
	private void requestContrastData() {
		if (contrastRequest == null) {
			// The wait dialog is shown only when a request actually starts.
			showWaitDialog();
			contrastRequest = new ContrastRequest(this,
					new ContrastResponseCallback(this), friendInfo.UserId);
			contrastRequest.execute();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_data_contrast);
	    
	    // Slot 9 is used only if it holds a FriendUserBasicInfo; anything else leaves friendInfo
	    // null and ends the activity below.
	    Object received = TempObjectHolder.takeObject(9);
	    if (received != null && received instanceof FriendUserBasicInfo) {
	    	friendInfo = (FriendUserBasicInfo) received;
	    }
	    // Both the friend and the signed-in user must exist before initView, because bindUserInfo
	    // reads both.
	    if (friendInfo == null || UserSession.getInstance().userInfo == null) {
	    	//用户信息错误  不能进来
			finish();
			// Return so that initView and the request never run on a finishing activity.
			return;
		}
	    // Views and listeners are set up before the request starts.
	    initView();
	    requestContrastData();
	}//end onCreate method

}//end AchieveContrastActivity.java class
