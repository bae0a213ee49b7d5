/*
 * Hosts four SquareFragment tabs in a ViewPager under a PagerSlidingTabStrip. Each fragment gets
 * its tab index as the "type" bundle argument. The activity also holds state the fragments can
 * reach: a per-type page cache through getPageList, isCurrentPage, a yyyyMMdd date format and
 * toSortOrder, which maps a tab index onto a second ordering. The tab strip uses a typeface loaded
 * from the app's assets.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.discovery.SquareFragment;
import com.torbedex.lift.view.widget.FragmentTab;
import com.astuetz.PagerSlidingTabStrip;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SquareNewActivity
        extends BaseFragmentActivity {
    /**
     * The array position of each title is the type value its fragment receives.
     */
    final String[] tabTitles = new String[]{"热门", "好友", "附近", "最新"};
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Filled only when empty, so a repeated onCreate on the same instance adds no duplicate tabs.
     * It is cleared in onDestroy.
     */
    ArrayList<FragmentTab> tabInfos = new ArrayList<>(tabTitles.length);
    /**
     * Keyed by tab type; each value is a list of pages, and each page is a list of posts.
     */
    private SparseArray<ArrayList<ArrayList<SquareInfo>>> pageCache = new SparseArray<>(tabTitles.length);
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Maps 0 to 2, 1 to 1, 2 to 3 and 3 to 0. Any other value also gives 0, the same result as tab
     * 3.
     */
    public static int toSortOrder(int type) {
        if (type == 0) return 2;
        if (type == 1) return 1;
        if (type == 2) return 3;
        if (type == 3) return 0;
        return 0;
    }

    /**
     * Needs viewPager, which is set only in onCreate.
     */
    public final boolean isCurrentPage(int type) {
        return this.viewPager.getCurrentItem() == type;
    }

    /**
     * Creates and stores an empty list on the first request for a type. Later calls return that
     * same list, so callers can append pages to it.
     */
    public final ArrayList<ArrayList<SquareInfo>> getPageList(int type) {
        ArrayList<ArrayList<SquareInfo>> pageList = this.pageCache.get(type);
        if (pageList == null) {
            pageList = new ArrayList<>();
            this.pageCache.put(type, pageList);
        }

        return pageList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_square);


        View btnTopLeft = this.findViewById(R.id.ivTopLeftImg);
        btnTopLeft.setOnClickListener(new SquareNewBackClickListener(this));

        tabStrip = (PagerSlidingTabStrip)this.findViewById(android.R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.viewPager);

        if (tabInfos.size() == 0)
        {
            for (int i = 0; i < tabTitles.length; i++)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("type", i);

                FragmentTab tabInfo = new FragmentTab(tabTitles[i], SquareFragment.class, bundle);
                tabInfos.add(tabInfo);
            }
        }

        // The adapter is built after tabInfos is filled, so it sees all four tabs.
        SquarePagerAdapter pagerAdapter = new SquarePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);
        // Opens on the first tab, type 0.
        viewPager.setCurrentItem(0);

        Typeface t = TypefaceUtils.load(this.getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf");
        tabStrip.setTypeface(t, Typeface.NORMAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(tabInfos != null)
            tabInfos.clear();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
