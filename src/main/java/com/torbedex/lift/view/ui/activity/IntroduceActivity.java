/*
 * Shows one habit's detail screen. It draws first from a HabitMyself passed in locally, and later
 * from the HabitDesc details requested in onCreate. refreshHabitView picks one of three layouts:
 * local-only; joined (HabitStatus 3, with check state, counts and the next alarm); or not joined
 * (info, join button and a picture pager). requestCheck sends a HabitCheckRequest, applyLocalCheck
 * records the change offline, and onAccountLogin starts the HabitCheckRequest2 held in
 * participationTask. On back, the caller receives result 999, with a BackObj summary when details
 * are loaded.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.AppState;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.net.request.HabitCheckRequest;
import com.torbedex.lift.net.request.HabitCheckRequest2;
import com.torbedex.lift.net.request.HabitDescRequest;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.utils.alarm.Alarm;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.BackObj;
import com.torbedex.lift.view.model.bean.HabitDesc;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitType;
import com.torbedex.lift.view.model.bean.OffLineCheck;
import com.torbedex.lift.view.refresh.ViewRefresher;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.ConstomLinearLayout;
import com.torbedex.lift.view.widget.CsTextView;
import com.torbedex.lift.view.widget.CustomViewPager;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;
import com.torbedex.lift.view.widget.text.CsURLSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍
 */
public class IntroduceActivity extends BaseActivity {

	/**
	 * Holds the user's message; its annotation, when present, is animated by updateCheckState.
	 */
	CsTextView inputText;
	ImageView agreeIcon;

	View scrollView;
	private View infoLayout, participateLayout;

	/**
	 * 图片
	 */
	private CustomViewPager picPager;
	/**
	 * Created at construction with this activity; it is attached to picPager only when the
	 * not-joined layout has picture URLs.
	 */
	private PagerAdapter pagerAdapter = new IntroducePagerAdapter(this);

	/**
	 * 任务
	 */
	HabitMyself myHabit;
	/**
	 * Server details, null until set outside onCreate; refreshHabitView, refreshAlarmTime and
	 * onBackPressed branch on whether it is null. A non-null request field below blocks a new
	 * request of that kind, and onBackPressed and onDestroy cancel and null all three.
	 */
	HabitDesc habitDesc;
	HabitDescRequest detailTask;
	HabitCheckRequest checkTask;
	HabitCheckRequest2 participationTask;

	/**
	 * 数据
	 */
	long nowTicks;
	/**
	 * Required: onCreate leaves at once through onBackPressed when it is null or blank.
	 */
	String habitId;
	/**
	 * One ImageView per picture URL, refilled by refreshHabitView in the not-joined layout.
	 */
	ArrayList<ImageView> picViews;

	/**
	 * 图片加载配置
	 */
	DisplayImageOptions imageOptions;

	{
		// Pictures are cached in memory and on disk and fade in over 300 ms; onDestroy drops these
		// options.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		imageOptions = builder.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	Animation shakeAnimation;
	ConstomLinearLayout contentLayout;

	/**
	 * Day of month the offline check state refers to. The default 6 is replaced by the intent
	 * extra, which reads as 0 when extras exist but lack the key.
	 */
	int selectedDay = 6;

	/**
	 * Binds click handling and view references. refreshHabitView, updateCheckState and the other
	 * UI methods use these fields, so this must run before them, as onCreate does.
	 */
	@Override
	protected final void initView() {
		// header
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

		// others
		findViewById(R.id.ivIcon).setOnClickListener(clickListener);
		findViewById(R.id.ivIcon2).setOnClickListener(clickListener);
		findViewById(R.id.view_3).setOnClickListener(clickListener);
		findViewById(R.id.view_4).setOnClickListener(clickListener);
		findViewById(R.id.tvAdd).setOnClickListener(clickListener);

		scrollView = findViewById(R.id.scrollview);
		infoLayout = findViewById(R.id.linearLayout1);
		participateLayout = findViewById(R.id.linearLayout2);
		inputText = (CsTextView) findViewById(R.id.etInput);
		inputText.setOnClickListener(clickListener);

		agreeIcon = (ImageView) findViewById(R.id.ivAgree);
		agreeIcon.setOnClickListener(clickListener);

		picPager = (CustomViewPager) findViewById(R.id.viewPager);
		contentLayout = (ConstomLinearLayout) findViewById(R.id.linearLayout3);
	}

	/**
	 * Once the account is logged in, starts the participation request through initGestureDetector.
	 */
	@Override
	public final void onAccountLogin() {
		initGestureDetector();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results of 999 matter: request 5 rereads the alarm shown, and request 7 restores
		// the message text from the details when they are loaded.
		if (resultCode == 999) {
			switch (requestCode) {
			case 5:
				refreshAlarmTime();
				break;
			case 7:
				if (habitDesc != null) {
					inputText.setText(habitDesc.UserMsg);
				}
				break;
			}
		}
	}

	/**
	 * Passes the agree icon's selection, plus alreadyCheck unchanged, to the annotation's height
	 * animation. Nothing happens before initView or when there is no annotation.
	 */
	void updateCheckState(boolean alreadyCheck) {
		if (inputText != null) {
			if (agreeIcon.isSelected()) {
				if (inputText.annotation != null) {
					inputText.annotation.animateHeight(true, alreadyCheck);
				}
			} else {
				if (inputText.annotation != null) {
					inputText.annotation.animateHeight(false, alreadyCheck);
				}
			}
		}
	}

	/**
	 * Starts HabitCheckRequest2 for habitId with a CheckInCallback and shows the wait dialog; a
	 * request already held in participationTask makes this a no-op.
	 */
	final void initGestureDetector() {
		if (participationTask == null) {
			participationTask = new HabitCheckRequest2(this, new CheckInCallback(this), habitId);
			participationTask.execute();
			showWaitDialog();
		}
	}

	/**
	 * 发送打卡请求
	 */
	void requestCheck(int action) {
		// Ignored while a check request is held. The time sent is the nowTicks from the intent, or
		// the server's current time when none was given (0), and the same time and action are
		// handed to HabitCheckCallback.
		if (checkTask == null) {
			showDialogRes(R.string.please_wait);
			long ticks;
			if (nowTicks != 0L) {
				ticks = nowTicks;
			} else {
				ticks = UserSession.getInstance().getServerNowMillis();
			}
			checkTask = new HabitCheckRequest(this, new HabitCheckCallback(this, action, ticks));
			checkTask.setDetails(habitId, ticks, action);
			checkTask.execute();
		}
	}

	/**
	 * setBackground needs API 16; setBackgroundBitmapCompat below does the same with the older
	 * call.
	 */
	void setBackgroundBitmap(View view, Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(getResources(), bitmap));
	}

	// 旧版本系统使用的设置背景方式
	@SuppressWarnings("deprecation")
	void setBackgroundBitmapCompat(View view, Bitmap bitmap) {
		view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	/**
	 * 本地打卡或取消打卡
	 */
	void applyLocalCheck(HabitMyself habit, int action) {
		// Applies a check change offline: it updates the habit, amount and agree icon, records an
		// OffLineCheck, broadcasts global_save_data, refreshes views and replays the annotation
		// animation.
		OffLineCheck check = new OffLineCheck(habit.Id);
		// Action 1 checks in (stored as 2), and action 4 cancels (stored as 3). Any other value
		// leaves the habit untouched but still records a check with only its time set.
		if (action == 1) {
			check.Action = 2;
			habit.setCheck(selectedDay);
			// The amount is clamped at zero: with Amount 0, a cancel gives -1, which is stored as
			// 0.
			habit.Amount = Math.max(0, ++habit.Amount);
			agreeIcon.setSelected(true);
		} else if (action == 4) {
			check.Action = 3;
			habit.cancelCheck(selectedDay);
			habit.Amount = Math.max(0, --habit.Amount);
			agreeIcon.setSelected(false);
		}
		// Stamped like requestCheck: nowTicks, or server time when it is 0.
		check.OperateTime = nowTicks != 0L ? nowTicks : UserSession.getInstance().getServerNowMillis();
		OffLineCheckManager.getInstance().recordCheck(check, this);
		sendBroadcast(new Intent("global_save_data"));
		ViewRefresher.getInstance().refresh(getApplicationContext());
		AppState.initialized = true;
		updateCheckState(true);
	}

	/**
	 * 填充介绍内容
	 */
	void fillContentLayout() {
		// Builds the description into contentLayout. Nothing happens when the details or Des are
		// missing, and an empty Des clears the layout instead.
		if (habitDesc != null && habitDesc.Des != null) {
			if (habitDesc.Des.size() > 0) {
				ConstomLinearLayout layout = contentLayout;
				ArrayList<HabitType> list = habitDesc.Des;
				DisplayImageOptions options = imageOptions;
				// The font is loaded once and kept on the layout for every view built here; views
				// fall back to the default font if it is still null.
				if (layout.typeface == null) {
					layout.typeface = TypefaceUtils.load(layout.context.getAssets(),
							"fonts/fangzheng_lantingkanghei_gbk.ttf");
				}

				// 相关文章列表，只取第一个
				int size = list.size();
				// Only the first key-4 entry is used. Its value is a JSON array of objects with
				// Title and Url, each shown as an underlined, clickable blue link under a header
				// line.
				for (int i = 0; i < size; i++) {
					HabitType type = list.get(i);
					if (type == null || type.key != 4) {
						continue;
					}
					String value = type.value;
					try {
						JSONArray array = new JSONArray(value);
						int length = array.length();
						if (length > 0) {
							TextView title = new TextView(layout.context);
							title.setTextColor(layout.context.getResources().getColor(R.color.black));
							title.setTextSize(16.0f);
							title.setLineSpacing(0.0f, 1.5f);
							title.setText("\u76f8\u5173\u6587\u7ae0");
							if (layout.typeface != null) {
								title.setTypeface(layout.typeface);
							}
							layout.addView(title);
						}
						for (int j = 0; j < length; j++) {
							// A non-object or null element throws here or just below; the catch
							// then ends that list, keeping the links already added.
							JSONObject object = (JSONObject) array.opt(j);
							String linkTitle = object.optString("Title");
							String linkUrl = object.optString("Url");
							SpannableString text = new SpannableString(linkTitle);
							text.setSpan(new UnderlineSpan(), 0, linkTitle.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							text.setSpan(new CsURLSpan(linkUrl), 0, linkTitle.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							TextView link = new TextView(layout.context);
							link.setMovementMethod(LinkMovementMethod.getInstance());
							link.setTextSize(16.0f);
							link.setPadding(0, 10, 0, 10);
							link.setLineSpacing(0.0f, 1.5f);
							link.setLayoutParams(layout.defaultLayoutParams);
							link.setTextColor(Color.BLUE);
							link.setText(text);
							if (layout.typeface != null) {
								link.setTypeface(layout.typeface);
							}
							layout.addView(link);
						}
					} catch (JSONException e) {
						// 忽略格式错误的文章列表
					} catch (Exception e) {
						// 忽略格式错误的文章列表
					}
					// The key-4 entry is removed from habitDesc.Des itself, even when parsing
					// failed, so the loop below skips it and a later call finds no article list.
					list.remove(i);
					break;
				}

				int count = list.size();
				// Remaining entries are shown in order: key 2 as a centred image from a URL, key 1
				// as HTML text, key 3 as plain text; other keys and null entries are skipped.
				// Views are appended without removing earlier ones.
				for (int i = 0; i < count; i++) {
					HabitType type = list.get(i);
					if (type != null) {
						if (type.key == 2) {
							String value = type.value;
							if (layout.childLayoutParams == null) {
								layout.childLayoutParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
							}
							ImageView image = new ImageView(layout.context);
							// All images share one params object, so the gravity set here applies
							// to every image.
							layout.childLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
							image.setLayoutParams(layout.childLayoutParams);
							// ImageLoader fetches the URL asynchronously into the view, using the
							// cached fade-in options.
							ImageLoader.getInstance().displayImage(value, image, options);
							layout.addView(image);
						} else if (type.key == 1) {
							String value = type.value;
							TextView text = new TextView(layout.context);
							text.setTextSize(16.0f);
							text.setLineSpacing(0.0f, 1.5f);
							text.setLayoutParams(layout.defaultLayoutParams);
							text.setText(Html.fromHtml(value));
							if (layout.typeface != null) {
								text.setTypeface(layout.typeface);
							}
							layout.addView(text);
						} else if (type.key == 3) {
							String value = type.value;
							TextView text = new TextView(layout.context);
							text.setTextSize(16.0f);
							text.setLineSpacing(0.0f, 1.5f);
							text.setLayoutParams(layout.defaultLayoutParams);
							text.setText(value);
							if (layout.typeface != null) {
								text.setTypeface(layout.typeface);
							}
							layout.addView(text);
						}
					}
				}
				return;
			}
			// Reached only when Des is present but empty.
			contentLayout.removeAllViews();
		}
	}

	/**
	 * After a join, when the settings screen is switched off: tells the user the habit can now be
	 * checked in.
	 */
	void showCheckInTooltip() {
		ToastUtils.showToast(this, R.string.check_in_tip);
	}

	/**
	 * With neither the details nor a local habit there is nothing to show, so the content is
	 * hidden.
	 */
	void showEmptyView() {
		scrollView.setVisibility(habitDesc == null && myHabit == null ? View.GONE : View.VISIBLE);
	}

	void shakeScrollView() {
		// The animation is loaded once and reused for every shake.
		if (shakeAnimation == null) {
			shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		}
		scrollView.startAnimation(shakeAnimation);
	}

	@Override
	public void onBackPressed() {
		// Cancels and forgets all three requests before leaving.
		if (participationTask != null) {
			participationTask.cancelIfRunning();
			participationTask = null;
		}

		if (checkTask != null) {
			checkTask.cancelIfRunning();
			checkTask = null;
		}

		if (detailTask != null) {
			detailTask.cancelIfRunning();
			detailTask = null;
		}

		// With details loaded, the caller gets 999 plus a BackObj carrying habitId, HabitStatus,
		// JoinCount, and check set to 1 if the agree icon is selected, else 0. With only the local
		// habit it gets a bare 999; with neither, no result is set. This also runs from onCreate
		// before initView, when both are still null.
		if (this.habitDesc != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			BackObj backObj = new BackObj();
			backObj.Id = habitId;
			backObj.HabitStatus = habitDesc.HabitStatus;
			backObj.check = agreeIcon.isSelected() ? 1 : 0;
			backObj.JoinCount = habitDesc.JoinCount;
			bundle.putParcelable("BackObj", backObj);
			intent.putExtras(bundle);
			setResult(999, intent);
		} else if (this.myHabit != null) {
			setResult(999);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_introduce);

		// Extras give the habit id, the reference time and the selected day. NowTicks reads as 0
		// when absent, which makes later checks use server time.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.habitId = extras.getString("Id");
			this.nowTicks = extras.getLong("NowTicks");
			this.selectedDay = extras.getInt("selectedDay");
		}

		// A blank id ends the screen at once through onBackPressed.
		if (this.habitId != null && this.habitId.trim().length() != 0) {
			// 数据
			Object passedHabit = TempObjectHolder.takeObject(3);
			// A HabitMyself held under key 3 lets the screen draw before any details arrive.
			if (passedHabit != null && passedHabit instanceof HabitMyself) {
				this.myHabit = (HabitMyself) passedHabit;
			}

			initView();
			// Draws from the local habit now; with neither source set, it does nothing.
			refreshHabitView();

			// 请求详情
			if (detailTask == null) {
				// Details are requested for habitId at nowTicks while a wait dialog shows.
				detailTask = new HabitDescRequest(this,
						new HabitDescCallback(this), habitId, nowTicks);
				detailTask.execute();
				showDialogRes(R.string.please_wait);
			}

		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels all requests, then empties and drops the details' lists, the picture views and
		// the shake animation.
		if (participationTask != null) {
			participationTask.cancelIfRunning();
			participationTask = null;
		}
		if (checkTask != null) {
			checkTask.cancelIfRunning();
			checkTask = null;
		}
		if (detailTask != null) {
			detailTask.cancelIfRunning();
			detailTask = null;
		}
		this.imageOptions = null;

		if (habitDesc != null) {
			if (habitDesc.Des != null) {
				habitDesc.Des.clear();
				habitDesc.Des = null;
			}
			if (habitDesc.PicUrls != null) {
				habitDesc.PicUrls.clear();
				habitDesc.PicUrls = null;
			}
			if (habitDesc.SameMonthChecks != null) {
				habitDesc.SameMonthChecks.clear();
				habitDesc.SameMonthChecks = null;
			}
			habitDesc = null;
		}

		if (picViews != null) {
			picViews.clear();
			picViews = null;
		}

		if (shakeAnimation != null) {
			shakeAnimation.cancel();
			shakeAnimation = null;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate, so restored values replace the extras only after the
		// details request was built from them.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			this.habitId = savedInstanceState.getString("Id");
			this.nowTicks = savedInstanceState.getLong("NowTicks");
			this.selectedDay = savedInstanceState.getInt("selectedDay");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// These three keys match the extras read in onCreate and restored in
			// onRestoreInstanceState.
			outState.putString("Id", habitId);
			outState.putLong("NowTicks", nowTicks);
			outState.putInt("selectedDay", selectedDay);
		}
	}

	/**
	 * Field initializers run at construction, so this listener exists before initView hands it
	 * out.
	 */
	View.OnClickListener clickListener = new IntroduceClickListener(this);

	ImageLoadingListener imageLoadListener = new IntroduceImageCallback(this);

	/**
	 * 更新UI
	 */
	final void refreshHabitView() {
		if (habitDesc == null && myHabit == null) {
			return;
		}

		// 本地
		if (habitDesc == null && myHabit != null) {

			// 改变可见性
			findViewById(R.id.ivIcon).setVisibility(View.VISIBLE);
			findViewById(R.id.ivIcon2).setVisibility(View.GONE);

			((TextView) findViewById(R.id.tvCount)).setText(this.getString(
					R.string.format_count, myHabit.ContinuousCheck));
			((TextView) findViewById(R.id.tvAmount)).setText(String
					.valueOf(myHabit.Amount));

			// In the local layout, the check state is the habit's mark for selectedDay.
			agreeIcon.setSelected(myHabit.isCheck(selectedDay));

			((TextView) findViewById(R.id.tvContent)).setText(myHabit.Name);

			updateCheckState(false);
			findViewById(R.id.tvAdd).setVisibility(View.GONE);
			findViewById(R.id.view_2).setVisibility(View.GONE);

			// The local layout also shows the saved alarm, looked up by habitId.
			refreshAlarmTime();

			participateLayout.setVisibility(View.VISIBLE);
			return;
		}

		// 网络
		if (this.habitDesc.HabitStatus == 3) {
			((TextView) findViewById(R.id.tvContent)).setText(habitDesc.Name);

			// HabitStatus 3 is the joined layout: the participation panel with check icons,
			// message, counts and alarm.
			this.infoLayout.setVisibility(View.GONE);
			participateLayout.setVisibility(View.VISIBLE);

			// 改变可见性
			findViewById(R.id.ivIcon).setVisibility(View.VISIBLE);
			findViewById(R.id.ivIcon2).setVisibility(View.VISIBLE);
			findViewById(R.id.view_2).setVisibility(View.VISIBLE);
			findViewById(R.id.tvAdd).setVisibility(View.GONE);

			GregorianCalendar cal = new GregorianCalendar();

			// The check day is the local day of month of nowTicks, or of
			// habitDesc.getTimeStandard() when the converted value is 0 or less. For example,
			// ticks falling on the 15th with SameMonthChecks [3, 15] select the agree icon.
			long tmpTicks = UserSession.getInstance()
					.toLocalTicks(this.nowTicks);

			cal.setTimeInMillis(tmpTicks <= 0 ? habitDesc.getTimeStandard()
					: tmpTicks);
			int localAppSelectedDay = cal.get(Calendar.DAY_OF_MONTH);

			// Cleared first, so a day missing from the list leaves it unselected.
			agreeIcon.setSelected(false);

			// 数据
			if (habitDesc.SameMonthChecks != null) {
				int size = habitDesc.SameMonthChecks.size();
				for (int i = 0; i < size; i++) {
					if (localAppSelectedDay == habitDesc.SameMonthChecks
							.get(i)) {
						agreeIcon.setSelected(true);
						break;
					}
				}
			}

			inputText.setText(habitDesc.UserMsg);

			refreshCounts();
			refreshAlarmTime();
		} else {
			// Any other status shows the info panel with the join button, participant count and
			// pictures.
			participateLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);

			// 改变可见性
			findViewById(R.id.ivIcon).setVisibility(View.GONE);
			findViewById(R.id.ivIcon2).setVisibility(View.GONE);
			findViewById(R.id.view_2).setVisibility(View.GONE);
			findViewById(R.id.tvAdd).setVisibility(View.VISIBLE);

			// 初始化控件
			((TextView) findViewById(R.id.tvName)).setText(habitDesc.Name);
			((TextView) findViewById(R.id.tvParticipate)).setText(this
					.getString(R.string.format_participation,
							this.habitDesc.JoinCount));

			// 介绍图
			if (this.habitDesc.PicUrls == null) {
				return;
			}

			int size = this.habitDesc.PicUrls.size();
			if (size <= 0) {
				return;
			}

			// picViews is reused and refilled with one equally weighted ImageView per URL before
			// the adapter is attached and the pager shown; with no URLs, the pager is left as it
			// was.
			if (picViews != null) {
				picViews.clear();
			} else {
				picViews = new ArrayList<ImageView>(size);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			for (int i = 0; i < size; i++) {
				ImageView image = new ImageView(this);
				image.setLayoutParams(params);
				picViews.add(image);
			}

			picPager.setAdapter(pagerAdapter);
			picPager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs habitDesc to be set; only the joined branch calls it.
	 */
	final void refreshCounts() {
		((TextView) findViewById(R.id.tvCount)).setText(this.getString(
				R.string.format_count, this.habitDesc.ContinuousCheck));
		((TextView) findViewById(R.id.tvAmount)).setText(String
				.valueOf(this.habitDesc.Amount));
	}

	/**
	 * 更新闹钟时间
	 */
	private void refreshAlarmTime() {
		// The alarm row is shown only for a local habit or a joined one. Alarms are looked up by
		// habitId when no details exist, else by the details' Id.
		if (habitDesc == null || this.habitDesc.HabitStatus == 3) {

			String originId = habitDesc == null ? habitId : habitDesc.Id;
			Alarm tmpAlarm = null;
			Cursor alarmCursor = AlarmStore.getInstance().queryAlarmsForHabit(
					getApplicationContext(), originId);

			if (alarmCursor != null && alarmCursor.getCount() > 0) {

				// 判断其实闹钟
				Calendar c = Calendar.getInstance();
				int curHour = c.get(Calendar.HOUR_OF_DAY);
				int curMinute = c.get(Calendar.MINUTE);

				// Picks the first alarm, in cursor order, strictly later than the current time
				// today, otherwise the first alarm. With 07:00 and 21:30 it shows 21:30 at 12:10
				// and 07:00 at 22:00; an alarm at the current minute does not count as later.
				if (alarmCursor.moveToFirst()) {
					Alarm firstAlarm = null;
					boolean found = false;
					do {
						tmpAlarm = new Alarm(alarmCursor);
						if (firstAlarm == null) {
							firstAlarm = tmpAlarm;
						}
						if (tmpAlarm.hour > curHour
								|| (tmpAlarm.hour == curHour && tmpAlarm.minutes > curMinute)) {
							found = true;
							break;
						}
					} while (alarmCursor.moveToNext());

					// 今天没有更晚的闹钟时取第一个
					if (!found) {
						tmpAlarm = firstAlarm;
					}
				}
			}
			// The cursor is closed whether or not any row was read.
			if (alarmCursor != null) {
				alarmCursor.close();
			}

			// A disabled pick hides the row, even if another alarm is enabled.
			if (tmpAlarm != null && tmpAlarm.enabled) {

				// 更换闹钟时间
				StringBuilder alarmTime = new StringBuilder();

				// Zero-pads both parts, so 7 h 5 min shows as 07:05.
				if (tmpAlarm.hour < 10) {
					alarmTime.append('0');
				}
				alarmTime.append(tmpAlarm.hour).append(":");
				if (tmpAlarm.minutes < 10) {
					alarmTime.append('0');
				}
				alarmTime.append(tmpAlarm.minutes);

				TextView timeTextView = (TextView) findViewById(R.id.tvTime);
				timeTextView.setText(alarmTime);
				timeTextView.setVisibility(View.VISIBLE);
				findViewById(R.id.view_1).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.tvTime).setVisibility(View.GONE);
				findViewById(R.id.view_1).setVisibility(View.GONE);
			}

		} else {
			// 隐藏编辑闹钟
			findViewById(R.id.tvTime).setVisibility(View.GONE);
			findViewById(R.id.view_1).setVisibility(View.GONE);
		}
	}
}
