/*
 * Shows one earned achievement in a dialog-styled activity. onCreate takes the Achieve from
 * TempObjectHolder slot 47 and finishes at once if the slot holds anything else; otherwise
 * bindViews fills its name, condition, date and medal image, and starts an endless rotation of the
 * star icon. Back recycles the star effect and runs an exit transition; onDestroy cancels the
 * rotation. Fonts come from the Calligraphy-wrapped base context.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.response.IAchieveListRes;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.widget.CSAchieveStarEffect;
import com.nineoldandroids.animation.ObjectAnimator;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** 
 * @Description 获取成就后展示弹层
 */
public class AchieveMedalDialogActivity extends Activity {   
	
	/**
	 * Set before bindViews runs, which reads it throughout.
	 */
	IAchieveListRes.Achieve achieve;
	CSAchieveStarEffect starEffect;
	ObjectAnimator rotateAnim;
	
	View.OnClickListener backShareListener = new MedalClickListener(this);
	
	private void bindViews() {
		findViewById(R.id.tvBack).setOnClickListener(backShareListener);
		findViewById(R.id.tvShare).setOnClickListener(backShareListener);
		
		((TextView) findViewById(R.id.tvName)).setText(achieve.AchieveName);
		((TextView) findViewById(R.id.tvContent)).setText(achieve.ConditionDes);
		((TextView) findViewById(R.id.tvTime)).setText(DateFormat.format(
				getString(R.string.format_date_year), 
				achieve.CreateTime));
		
		ImageView medalView = (ImageView) findViewById(R.id.ivShow);
		// The drawable is looked up from achieve.Photo; only a positive id is applied, so
		// otherwise the layout's own image stays.
		int drawRes = AppConstants.getDrawableId(medalView.getContext(), achieve.Photo);
		if (drawRes > 0) {
			medalView.setImageResource(drawRes);
		}
		
		starEffect = (CSAchieveStarEffect) findViewById(R.id.view_1);
		
		View leftStar = findViewById(R.id.ivIcon);
		ViewTreeObserver vto = leftStar.getViewTreeObserver();  
		vto.addOnGlobalLayoutListener(new IconLayoutListener(this, leftStar));
		
		// 图标持续旋转
		rotateAnim = ObjectAnimator.ofFloat(leftStar, "rotation", 0f, 360f);
		rotateAnim.setRepeatMode(-1);
		// A count of -1 equals the animator's INFINITE, so the spin runs until onDestroy cancels
		// it.
		rotateAnim.setRepeatCount(-1);
		rotateAnim.setDuration(3000);
		// A null interpolator gives linear timing, so each 3000 ms turn runs at constant speed.
		rotateAnim.setInterpolator(null);
		rotateAnim.setStartDelay(100);
		rotateAnim.start();
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_achieve_medal_dialog); 
        
        //接收数据
        Object received = TempObjectHolder.takeObject(47);
        // Without a valid Achieve, bindViews never runs, so starEffect and rotateAnim stay null.
        if (received != null && received instanceof IAchieveListRes.Achieve) {
        	achieve = (IAchieveListRes.Achieve) received;
        	bindViews();
        } else {
        	finish();
        }
    }//end onCreate method
	
	@Override 
	protected void attachBaseContext(Context newBase) {
		// Wraps the context so Calligraphy can apply fonts to inflated views.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void onBackPressed() {
		// Null when onCreate finished without binding.
		if (starEffect != null) {
			starEffect.recycleStars();
		}
		finish();
		ActivityTransitions.exitTransition(this, (byte) 0);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the endless rotation; the null check covers an activity that was finished before
		// binding.
		if (rotateAnim != null) {
			rotateAnim.cancel();
		}
		super.onDestroy();
	}
}
