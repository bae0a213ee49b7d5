/*
 * Shows a user's achievement summary: onCreate inflates the layout, initView finds and sizes the
 * views, and loadData sends one AchievePersonalRequest whose callback object holds this activity.
 * bindData and addPercentViews read the shared achievePersonal field. bindData fills the
 * best-habit names and the clock range, then starts two 0-to-1 animators handled by listener
 * objects. addPercentViews lays habit-completion circles onto percentContainer, using a 640x850
 * reference layout scaled to the screen width. The circles start at scale zero, and
 * startPercentsAppear pops them in one after another, but only on its first call.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.AchievePersonalRequest;
import com.torbedex.lift.utils.ViewUtils;
import com.torbedex.lift.view.model.bean.AchievePersonal;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.CSAchiProgress;
import com.torbedex.lift.view.widget.CSObservableScrollView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class AchievementActivity extends BaseActivity {
	private TextView weekBestHabitView, monthBestHabitView;
	private TextView timeView;
	/**
	 * Holds the completion circles; addPercentViews resizes it and adds the children, and
	 * startPercentsAppear animates those children in child order.
	 */
	FrameLayout percentContainer;
	/**
	 * Layout slots for the circles, filled in addPercentViews; completion entry i is drawn in slot
	 * i.
	 */
	private ArrayList<PercentItem> percentItems = new ArrayList<PercentItem>();
	/**
	 * Data shared by bindData, addPercentViews and both animations; each checks it for null first,
	 * so nothing is filled or drawn while it is unset.
	 */
	AchievePersonal achievePersonal;
	int selectedIndex;
	CSObservableScrollView scrollView;
	TextView countView, amountView;
	TextView weekCheckExceedView, weekBestContinuousView;
	TextView monthCheckExceedView, monthBestContinuousView;
	CSAchiProgress blueProgress, orangeProgress;
	/**
	 * Set once loadData has sent a request; while it is non-null, loadData does nothing.
	 */
	AchievePersonalRequest pendingRequest;
	/**
	 * True until startPercentsAppear first runs, so the pop-in animation plays once.
	 */
	private boolean animated = true;

	/**
	 * Inflates one circle for one completion entry: sized and placed from the slot's size and
	 * margins, filled with the slot's color as an oval, labelled with the entry's Key and Value,
	 * and left at scale zero for animateScaleIn.
	 */
	private View createPercentView(float scale, PercentItem item,
			AchievePersonal.HabitCompletedPercents percents) {

		View view = LayoutInflater.from(this).inflate(
				R.layout.item_achieve_percent, null);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				item.size, item.size);
		params.leftMargin = item.leftMargin;
		params.topMargin = item.topMargin;
		view.setLayoutParams(params);

		// 设置背景
		ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
		shapeDrawable.getPaint().setColor(item.color);
		ViewUtils.setBackground(view, shapeDrawable);
		TextView nameView = (TextView) view.findViewById(R.id.tvName);
		TextView countView = (TextView) view.findViewById(R.id.tvCount);
		TextView symbolView = (TextView) view.findViewById(R.id.tvSymbol);
		TextView tvPromptPercent = (TextView) view
				.findViewById(R.id.tvPromptPercent);
		nameView.setText(percents.Key);
		countView.setText(Integer.toString(percents.Value));

		// 文字大小
		float textSize = Math.min(item.size * scale, 20);
		nameView.setTextSize(textSize);
		countView.setTextSize(15 + textSize);
		symbolView.setTextSize(textSize - 1);
		tvPromptPercent.setTextSize(textSize);

		// Views default to scale 1, so without this the circles would show at full size before the
		// pop-in starts.
		resetScale(view);
		return view;
	}

	private void resetScale(View view) {

		ViewHelper.setScaleX(view, 0);
		ViewHelper.setScaleY(view, 0);
	}

	/**
	 * Both axes go 0, 1.2, 0.9, 1 over duration ms, overshooting and settling back, after waiting
	 * delay ms.
	 */
	private void animateScaleIn(View view, int duration, int delay) {
		PropertyValuesHolder valuesHolderScaleX = PropertyValuesHolder.ofFloat(
				"scaleX", 0, 1.2f, 0.9f, 1f);
		PropertyValuesHolder valuesHolderScaleY = PropertyValuesHolder.ofFloat(
				"scaleY", 0, 1.2f, 0.9f, 1f);
		ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
				valuesHolderScaleX, valuesHolderScaleY).setDuration(duration);
		anim.setStartDelay(delay);
		anim.start();
	}

	final void bindData() {
		if (achievePersonal != null) {
			weekBestHabitView.setText(achievePersonal.WeekHabitName);
			monthBestHabitView.setText(achievePersonal.MonthHabitName);
			// Whole hours only: ClockOn 9 and ClockOff 18 show as 9:00-18:00.
			timeView.setText(achievePersonal.ClockOn + ":00-"
					+ achievePersonal.ClockOff + ":00");
			startFractionAnimation();
			startPercentAnimation();
		}
	}

	/**
	 * Does nothing without at least one completion entry. Otherwise it stretches the container to
	 * the screen width and to the height of the scaled 850px reference, adds six slots, and
	 * creates one circle per entry up to the slot count.
	 */
	final void addPercentViews() {
		if (achievePersonal != null
				&& achievePersonal.CompletedPercents != null
				&& achievePersonal.CompletedPercents.size() != 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float rate = metrics.widthPixels * 1f / 640; // scale against a 640px-wide layout
			int width = metrics.widthPixels;
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) percentContainer
					.getLayoutParams();
			params.width = width;
			// 640x850
			params.height = (int) (850 * rate);
			percentContainer.setLayoutParams(params);

			// Slot order fixes which entry gets which position, size and color, because entry i
			// uses slot i.
			percentItems
					.add(new PercentItem(this, rate, 244, 388, 366, Color
							.argb(0xe6, 0x00, 0x7a, 0xff)));
			percentItems
					.add(new PercentItem(this, rate, 46, 248, 292, Color.argb(
							0xe6, 0xf3, 0xa3, 0x23)));
			percentItems
					.add(new PercentItem(this, rate, 404, 32, 218, Color.argb(
							0xe6, 0x44, 0xcb, 0x83)));
			percentItems
					.add(new PercentItem(this, rate, 274, 232, 194, Color.argb(
							0xe6, 0xfd, 0x70, 0x5f)));
			percentItems
					.add(new PercentItem(this, rate, 84, 48, 148, Color.argb(
							0xe6, 0x55, 0x6b, 0x96)));
			percentItems
					.add(new PercentItem(this, rate, 72, 680, 138, Color.argb(
							0xe6, 0xf1, 0x7c, 0xb9)));

			// text size per pixel of circle size
			float textFactor = 8f / 138;

			// Entries beyond the six slots are dropped; fewer entries leave the later slots empty.
			int count = achievePersonal.CompletedPercents.size();
			// 显示数量
			if (count > percentItems.size()) {
				count = percentItems.size();
			}

			for (int i = 0; i < count; i++) {
				View view = createPercentView(textFactor, percentItems.get(i),
						achievePersonal.CompletedPercents.get(i));
				percentContainer.addView(view);
			}
		}
	}

	private void startFractionAnimation() {
		if (achievePersonal != null) {
			// Animates a plain fraction from 0 to 1 over 1200 ms; FractionUpdateListener receives
			// each frame together with this activity.
			ValueAnimator va = ObjectAnimator.ofFloat(0f, 1f);
			va.addUpdateListener(new FractionUpdateListener(this));
			va.setDuration(1200).start();
		}
	}

	private void startPercentAnimation() {
		if (achievePersonal != null) {
			// 每个进度条的最大值
			float max = 360;
			// The float max makes the result a float: WeekOverPercent 25 gives 25 * 360 / 100 =
			// 90, and 33 gives 118.8.
			float w1 = achievePersonal.WeekOverPercent * max / 100;
			float w2 = achievePersonal.MonthOverPercent * max / 100;

			// Starts 500 ms later than the fraction animator and also runs 1200 ms; the listener
			// gets w1 and w2 for the blue and orange progress values.
			ValueAnimator va = ObjectAnimator.ofFloat(0f, 1f);
			va.addUpdateListener(new PercentUpdateListener(this, w1, w2));
			va.setDuration(1200);
			va.setStartDelay(500);
			va.start();
		}
	}

	/**
	 * Staggers the circles: the first starts after 300 ms and each next one 300 ms later, each
	 * growing over 800 ms. With six circles the last starts at 1800 ms.
	 */
	final void startPercentsAppear() {
		if (animated) {
			animated = false;
			int delay = 300;

			for (int i = 0, count = percentContainer.getChildCount(); i < count; i++) {
				View v = percentContainer.getChildAt(i);
				animateScaleIn(v, 800, delay);
				delay += 300;
			}
		}
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.tvTopTitle))
				.setText(R.string.achievement);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.btnConfirm).setOnClickListener(clickListener);

		scrollView = (CSObservableScrollView) findViewById(R.id.scrollview);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ScrollGlobalLayoutListener(this));
		scrollView.setListener(new ScrollChangedListener(this));

		Bitmap blueBg = BitmapFactory.decodeResource(getResources(),
				R.drawable.achi_blue_bg);
		LinearLayout topView = (LinearLayout) findViewById(R.id.linearLayout1);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topView
				.getLayoutParams();
		// Each header block takes the pixel width and height of its decoded background bitmap, so
		// the image is drawn at that size inside the block.
		params.width = blueBg.getWidth();
		params.height = blueBg.getHeight();
		topView.setLayoutParams(params);
		ViewUtils.setBackground(topView, blueBg);

		topView = (LinearLayout) findViewById(R.id.linearLayout2);
		Bitmap orange = BitmapFactory.decodeResource(getResources(),
				R.drawable.achi_orange);
		params = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
		params.width = orange.getWidth();
		params.height = orange.getHeight();
		topView.setLayoutParams(params);
		ViewUtils.setBackground(topView, orange);

		// init views
		countView = (TextView) findViewById(R.id.tvCount);
		amountView = (TextView) findViewById(R.id.tvAmount);
		weekBestHabitView = (TextView) findViewById(R.id.tvWeekBestHabit);
		weekBestContinuousView = (TextView) findViewById(R.id.tvWeekBestContius);
		weekCheckExceedView = (TextView) findViewById(R.id.tvWeekCheckExceed);
		blueProgress = (CSAchiProgress) findViewById(R.id.achiProgressBlue);

		monthBestHabitView = (TextView) findViewById(R.id.tvMonthBestHabit);
		monthBestContinuousView = (TextView) findViewById(R.id.tvMonthBestContius);
		monthCheckExceedView = (TextView) findViewById(R.id.tvMonthCheckExceed);
		orangeProgress = (CSAchiProgress) findViewById(R.id.achiProgressOrangle);

		timeView = (TextView) findViewById(R.id.tvTime);
		percentContainer = (FrameLayout) findViewById(R.id.frameLayout);
	}

	private void loadData() {
		// Shows the wait dialog and sends a single request; the callback object is given this
		// activity.
		if (pendingRequest == null) {
			showWaitDialog();
			pendingRequest = new AchievePersonalRequest(this, new PersonalResponseCallback(this));
			pendingRequest.execute();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievement);
		// initView must come before loadData so the views exist when the response is bound.
		initView();
		loadData();
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener exists when
	 * initView attaches it.
	 */
	private View.OnClickListener clickListener = new ViewClickListener(this);
	

}
