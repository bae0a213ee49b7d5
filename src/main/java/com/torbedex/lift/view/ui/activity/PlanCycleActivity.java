/*
 * Edits a habit's plan with two controls: a SeekBar for times per week (1 to 7) and a RulerWheel
 * whose range runs from the original personal plan to 365. onCreate reads HabitId, WeekPlan and
 * PersonalPlan from the intent extras, builds seven day labels, then wires up the views.
 * submitPlan sends a PlanCycleRequest for target 1 (week) or 2 (personal). The changed and reset
 * flags are shared with the listener objects built with this activity, and they decide what result
 * goes back with code 999.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.PlanCycleRequest;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.RulerWheel;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class PlanCycleActivity extends BaseActivity{

	TextView timeText;
	LinearLayout dayContainer;
	RulerWheel dayWheel;
	SeekBar weekSeekBar;
	private String habitId;
	/**
	 * Values from the intent, compared with the edited values in finishWithResult.
	 */
	int originalWeekPlan;

	int originalPersonalPlan;
	/**
	 * finishWithResult returns a result only when both of these are true.
	 */
	boolean weekChanged;
	boolean personalChanged;
	boolean resetRequested;
	private final int DAYS_IN_WEEK=7;
	
	/**
	 * For target 1 the SeekBar progress 0..6 maps to 1..7, so progress 2 sends 3; target 2 sends
	 * the wheel value; any other target sends 0.
	 */
	final void submitPlan(final int target){
		int finalTime=0;
		if(target==2){
			finalTime = dayWheel.getValue();
		}else if(target==1){
			finalTime = weekSeekBar.getProgress()+1;
		}
		new PlanCycleRequest(this, new PlanUpdateResponseHandler(PlanCycleActivity.this, target),
                habitId, finalTime, target).execute();
	}

	/**
	 * Each cell is a square of (screen width − left margin − right margin) / 7 pixels, using
	 * integer division: 1080 − 30 − 30 = 1020 gives 145 px. All seven labels share the id
	 * R.id.tvDay, so the index 0..6 stored in the tag is what tells them apart; the label text is
	 * index+1.
	 */
	private void buildDayViews(){
		LinearLayout.LayoutParams lp;
		this.dayContainer=(LinearLayout)findViewById(R.id.linearLayout1);
		lp = (LinearLayout.LayoutParams) dayContainer.getLayoutParams();
		int fontColor=getResources().getColor(R.color.fiveColor);
		int minBtn = getResources().getDisplayMetrics().widthPixels-lp.leftMargin-lp.rightMargin;
		minBtn = minBtn/DAYS_IN_WEEK;
		lp = new LinearLayout.LayoutParams(minBtn, minBtn);//7天等分宽度
		for (int i = 0; i < DAYS_IN_WEEK; i++) {
			TextView textView = new TextView(this);
			textView.setId(R.id.tvDay);
			textView.setText(String.valueOf(i+1));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(fontColor);
			textView.setTextSize(16f);
			textView.setOnClickListener(clickListener);
			textView.setTypeface(TypefaceUtils.load(getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf"));
			textView.setTag(R.id.tvDay, i);
			dayContainer.addView(textView, lp);
		}
	}

	/**
	 * One listener serves the back icon, the top-right button, confirm and the day labels. It is
	 * set at construction, so it exists before buildDayViews uses it.
	 */
	private View.OnClickListener clickListener=new PlanClickListener(this);

	final void confirmReset(){
		AlertDialog dlg = new AlertDialog.Builder(PlanCycleActivity.this)
				.setTitle(R.string.propmt)
				.setMessage(R.string.prompt_reset_plan_count)
				.setIcon(null)
				.setPositiveButton(R.string.confirm, new ResetConfirmListener(this))
				.setNegativeButton(R.string.cancel, new ResetCancelListener(this)).create();
		dlg.show();
	}
	
	@Override
	protected void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
		findViewById(R.id.btnConfirm).setOnClickListener(clickListener);

		weekSeekBar = (SeekBar) findViewById(android.R.id.progress);
		weekSeekBar.setOnSeekBarChangeListener(new WeekSeekBarListener(this));
		// With a max of 6, progress 0..6 covers 1..7 times per week; setting the progress to
		// originalWeekPlan−1 turns 3 into 2.
		weekSeekBar.setMax(6);
		weekSeekBar.setProgress(originalWeekPlan-1);

		timeText = (TextView) findViewById(R.id.tvTime);
		
		dayWheel = (RulerWheel) findViewById(R.id.rulerWheel);
		dayWheel.setScrollingListener(new DayWheelScrollListener(this));
		dayWheel.setRange(originalPersonalPlan, 365);
		timeText.setText(String.valueOf(dayWheel.getValue()));
	}


	/**
	 * 返回修改后的计划周期
	 */
	final void finishWithResult(){
		// Nothing happens unless both values were changed. Each extra is added only when its value
		// differs from the original. super.onBackPressed is called directly to skip this class's
		// override, which would replace this result with one carrying only isReset.
		if(personalChanged && weekChanged){
			Intent data = new Intent();
			if(originalWeekPlan != weekSeekBar.getProgress()+1)
				data.putExtra("WeekPlan", weekSeekBar.getProgress()+1);
			if(originalPersonalPlan != dayWheel.getValue())
				data.putExtra("PersonalPlan", dayWheel.getValue());
			data.putExtra("isReset", resetRequested);
			setResult(999, data);
			super.onBackPressed();
		}
	}
	@Override
	public void onBackPressed() {
		// Without a reset request, no result is set here.
		if(resetRequested){
			Intent data = new Intent();
			data.putExtra("isReset", resetRequested);
			setResult(999, data);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_habit_plan);

		// With no extras at all, habitId stays null and both plans stay 0; a missing key inside
		// the extras gives −1.
		Bundle param = getIntent().getExtras();
		if (param != null) {
			habitId = param.getString("HabitId");
			originalWeekPlan = param.getInt("WeekPlan", -1);
			originalPersonalPlan = param.getInt("PersonalPlan",-1);
		}

		// Day labels are built before initView wires up the rest of the screen.
		buildDayViews();

		initView();
	}
	
}
