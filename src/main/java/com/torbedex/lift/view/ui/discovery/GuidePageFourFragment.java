/*
 * Shows the fourth page of a guide pager, which fills a statistics widget with five months of
 * randomly generated sample values. It restarts the widget's drawing each time the pager reports
 * this page as selected. The fragment registers with the hosting GuideV2Activity in
 * onActivityCreated, drops out in onPause and registers again in onResume, so selections arrive
 * only while it is resumed. The fifth month's summary label goes to the widget's count listener,
 * which is the ViewCallback set up in onCreateView.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.ObjMonth;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.GuideV2Activity;
import com.torbedex.lift.view.ui.activity.GuidePageSelectedListener;
import com.torbedex.lift.view.widget.CsGuideV2Statistics;

import java.util.ArrayList;
import java.util.Random;

public class GuidePageFourFragment extends BaseFragment implements GuidePageSelectedListener {
    boolean statisticsPending = false;
    Handler handler = new Handler(new MessageHandler(this));
    TextView dayText;
    TextView countText;
    TextView amountText;
    private CsGuideV2Statistics statisticsView;
    private GuideV2Activity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_v2_4, null);
        dayText = (TextView) view.findViewById(R.id.tvDay);
        countText = (TextView) view.findViewById(R.id.tvCount);
        amountText = (TextView) view.findViewById(R.id.tvAmount);
        statisticsView = (CsGuideV2Statistics) view.findViewById(R.id.view_1);
        // The ViewCallback set here is the count listener that onPageSelected later calls with the
        // summary label.
        statisticsView.setOnCountLis(new ViewCallback(this));
        return view;
    }

    @Override
    public final void onPageSelected(int page) {
        // Only index 3 triggers the reset; selections of any other page are ignored.
        if (page == 3) {
            statisticsPending = false;
            CsGuideV2Statistics statistics = statisticsView;
            statistics.months = new ArrayList<ObjMonth>(5);
            Random random = new Random();
            // Month numbers start at a random 1 to 8 and rise by one per entry, so five entries
            // end no higher than 12; a start of 8 gives 8 to 12.
            int monthNumber = random.nextInt(8) + 1;
            for (int index = 0; index < 5;	++index) {
                ObjMonth month = new ObjMonth();
                // nextInt(30) + 6 lies in 6 to 35 and is capped at the maxAmount of 30, so a draw
                // of 33 stores 30.
                int cur = random.nextInt(30) + 6;
                month.curAmount = Math.min(30, cur);
                month.maxAmount = 30;
                month.strMonth = new StringBuilder(String.valueOf(monthNumber)).append("\u6708").toString();
                statistics.months.add(month);
                ++monthNumber;
            }
            // The last of the five months supplies the label and amount for the summary text, and
            // nothing is sent when no listener is set.
            ObjMonth month = statistics.months.get(4);
            if (statistics.countListener != null) {
                statistics.countListener.onLoadFailed("2014\u5e74" + month.strMonth + month.curAmount + "\u65e5");
            }
            // startTime and finished are reset before invalidate, so the next draw starts from
            // these reset values.
            statistics.startTime = 0L;
            statistics.finished = false;
            statistics.invalidate();
            return;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = (GuideV2Activity) hostActivity;
        activity.addListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        activity.removeListener(this);
        // statisticsPending is cleared both here and on selection, so it is false after any pause
        // or fresh selection.
        statisticsPending = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores page callbacks removed in onPause; removing first keeps one entry after the
        // add in onActivityCreated.
        activity.removeListener(this);
        activity.addListener(this);
    }
}
