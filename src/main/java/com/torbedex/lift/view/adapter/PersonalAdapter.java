/*
 * Backs a profile list whose first three rows are fixed: a header with avatar, nickname and
 * signature, a row of three counters, and a two-item menu. After them come either check-in records
 * or a two-column grid of habits, chosen by displayMode. setRecords and setMyselfList store the
 * lists and switch or refresh the mode, while getCount and getItemViewType turn the mode into a
 * row count and view types. getView then inflates or recycles a holder for each type and binds it.
 * The header and counters show friend when it is set and the session user otherwise, and every
 * clickable child shares one PersonalClickListener that forwards to listener.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.CalendarStrings;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitRecord;
import com.torbedex.lift.view.model.bean.UserInfo;
import com.torbedex.lift.view.widget.PinnedAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class PersonalAdapter extends BaseAdapter implements PinnedAdapter {

    /**
     * When set, the header and counter rows show this user instead of the logged-in session user.
     */
    public FriendUserBasicInfo friend;

    /**
     * Receives the clicks that clickListener forwards; PersonalClickListener ignores clicks while
     * this is null.
     */
    public PersonalActionListener listener;

    /**
     * 0 shows check-in records below the menu row and 1 shows the habit grid; getCount,
     * getItemViewType and the menu selection all read this value.
     */
    public int displayMode = 0;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Scratch calendar reused by every record row; getView fills it first with the row's own time
     * and then with the previous record's time.
     */
    private Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());

    private DisplayImageOptions imageOptions;

    /**
     * One span instance that is applied again to the shared builder on each record bind to gray
     * the check-in suffix.
     */
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.GRAY);

    /**
     * This builder and spannableBuilder are cleared and refilled for each record row rather than
     * allocated on every bind.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    private SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

    private ArrayList<HabitMyself> myselfList;

    private ArrayList<HabitRecord> recordList;

    /**
     * Pattern for record times; the constructor sets it, so it is non-null by the time
     * refreshTimeFormat compares against it.
     */
    private String timeFormat;

    /**
     * A single listener shared by every clickable child view, which tells the views apart by their
     * IDs.
     */
    private View.OnClickListener clickListener = new PersonalClickListener(this);

    /**
     * Re-reads the system 24-hour setting and redraws the list only when the resulting pattern
     * differs from the stored one, for example after a switch from 12-hour to 24-hour time.
     */
    public void refreshTimeFormat() {
        String format = android.text.format.DateFormat
                .is24HourFormat(context) ? "kk:mm" : "h:mm aa";
        if (!timeFormat.equals(format)) {
            timeFormat = format;
            notifyDataSetChanged();
        }
    }

    /**
     * Replacing the habit list always switches to grid mode and redraws, even when the new list is
     * null or empty.
     */
    public void setMyselfList(ArrayList<HabitMyself> myselfList) {
        this.myselfList = myselfList;
        displayMode = 1;
        notifyDataSetChanged();
    }

    /**
     * With change true the list switches to records. Otherwise the records are only stored, and
     * the list is redrawn just when it already shows records, so loading records while the grid is
     * visible leaves the grid untouched.
     */
    public void setRecords(ArrayList<HabitRecord> records, boolean change) {
        recordList = records;
        if (change) {
            displayMode = 0;
            notifyDataSetChanged();
        } else if (displayMode == 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // The menu row's view type, 2, is the only one reported as pinned.
        return viewType == 2;
    }

    /**
     * These return raw list sizes, 0 for a null list, unlike getCount, which adds the three fixed
     * rows and pairs up habits.
     */
    public int getMyselfCount() {
        return myselfList == null ? 0 : myselfList.size();
    }

    public int getRecordCount() {
        return recordList == null ? 0 : recordList.size();
    }

    public PersonalAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        // Builds a rounded placeholder: a black rounded rectangle of radius 30 px is drawn on a
        // transparent canvas the size of default_item_bg. SRC_IN then draws the bitmap so that
        // only its pixels inside that rectangle remain.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.default_item_bg);

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF000000);
        float roundPx = 30;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        BitmapDrawable defaultDrawable = new BitmapDrawable(
                context.getResources(), output);

        // Loaded habit icons are cached on disk and in memory and drawn with 12 px rounded
        // corners; the placeholder above is shown while loading, on failure and for an empty URI.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        // displayer returns the same builder, so the placeholder settings made through configured
        // are part of what builder.build produces.
        DisplayImageOptions.Builder configured = builder.displayer(new RoundedBitmapDisplayer(12));
        configured.showImageForEmptyUri(defaultDrawable);
        configured.showImageOnFail(defaultDrawable);
        configured.showImageOnLoading(defaultDrawable);
        imageOptions = builder.build();

        timeFormat = android.text.format.DateFormat.is24HourFormat(context) ? "kk:mm" : "h:mm aa";
    }

    @Override
    public int getViewTypeCount() {
        // Must match the view types getItemViewType returns, which run from 0 to 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        switch (position) {
            case 0:
                viewType = 0;
                break;

            case 1:
                viewType = 1;
                break;

            case 2:
                viewType = 2;
                break;

            // Any position past 2 is a record row (type 3) in mode 0 and a habit pair row (type 4)
            // in every other mode.
            default:
                if (position == 3) {
                    viewType = displayMode == 0 ? 3 : 4;
                } else {
                    if (displayMode == 0) {
                        viewType = 3;
                    } else {
                        viewType = 4;
                    }
                }
                break;
        }

        return viewType;
    }

    @Override
    public int getCount() {
        int size = 0;

        if (displayMode == 1) {
            if (myselfList != null) {
                size = myselfList.size();
                // In grid mode two habits share a row, so the count rounds up: 5 habits give 3
                // rows and 4 habits give 2.
                if (size > 0) {
                    if (size % 2 > 0)
                        size = size / 2 + 1;
                    else
                        size = size / 2;
                }
            }
        } else if (displayMode == 0) {
            if (recordList != null) {
                size = recordList.size();
            }
        }

        // The header, counter and menu rows are always counted, so a missing or empty list still
        // yields 3 rows.
        return size + 3;
    }

    @Override
    public Object getItem(int position) {
        // Rows are identified only by position; getItem returns the boxed position and getItemId
        // returns the same number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopViewHolder topHolder = null;
        SectionHolder sectionHolder = null;
        MenuHolder menuHolder = null;
        RecordHolder recordHolder = null;
        HabitPairHolder habitPairHolder = null;

        int viewType = getItemViewType(position);
        // A new row inflates the layout for its type and keeps a holder of its child views as the
        // view's tag.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    topHolder = new TopViewHolder(this);
                    convertView = inflater.inflate(
                            R.layout.item_personal_top, null);
                    topHolder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
                    topHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    topHolder.nickname = (TextView) convertView.findViewById(R.id.tvName);
                    topHolder.signature = (TextView) convertView.findViewById(R.id.tvContent);
                    convertView.setTag(topHolder);
                    break;

                case 1:
                    sectionHolder = new SectionHolder(this);
                    convertView = inflater.inflate(
                            R.layout.item_personal_section, null);
                    sectionHolder.recordSection = convertView.findViewById(R.id.linearLayout1);
                    sectionHolder.fansSection = convertView.findViewById(R.id.linearLayout2);
                    sectionHolder.attentionSection = convertView.findViewById(R.id.linearLayout3);
                    sectionHolder.recordCount = (TextView) convertView.findViewById(R.id.tvRecord);
                    sectionHolder.fansCount = (TextView) convertView.findViewById(R.id.tvFans);
                    sectionHolder.attentionCount = (TextView) convertView.findViewById(R.id.tvAttention);
                    convertView.setTag(sectionHolder);
                    break;

                case 2:
                    menuHolder = new MenuHolder(this);
                    convertView = inflater.inflate(
                            R.layout.item_personal_menu, null);
                    menuHolder.firstItem = convertView.findViewById(R.id.view_1);
                    menuHolder.secondItem = convertView.findViewById(R.id.view_2);
                    convertView.setTag(menuHolder);
                    break;

                case 3:
                    recordHolder = new RecordHolder(this);
                    convertView = inflater.inflate(
                            R.layout.item_personal_record, null);
                    recordHolder.dateContainer = convertView.findViewById(R.id.linearLayout1);
                    recordHolder.dateDivider = convertView.findViewById(R.id.view_1);
                    recordHolder.monthText = (TextView) convertView.findViewById(R.id.tvMonth);
                    recordHolder.dayText = (TextView) convertView.findViewById(R.id.tvDay);
                    recordHolder.nameText = (TextView) convertView.findViewById(R.id.tvName);
                    recordHolder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
                    convertView.setTag(recordHolder);
                    break;

                case 4:
                    habitPairHolder = new HabitPairHolder(this);
                    convertView = inflater.inflate(
                            R.layout.item_personal, null);
                    habitPairHolder.leftContainer = convertView.findViewById(R.id.relativeLayout1);
                    habitPairHolder.leftIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    habitPairHolder.leftCount = (TextView) convertView.findViewById(R.id.tvCount);
                    habitPairHolder.leftName = (TextView) convertView.findViewById(R.id.tvName);
                    habitPairHolder.rightContainer = convertView.findViewById(R.id.relativeLayout2);
                    habitPairHolder.rightIcon = (ImageView) convertView.findViewById(R.id.ivIcon2);
                    habitPairHolder.rightCount = (TextView) convertView.findViewById(R.id.tvCount2);
                    habitPairHolder.rightName = (TextView) convertView.findViewById(R.id.tvName2);
                    convertView.setTag(habitPairHolder);
                    break;
            }
        } else {
            // ListView offers only a recycled view of the same view type, so the tag cast below
            // matches the holder created in the branch above.
            switch (viewType) {
                case 0:
                    topHolder = (TopViewHolder) convertView.getTag();
                    break;

                case 1:
                    sectionHolder = (SectionHolder) convertView.getTag();
                    break;

                case 2:
                    menuHolder = (MenuHolder) convertView.getTag();
                    break;

                case 3:
                    recordHolder = (RecordHolder) convertView.getTag();
                    break;

                case 4:
                    habitPairHolder = (HabitPairHolder) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case 0:
                // A set friend takes precedence over the logged-in user; with neither, the whole
                // header row is hidden with GONE.
                if (friend != null) {
                    topHolder.nickname.setText(friend.NickName);
                    if (friend.PersonalitySignature == null ||
                            friend.PersonalitySignature.length() == 0) {
                        topHolder.signature.setVisibility(View.GONE);
                    } else {
                        topHolder.signature.setText(friend.PersonalitySignature);
                        topHolder.signature.setVisibility(View.VISIBLE);
                    }

                    // Gender 0 selects the male icon and any other value selects the female one.
                    topHolder.icon.setImageResource(friend.Gender == 0
                            ? R.drawable.sex_man : R.drawable.sex_woman);
                    topHolder.avatar.setOnClickListener(clickListener);
                    ImageLoader.getInstance().displayImage(friend.Photo, topHolder.avatar,
                            AppConstants.defaultOptions);
                    convertView.setVisibility(View.VISIBLE);
                } else if (UserSession.getInstance().isLoggedIn()) {
                    UserInfo userInfo = UserSession.getInstance().userInfo;
                    topHolder.nickname.setText(userInfo.NickName);
                    if (userInfo.PersonalitySignature == null ||
                            userInfo.PersonalitySignature.length() == 0) {
                        topHolder.signature.setVisibility(View.GONE);
                    } else {
                        topHolder.signature.setText(userInfo.PersonalitySignature);
                        topHolder.signature.setVisibility(View.VISIBLE);
                    }

                    topHolder.icon.setImageResource(userInfo.Gender == 0
                            ? R.drawable.sex_man : R.drawable.sex_woman);
                    topHolder.avatar.setOnClickListener(clickListener);
                    ImageLoader.getInstance().displayImage(userInfo.Photo, topHolder.avatar,
                            AppConstants.defaultOptions);
                    convertView.setVisibility(View.VISIBLE);
                } else {
                    convertView.setVisibility(View.GONE);
                }
                break;

            case 1:
                // The record, fans and attention fields show SysMsgCount, NegativeCount and
                // PositiveCount; with no friend and no session user, a recycled row keeps its old
                // numbers.
                if (friend != null) {
                    sectionHolder.recordCount.setText(Integer
                            .toString(friend.SysMsgCount));
                    sectionHolder.fansCount.setText(Integer
                            .toString(friend.NegativeCount));
                    sectionHolder.attentionCount.setText(Integer
                            .toString(friend.PositiveCount));
                } else {
                    UserInfo userInfo = UserSession.getInstance().userInfo;
                    if (userInfo != null) {
                        sectionHolder.recordCount.setText(Integer
                                .toString(userInfo.SysMsgCount));
                        sectionHolder.fansCount.setText(Integer
                                .toString(userInfo.NegativeCount));
                        sectionHolder.attentionCount.setText(Integer
                                .toString(userInfo.PositiveCount));
                    }
                }

                sectionHolder.recordSection.setOnClickListener(clickListener);
                sectionHolder.fansSection.setOnClickListener(clickListener);
                sectionHolder.attentionSection.setOnClickListener(clickListener);
                break;

            case 2:
                // Exactly one item is selected in modes 0 and 1, and neither is selected in any
                // other mode.
                menuHolder.firstItem.setSelected(displayMode == 0);
                menuHolder.secondItem.setSelected(displayMode == 1);
                menuHolder.firstItem.setOnClickListener(clickListener);
                menuHolder.secondItem.setOnClickListener(clickListener);
                break;

            case 3: {

                // The record index is the position minus the three fixed rows, so position 3 shows
                // record 0.
                if (recordList != null && position >= 3 && position - 3 < recordList.size()) {
                    int index = position - 3;
                    HabitRecord record = recordList.get(index);
                    if (record != null) {
                        // check times are shifted back by eight hours
                        calendar.setTimeInMillis(record.CheckTime - 28800000L);
                        String names = record.HabitName;
                        stringBuilder.setLength(0);
                        stringBuilder.append("#");
                        stringBuilder.append(names);
                        stringBuilder.append(" 签到");
                        // start is the index of the space before the suffix. For the name "Run"
                        // the text is "#Run 签到", start is 4, and the span covers indexes 4 to 7:
                        // the space and the two suffix characters.
                        int start = names.length() + 1;
                        spannableBuilder.clear();
                        spannableBuilder.append(stringBuilder);
                        spannableBuilder.setSpan(highlightSpan, start, start + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        recordHolder.nameText.setText(spannableBuilder);
                        // The time is formatted here, before the calendar is overwritten with the
                        // previous record's time further down.
                        recordHolder.timeText.setText(android.text.format.DateFormat
                                .format(timeFormat, calendar));

                        // MONTH is zero-based, so it indexes monthNames directly, with January at
                        // 0.
                        int currentMonth = calendar.get(GregorianCalendar.MONTH);
                        int currentDay = calendar.get(GregorianCalendar.DAY_OF_MONTH);

                        // The date column appears only where the date changes. The first record
                        // always shows it, and a record is hidden when the previous record has the
                        // same day of month and month; the year is not compared.
                        int lastIndex = index - 1;
                        boolean sameDay = false;
                        if (lastIndex >= 0) {
                            record = recordList.get(lastIndex);
                            if (record != null) {
                                calendar.setTimeInMillis(record.CheckTime - 28800000L);
                                sameDay = calendar.get(GregorianCalendar.DAY_OF_MONTH) == currentDay
                                        && calendar.get(GregorianCalendar.MONTH) == currentMonth;
                            }
                        }

                        if (!sameDay) {
                            recordHolder.monthText.setText(CalendarStrings.monthNames[currentMonth]);
                            recordHolder.dayText.setText(Integer.toString(currentDay));
                            recordHolder.dateContainer.setVisibility(View.VISIBLE);
                            recordHolder.dateDivider.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the column's width, so names stay
                            // aligned with rows that do show a date.
                            recordHolder.dateContainer.setVisibility(View.INVISIBLE);
                            recordHolder.dateDivider.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            }

            case 4: {
                int index = 0;

                if (myselfList != null && position >= 3 && position - 3 < myselfList.size()) {
                    // Each grid row shows two habits: position 3 starts at index 0, position 4 at
                    // index 2, and so on.
                    index = (position - 3) * 2;

                    HabitMyself item = myselfList.get(index);
                    if (item != null) {
                        // The list index is stored under the relativeLayout1 tag key, which
                        // PersonalClickListener reads to report which habit was clicked.
                        habitPairHolder.leftContainer.setTag(R.id.relativeLayout1, Integer.valueOf(index));
                        habitPairHolder.leftContainer.setOnClickListener(clickListener);
                        habitPairHolder.leftCount.setText(Integer.toString(item.Amount));
                        habitPairHolder.leftName.setText(item.Name);
                        if (imageOptions != null) {
                            ImageLoader.getInstance().displayImage(item.Icon, habitPairHolder.leftIcon, imageOptions);
                        }
                    }

                    index++;
                    // With an odd count the last row has no right habit; for example, 5 habits at
                    // position 5 give index 5. The right half is then made INVISIBLE so the left
                    // half keeps its width.
                    if (index < myselfList.size()) {
                        item = myselfList.get(index);
                        if (item != null) {
                            habitPairHolder.rightContainer.setTag(R.id.relativeLayout1, Integer.valueOf(index));
                            habitPairHolder.rightContainer.setOnClickListener(clickListener);
                            habitPairHolder.rightCount.setText(Integer.toString(item.Amount));
                            habitPairHolder.rightName.setText(item.Name);
                            if (imageOptions != null) {
                                ImageLoader.getInstance().displayImage(item.Icon, habitPairHolder.rightIcon, imageOptions);
                            }
                            habitPairHolder.rightContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        habitPairHolder.rightContainer.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
        }

        return convertView;
    }

}
