/*
 * Lists achievements in tabs. onCreate reads an optional "FriendUser" id and builds one
 * AchieveFragment tab per achieve_tab title, passing its index as "type". It then starts a single
 * AchieveListRequest. splitAchieves fills the achieved, unachieved and hidden lists. Fragments
 * register an AchieveMedalListener per type, read their list through getAchieves, and are called
 * back through notifyListeners.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.AchieveListRequest;
import com.torbedex.lift.net.response.IAchieveListRes;
import com.torbedex.lift.net.response.IAchieveListRes.Achieve;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.fragment.AchieveFragment;
import com.torbedex.lift.view.widget.FragmentTab;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class AchieveMedalScheActivity extends BaseFragmentActivity {
	AchieveListRequest achieveRequest;
	private String friendUserId;
	/**
	 * hiddenList collects entries from both other lists whose isHide is true; those entries also
	 * stay in their original list.
	 */
	public ArrayList<Achieve> achievedList = new ArrayList<IAchieveListRes.Achieve>();
	public ArrayList<Achieve> unachievedList = new ArrayList<IAchieveListRes.Achieve>();
    public ArrayList<Achieve> hiddenList = new ArrayList<IAchieveListRes.Achieve>();
	
    /**
     * One listener per type; adding again for the same type replaces the earlier one.
     */
    private HashMap<Integer, AchieveMedalListener> listeners = new HashMap<Integer, AchieveMedalListener>();
	
    ArrayList<FragmentTab> tabInfos;
    String[] tabTitles;
    /**
     * Views
     */
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	
	/**
	 * Expects index 0 for achieved and 1 for unachieved; a list with fewer than two entries throws
	 * IndexOutOfBoundsException. addAll appends, so a second call adds the entries a second time.
	 */
	final void splitAchieves(ArrayList<ArrayList<Achieve>> allAchieves) {
		achievedList.addAll(allAchieves.get(0));
		unachievedList.addAll(allAchieves.get(1));
		
		int size = achievedList.size();
		for (int i = 0; i < size; i++) {
			if (achievedList.get(i).isHide()) {
				hiddenList.add(achievedList.get(i));
			}
		}
		
		size = unachievedList.size();
		for (int i = 0; i < size; i++) {
			if (unachievedList.get(i).isHide()) {
				hiddenList.add(unachievedList.get(i));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_achieve_medal_sche);
		
		// The number of titles sets the number of tabs.
		this.tabTitles = getResources().getStringArray(R.array.achieve_tab);
		this.tabInfos = new ArrayList<FragmentTab>(tabTitles.length);
		
		Intent it = getIntent();
		if (it != null) {
			Bundle bundle = it.getExtras();
			if (bundle != null) {
				// friendUserId stays null without a "FriendUser" extra and is passed to
				// AchieveListRequest as is.
				friendUserId = bundle.getString("FriendUser");
			}
		}
		
		setupViews();
		requestAchieves();
	}
	
	private void requestAchieves() {
		if (achieveRequest == null) {
			showDialogRes(R.string.please_wait);
			achieveRequest = new AchieveListRequest(this,
					new AchieveResponseCallback(this), friendUserId);
			achieveRequest.execute();
		}
	}
	
	private void setupViews() {
		
		findViewById(R.id.ivTopLeftImg).setOnClickListener(new TabBackClickListener(this));
		
		this.tabStrip = (PagerSlidingTabStrip) findViewById(android.R.id.tabs);
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		// 设置标签
		for (int i = 0; i < tabTitles.length; i++) {
			// The tab index becomes "type": 0 and 1 select the achieved and unachieved lists in
			// getAchieves, and any other index, such as a third tab's 2, gets hiddenList.
			Bundle bs = new Bundle();
			bs.putInt("type", i);
			tabInfos.add(new FragmentTab(tabTitles[i], AchieveFragment.class, bs));
		}
		// 初始化
		this.viewPager.setAdapter(new AchieveTabAdapter(this, getSupportFragmentManager()));
		// 绑定
		this.tabStrip.setViewPager(viewPager);
		this.viewPager.setCurrentItem(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null only if onCreate did not get as far as creating it.
		if (tabInfos != null) {
			tabInfos.clear();
		}
	}
	
	final void notifyListeners() {
		// Calls onAchievesChanged on every registered listener; with an empty map nothing happens.
		if (listeners.size() > 0) {
			Iterator<Entry<Integer, AchieveMedalListener>> it = listeners.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, AchieveMedalListener> pairs = it.next();
				AchieveMedalListener listener = pairs.getValue();
				listener.onAchievesChanged();
			}
		}
	}
	
	public void addListener(int type, AchieveMedalListener listener) {
		listeners.put(type, listener);
	}
	
	public void removeListener(int type) {
		listeners.remove(type);
	}
	
	public ArrayList<IAchieveListRes.Achieve> getAchieves(int type) {
		// Returns the activity's own lists, so changes the caller makes show up here too.
		return (type == 0 ? achievedList : type == 1 ? unachievedList : hiddenList);
	}
	
}//end AchieveMedalScheActivity.java class
