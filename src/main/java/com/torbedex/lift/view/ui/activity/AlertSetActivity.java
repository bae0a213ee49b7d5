/*
 * Edits one alarm of a habit: its name, time, weekdays and sound. onCreate reads HabitId,
 * HabitName and an optional Alarm from the extras, makes a new Alarm when none is given, and then
 * runs initViews and bindData. Each weekday and sound view gets a shared id and stores its index
 * as a tag under that id, and all clicks go to one KeypadClickListener. One MediaPlayer previews
 * sounds and is released on back press and on pause.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.DensityUtils;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.ui.BaseActivity2;
import com.torbedex.lift.view.widget.CSDotMulti;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlertSetActivity extends BaseActivity2 {

	private String habitId, habitName;
	/**
	 * Working copy of the alarm being edited; bindData, the keypad and the day views read it.
	 */
	Alarm alarm;
	EditText inputEdit;
	private LinearLayout dayLayout;
	private TextView timeView;

	/**
	 * Sound buttons per pager page.
	 */
	private final int columnCount = 5;
	private ViewPager pager;
	ArrayList<LinearLayout> pageLayouts = new ArrayList<LinearLayout>();
	CSDotMulti dotIndicator;

	private MediaPlayer mediaPlayer;
	/**
	 * -1 means no source is loaded; playSound compares against it to choose between reloading and
	 * replaying.
	 */
	private int currentSoundIndex = -1;
	// sound options, shown five per page
	final int[] digits = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };

	private String formatTime(Alarm alarm) {
		// Only the hour and minute come from the alarm; today's date stays and seconds are zeroed
		// before AlarmStore formats it.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
		calendar.set(Calendar.MINUTE, alarm.minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return AlarmStore.formatCalendar(this, calendar);
	}

	private void startPreview(MediaPlayer mediaPlayer) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Plays nothing when the alarm stream volume is zero; otherwise it plays once on the alarm
		// stream.
		if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mediaPlayer.setLooping(false);
			try {
				mediaPlayer.prepare();
			} catch (Exception e) {
			}

			mediaPlayer.start();
		}
	}

	private void setSoundSource(MediaPlayer mediaPlayer, int soundIndex)
			throws IOException {

		String sound = Alarm.getSoundFile(soundIndex);
		if (!TextUtils.isEmpty(sound)) {
			// An asset descriptor points inside the app package, so its offset and length must be
			// passed with the file descriptor.
			AssetFileDescriptor fd = getAssets().openFd(sound);
			if (fd != null) {
				mediaPlayer.setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				fd.close();
			}
		}
	}

	/**
	 * Index 0 plays nothing. A new index stops, resets, loads and starts the new asset. The same
	 * index restarts from 0 if it is playing, or starts again if not. If any step throws, one more
	 * reset, load and start is tried, and a second failure is ignored.
	 */
	final void playSound(int soundIndex) {
		if (soundIndex != 0) {

			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
			}
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));

			try {
				if (currentSoundIndex != soundIndex) {

					currentSoundIndex = soundIndex;
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
					mediaPlayer.reset();
					setSoundSource(mediaPlayer, soundIndex);
					startPreview(mediaPlayer);
				} else {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.seekTo(0);
					} else {
						startPreview(mediaPlayer);
					}
				}
			} catch (Exception e) {

				try {
					mediaPlayer.reset();
					setSoundSource(mediaPlayer, soundIndex);
					startPreview(mediaPlayer);
				} catch (Exception e1) {
				}
			}
		}
	}

	// binding data to the views
	private void bindData() {
		inputEdit.setText(alarm.name);
		inputEdit
				.setHint(getString(R.string.hint_give_thing_check, habitName));
		updateTimeText();
		updateDaySelection();
		buildKeypad();
	}

	// pages of sound options
	private void buildKeypad() {
		// Ceiling division: 10 options in 5 columns give 2 pages, and 11 would give 3.
		int rowCount = digits.length % columnCount == 0 ? digits.length
				/ columnCount : digits.length / columnCount + 1;
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// One page spans the screen width; a 1080px screen gives 216px per button.
		int columnWidth = Math.round(displayMetrics.widthPixels * 1.0f
				/ columnCount);
		int topPadding = Math.round(DensityUtils.dpToPx(this, 10));
		int drawablePadding = Math.round(DensityUtils.dpToPx(this, 5));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < rowCount; i++) {

			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setLayoutParams(new ViewPager.LayoutParams());

			for (int j = 0; j < columnCount; j++) {

				// Skips slots past the end, so the last page can be partly filled.
				if ((i * columnCount + j) < digits.length) {

					TextView textView = new TextView(this);
					textView.setId(R.id.tvRemind);
					// Flat index into digits: page 1, column 2 gives 7, whose option value is 8.
					textView.setTag(R.id.tvRemind, i * columnCount + j);
					textView.setOnClickListener(clickListener);

					textView.setGravity(Gravity.CENTER);
					textView.setPadding(0, topPadding, 0, topPadding);
					textView.setCompoundDrawablePadding(drawablePadding);
					textView.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.selector_alert_sound, 0, 0);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					textView.setTextColor(getResources().getColor(
							R.color.fourColor));
					textView.setText(Alarm.getSoundName(this,
							digits[i * columnCount + j]));
					if (alarm.soundIndex == digits[i * columnCount + j]) {
						textView.setSelected(true);
					}
					layout.addView(textView, params);
				}
			}
			pageLayouts.add(layout);
		}

		// The pager adapter reads pageLayouts, and the dot count matches the page count.
		pager.setAdapter(new KeypadPagerAdapter(this));
		dotIndicator.setCount(rowCount);
		dotIndicator.setFocusIndex(0);
	}

	final void updateTimeText() {
		timeView.setText(formatTime(alarm));
	}

	// week day
	final void updateDaySelection() {
		for (int i = 0; i < 7; i++) {
			// Day views sit at every second child of dayLayout (0, 2, up to 12), and the children
			// between them are skipped; i is the day index given to isDaySelected.
			View view = dayLayout.getChildAt(i * 2);
			view.setId(R.id.tvDay);
			view.setTag(R.id.tvDay, i);
			view.setOnClickListener(clickListener);
			view.setSelected(alarm.isDaySelected(i));
		}
	}

	final void updateKeypadSelection() {
		for (int i = 0; i < pageLayouts.size(); i++) {
			LinearLayout layout = pageLayouts.get(i);
			for (int j = 0; j < layout.getChildCount(); j++) {
				View v = layout.getChildAt(j);
				// Uses the same i * columnCount + j index as buildKeypad, so only the button for
				// the alarm's soundIndex is selected.
				v.setSelected(alarm.soundIndex == digits[i * columnCount + j]);
			}
		}
	}

	final void showTimePicker() {
		// Opens on the alarm's current time, in 24-hour mode when the system setting uses it; the
		// chosen time goes to TimeSetCallback.
		TimePickerDialog tpd = TimePickerDialog
				.newInstance(new TimeSetCallback(this), alarm.hour, alarm.minute,
						DateFormat
								.is24HourFormat(AlertSetActivity.this), false);
		tpd.e(false);
		tpd.show(getSupportFragmentManager(), timePickerTag);
	}

	private final String timePickerTag = "timepicker";

	final void releasePlayer() {
		// Resetting the index makes the next playSound load its source again.
		currentSoundIndex = -1;
		try {
			if (this.mediaPlayer != null) {
				try {
					this.mediaPlayer.stop();
				} catch (Exception e) {
				}
				this.mediaPlayer.release();
			}
		} catch (Exception e) {
		}
		// Nulled so that playSound builds a fresh player the next time.
		this.mediaPlayer = null;
	}

	protected void initViews() {
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.remind);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
		inputEdit = (EditText) findViewById(R.id.etInput);
		dayLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		timeView = (TextView) findViewById(R.id.tvTime);
		timeView.setOnClickListener(clickListener);
		pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setOnPageChangeListener(new KeypadPageChangeListener(this));
		dotIndicator = (CSDotMulti) findViewById(R.id.layout_circle_images);
	}

	@Override
	public void onBackPressed() {
		this.releasePlayer();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_set);

		Bundle bundle = getIntent().getExtras();
		this.habitId = bundle.getString("HabitId");
		this.habitName = bundle.getString("HabitName");
		this.alarm = bundle.getParcelable("Alarm");

		if (this.habitId == null) {
			finish();
			return;
		}
		// A missing Alarm extra means a new alarm for this habit.
		if (this.alarm == null) {
			this.alarm = new Alarm(habitId, habitName);
		}
		initViews();
		bindData();
	}

	@Override
	protected void onPause() {
		// Stops and frees the preview whenever the screen leaves the foreground.
		this.releasePlayer();
		super.onPause();
	}

	// view listeners
	private View.OnClickListener clickListener = new KeypadClickListener(this);
}
