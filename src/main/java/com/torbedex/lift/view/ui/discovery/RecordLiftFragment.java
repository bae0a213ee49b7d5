/*
 * Shows a habit's check statistics: a week chart with five date labels, a month chart, and a month
 * calendar pager whose pages ask this fragment for cached reports. The fragment registers itself
 * as the activity's report loader. refreshReports either fetches one page through CheckYearRequest
 * or, when that page is cached, tells the current page to redraw. CheckYearCallback fills
 * reportsByPage. ArrowClickListener and CalendarPageListener share this fragment's calendar and
 * titleFormat to set the month title.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.CheckYearRequest;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.view.adapter.HabitPagerAdapter;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.CheckReportProvider;
import com.torbedex.lift.view.ui.activity.DataChangeListener;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;
import com.torbedex.lift.view.widget.CsVerticalMonthStat;
import com.torbedex.lift.view.widget.CsVerticalWeekStat;
import com.torbedex.lift.view.widget.CustomViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Month calendar pages: page 100 is the month of activity.nowMillis, and each step away is one
 * month.
 */
public class RecordLiftFragment extends BaseFragment implements CheckReportProvider {
    private HabitPagerAdapter pagerAdapter;
    private CsVerticalWeekStat weekStat;
    private CsVerticalMonthStat monthStat;
    
    TextView dateLabel;
    CustomViewPager pager;
    RecordLiftActivity activity;
    // 缓存每个月的数据
    SparseArray<ArrayList<CheckReport>> reportsByPage = new SparseArray<>();

    /**
     * Pages with a request in flight; get returns 0 for a missing key, and refreshReports reads 0
     * as no request.
     */
    SparseIntArray loadingPages = new SparseIntArray();

    // 月份日期显示格式
    SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    /**
     * Shared scratch calendar: each title computation resets it from activity.nowMillis before
     * adjusting it.
     */
    GregorianCalendar calendar = new GregorianCalendar();

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_record_lift, null);
        // Set again in onActivityCreated(), which also uses activity.
        activity = (RecordLiftActivity) hostActivity;

        contentView.findViewById(R.id.ivLeftArrow).setOnClickListener(arrowListener);
        contentView.findViewById(R.id.ivRightArrow).setOnClickListener(arrowListener);

        ((TextView) contentView.findViewById(R.id.tvContent)).setText(getString(
                R.string.format_continuous_check, activity.habit.ContinuousCheck));
        ((TextView) contentView.findViewById(R.id.tvCount)).setText(getString(R.string.format_amount_check, activity.habit.Amount));

        dateLabel = (TextView) contentView.findViewById(R.id.tvTime);
        weekStat = (CsVerticalWeekStat) contentView.findViewById(R.id.view_1);
        monthStat = (CsVerticalMonthStat) contentView.findViewById(R.id.view_2);
        pager = (CustomViewPager) contentView.findViewById(R.id.viewPager);
        return contentView;
    }

    /**
     * Field initialisers run when the fragment is constructed, before onCreateView, so the
     * listener exists when the arrows get it.
     */
    private View.OnClickListener arrowListener = new ArrowClickListener(this);

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = (RecordLiftActivity) hostActivity;
        activity.firstIn = false;
        // Makes this fragment the activity's report source until onDestroy() clears it.
        activity.reportLoader = this;

        weekStat.weekValues = activity.habit.WeekReports;
        // 最近五周的周日日期标签
        GregorianCalendar weekCalendar = new GregorianCalendar();
        // activity.nowMillis is used as the reference time in milliseconds; 0 keeps the current
        // time.
        if (0L != activity.nowMillis) {
            weekCalendar.setTimeInMillis(activity.nowMillis);
        }
        SimpleDateFormat weekFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        // Calendar.SUNDAY is 1, so 1 - dayOfWeek steps back to this week's Sunday; for a Wednesday
        // (4) the offset is -3.
        int dayOfWeek = weekCalendar.get(Calendar.DAY_OF_WEEK);
        int offset;
        if (dayOfWeek != Calendar.SUNDAY) {
            offset = 1 - dayOfWeek;
        } else {
            offset = 0;
        }
        // 35 more days back lands five weeks before that Sunday. The loop adds 7 before each
        // label, so for a Wednesday the labels run from the Sunday four weeks back to this week's
        // Sunday.
        offset -= 35;
        weekCalendar.add(Calendar.DAY_OF_MONTH, offset);
        ArrayList<String> weekLabels = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            weekCalendar.add(Calendar.DAY_OF_MONTH, 7);
            weekLabels.add(weekFormat.format(weekCalendar.getTime()));
        }
        weekStat.labels = weekLabels;
        weekStat.postInvalidate();

        monthStat.months = DateTextUtils.buildMonths(activity.habit.MonthReports, activity.nowMillis);
        monthStat.postInvalidate();

        // 创建子 FragmentManager 并同步到当前生命周期状态
        pagerAdapter = new HabitPagerAdapter(activity, getChildFragmentManager());
        pager.setOnPageChangeListener(pageListener);
        pager.setAdapter(pagerAdapter);
        // Starting at 100 leaves pages 0 to 99, that is 100 earlier months, to swipe back through.
        pager.setCurrentItem(100);
    }

    @Override
    public final void refreshReports(int page) {
        // A page is fetched only when it has no cached list and no request in flight, so repeated
        // calls for one page start at most one request.
        if (reportsByPage.get(page) == null) {
            if (loadingPages.get(page) == 0) {
                CheckYearRequest request =
                        new CheckYearRequest(activity, new CheckYearCallback(this, page),
                                activity.checkUser, activity.habit.Id, page);
                request.execute();
                // Marked after execute; CheckYearCallback removes the mark once it has cached the
                // reply.
                loadingPages.put(page, page);
            }
        } else {
            // 数据已缓存，直接刷新当前页
            DataChangeListener fragment = activity.fragments.get(pager.getCurrentItem());
            if (fragment != null) {
                fragment.onAction();
            }
        }
    }

    @Override
    public final ArrayList<CheckReport> getCheckReports(int page) {
        // Null until CheckYearCallback has cached the page; after that, a list that is empty when
        // the reply had no value.
        return reportsByPage.get(page);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its activity field was set.
        if (activity != null) {
            activity.reportLoader = null;
        }
    }

    /**
     * Built at construction like arrowListener, so it is ready when onActivityCreated attaches it
     * to the pager.
     */
    private ViewPager.OnPageChangeListener pageListener = new CalendarPageListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
