/*
 * Shows the message screen as three swipeable tabs under a sliding tab strip set in a bundled
 * font. The first tab holds a square fragment with no arguments; the second and third hold the
 * same topics fragment, told apart by a "type" argument of 1 or 2.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.discovery.UserMsgSquareFragment;
import com.torbedex.lift.view.ui.discovery.UserMsgTopicsFragment;
import com.torbedex.lift.view.widget.FragmentTab;
import com.astuetz.PagerSlidingTabStrip;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

/**
 * Builds the tab list in onCreate and clears it in onDestroy.
 */
public class UserMessageFActivity extends BaseFragmentActivity {
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Tab titles, in the order the tabs are built.
	 */
	final String[] titles = { "广场", "我的话题", "话题评论" };
	/**
	 * Sized to the title count, one entry for each tab.
	 */
	ArrayList<FragmentTab> tabs = new ArrayList<FragmentTab>(titles.length);
	private ViewPager viewPager;

	/**
	 * Compares the pager's current item with the given index, so position 0 matches only while the
	 * first tab is showing.
	 */
	public final boolean isCurrentPage(int position) {
		return viewPager.getCurrentItem() == position;
	}

	protected void onCreate(Bundle minstance) {
		super.onCreate(minstance);
		setContentView(R.layout.activity_user_message);
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.message);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(
				new MessageBackClickListener(this));
		tabStrip = (PagerSlidingTabStrip) findViewById(android.R.id.tabs);
		Typeface fontsTypeface = TypefaceUtils.load(getAssets(),
				"fonts/fangzheng_lantingkanghei_gbk.ttf");
		tabStrip.setTypeface(fontsTypeface, Typeface.NORMAL);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Tabs are added only while the list is empty, so the three entries are never duplicated.
		if (tabs.size() == 0) {
			FragmentTab tab = new FragmentTab(titles[0],
					UserMsgSquareFragment.class, null);
			tabs.add(tab);
			Bundle localBundle1 = new Bundle();
			localBundle1.putInt("type", 1);
			FragmentTab localFragmentTab2 = new FragmentTab(titles[1],
					UserMsgTopicsFragment.class, localBundle1);
			this.tabs.add(localFragmentTab2);

			Bundle localBundle2 = new Bundle();
			localBundle2.putInt("type", 2);
			FragmentTab localFragmentTab3 = new FragmentTab(titles[2],
					UserMsgTopicsFragment.class, localBundle2);
			this.tabs.add(localFragmentTab3);
		}

		MessagePagerAdapter adapter = new MessagePagerAdapter(this,
				getSupportFragmentManager());
		// The adapter is set on the pager before the strip is linked, because the strip reads its
		// tabs from the pager's adapter.
		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Emptying the list on destroy lets a new onCreate rebuild all three tabs.
		if (this.tabs != null) {
			this.tabs.clear();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle paramBundle) {
		super.onRestoreInstanceState(paramBundle);
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
	}
}
