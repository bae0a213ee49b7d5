package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torbedex.lift.AccountManager;
import com.torbedex.lift.PatternLockStore;
import com.torbedex.lift.R;
import com.torbedex.lift.UserInfoLoader;
import com.torbedex.lift.http.ApiUrls;
import com.torbedex.lift.http.NetworkState;
import com.torbedex.lift.http.params.CheckNotifyParams;
import com.torbedex.lift.http.params.HabitParticipationParams;
import com.torbedex.lift.http.params.OfflineSyncParams;
import com.torbedex.lift.http.response.BaseResponse;
import com.torbedex.lift.http.response.ICheckNotityRes;
import com.torbedex.lift.http.response.IHabiParticipationRes;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.HabitMapper;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.OffLineCheck;
import com.torbedex.lift.view.ui.BaseActivity2;
import com.torbedex.lift.view.widget.FragmentTabManager;
import com.loopj.android.http.RequestHandle;
import com.umeng.update.UmengUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

/**
 * 主页界面
 */
public class MainHomeActivity extends BaseActivity2{

	private LinearLayout tabLayout;
	FragmentTabManager tabHost;

	final String[] tabTitles = {"签到","发现","我的","更多"};
	
	private String currentTab;
	
	private View iconView;
	
	private final int tabSignIn=0;
	private final int tabDiscover=1;
	private final int tabMine=2;
	private final int tabMore=3;
	
	private final int timeoutMillis = 30 * 1000;
	
	/** 双击退出 标记 */
	boolean exitPending;

	RequestHandle participationRequest,offlineSyncRequest,checkNotifyRequest;

	public boolean needsRefresh;
	HomeCallback callback;
	
	
	private void initViews(Bundle savedInstanceState){

		tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		//设置4个按钮有点击事件
		findViewById(R.id.view_1).setOnClickListener(tabClickListener);
		findViewById(R.id.relativeLayout1).setOnClickListener(tabClickListener);
		findViewById(R.id.view_3).setOnClickListener(tabClickListener);
		findViewById(R.id.view_4).setOnClickListener(tabClickListener);
		//小红点
		iconView = findViewById(R.id.ivIcon);
		
		tabHost = new FragmentTabManager(this, f(), R.id.fragment_content);
		tabHost.addTab(tabTitles[0], com.torbedex.lift.view.ui.fragment.CheckinFragment.class, null);
		tabHost.addTab(tabTitles[1], com.torbedex.lift.view.ui.fragment.DiscoverFragment.class, null);
		tabHost.addTab(tabTitles[2], com.torbedex.lift.view.ui.fragment.MineFragment.class, null);
		tabHost.addTab(tabTitles[3], com.torbedex.lift.view.ui.fragment.MoreFragment.class, null);

		if(currentTab==null){
			if(savedInstanceState!=null){
				currentTab=savedInstanceState.getString("CURRENT_TAB");
			}
		}

		if(TextUtils.isEmpty(currentTab)){
			currentTab = tabTitles[0];
		}

		selectTab(currentTab);
		tabHost.setCurrentTab(currentTab);
	}
	
	/**
	 * 按列表顺序倒序分配习惯的sort数值，最后一项为0
	 * @param habitMyselfs
	 */
	public static void assignSortOrder(ArrayList<HabitMyself> habitMyselfs){
		if(habitMyselfs==null)
			return;
		
		int size = habitMyselfs.size();
		for (int i = 0; i < size; i++) {
			HabitMyself habitMyself = habitMyselfs.get(i);
			habitMyself.sort = size-i-1;
		}
	}
	
	/**
	 * Skips while a sync is in flight or there is nothing to sync. If the built body is empty,
	 * nothing is posted and no progress is shown. results must be non-null.
	 */
	private void syncOfflineData(HashMap<String,HashMap<String,OffLineCheck>> results){
		if(offlineSyncRequest==null && results.size()!=0){
			JSONArray[] body=AppConstants.buildOfflineChecks(MainHomeActivity.this, results);
			if(body.length!=0){
				showProgress(R.string.please_wait_sync_offline, false);
				offlineSyncRequest = HabitMapper.getInstance().getHttpClient().post(MainHomeActivity.this, ApiUrls.SYNC_OFFLINE, 
					new OfflineSyncParams(body), new OfflineSyncResponseHandler(MainHomeActivity.this,BaseResponse.class));
			}
		}
	}
	
	/**
	 * 根据页面名称切换显示TabItem的选中状态
	 * @param tab
	 */
	private void selectTab(String tab){
		// Child i of tabLayout is matched to tabTitles[i], so the bar must not have more children
		// than titles. A name that matches no title deselects every tab.
		int cnt = tabLayout.getChildCount();
		for (int i = 0; i < cnt; i++) {
			tabLayout.getChildAt(i).setSelected(tabTitles[i].equals(tab));
		}
	}
	
	/**
	 * 更新未读消息数并刷新消息图标
	 * @param unReadMsgCount
	 */
	private void applyUnreadCounts(ArrayList<Integer>unReadMsgCount){
		// Index 0 holds the friend count and index 1 the relevant count, so the list needs at
		// least two entries. -1 means keep the stored count.
		if(unReadMsgCount!=null){
			int friendTime=unReadMsgCount.get(0);
			if(-1!=friendTime)
				UserSession.getInstance().setFriendUnreadCount(friendTime);
			int relevantTime=unReadMsgCount.get(1);
			if(-1!=relevantTime)
				UserSession.getInstance().setRelevantUnreadCount(relevantTime);
			updateRedDot();
			if(callback!=null)
				callback.onUnreadCountUpdated(0);
		}
	}
	
	/**
	 * 获得当前的习惯列表
	 */
	final void loadParticipation(boolean showProgress){
		// Only one list request runs at a time. A call made while one is in flight is dropped, not
		// queued.
		if(participationRequest==null){
			if(showProgress)
				showProgress(R.string.efforts_to, false);

			participationRequest=HabitMapper.getInstance().getHttpClient().post(MainHomeActivity.this, ApiUrls.HABIT_PARTICIPATION,
				new HabitParticipationParams(),new ParticipationResponseHandler(MainHomeActivity.this,IHabiParticipationRes.class));
		}
	}
	
	/**
	 * Wipes the session, then queues msgLogout. The logout message is handled after the current
	 * call stack returns, not inline.
	 */
	private void clearAccount(){
		UserSession.getInstance().clear(getApplicationContext());
		handler.sendEmptyMessage(msgLogout);
	}
	
	private final int msgTabChanged=1;
	private final int msgLogout=2;

	/**
	 * Created in a field initializer, so messages and posted runnables run on the thread that
	 * constructs the activity.
	 */
	Handler handler=new Handler(new HomeMessageCallback(this));

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			String title=null;
			switch (view.getId()) {
				case R.id.view_1:
					title = tabTitles[tabSignIn];
					break;
				case R.id.relativeLayout1:
					title = tabTitles[tabDiscover];
					break;
				case R.id.view_3:
					title = tabTitles[tabMine];
					break;
				case R.id.view_4:
					title = tabTitles[tabMore];
					break;
			}
			if(title==null){
				return;
			}
			currentTab=title;
			selectTab(title);
			tabHost.setCurrentTab(title);
		}
	};
	
	/**
	 * The first press arms exit and shows a toast, and the flag clears after 2 s. A second press
	 * within those 2 s exits the app.
	 */
	private void handleBackPress(){
		if(!exitPending){
			exitPending=true;
			ToastUtils.show(this, R.string.reclick_to_exit);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					exitPending=false;
				}
			}, 2*1000);
		}else{
			AccountManager.getInstance().exitApp(this);
		}
		
	}
	
	private void updateRedDot(){
		if(iconView!=null){
			int iconVisible=View.GONE;
			if(UserSession.getInstance().getFriendUnreadCount()>0||UserSession.getInstance().getRelevantUnreadCount()>0){
				iconVisible=View.VISIBLE;
			}
			iconView.setVisibility(iconVisible);
		}
	}
	
	/**
	 * Allows the update check over mobile data as well as Wi-Fi.
	 */
	private void checkAppUpdate(){
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
	}
	/**
	 * Prompts at most once per local calendar day, compared as an eight-digit yyyyMMdd string. The
	 * date is stored before the dialog shows, so dismissing it still counts for the day.
	 */
	final void showOfflinePrompt() {
		String dateString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
		String dateCache = PatternLockStore.getInstance().getString(this, "offline_prompt");
		if(TextUtils.isEmpty(dateCache) || !dateString.equals(dateCache)){
			PatternLockStore.getInstance().putString(this, "offline_prompt", dateString);
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.propmt).setMessage(R.string.currently_offline)
					.setIcon(null).setPositiveButton(R.string.confirm, new OfflinePromptListener(this)).create();
			dialog.show();
		}
	}

	/**
	 * True only when connected and offline checks are waiting. refreshData uses it to choose a
	 * sync over a list reload.
	 */
	private boolean isOnline(){
		return ApiUrls.connectionState==NetworkState.CONNECTED && HabitMapper.getInstance().hasOfflineData(this);
	}

	/**
	 * Returns true when a stored timestamp was read for a category whose unread count is 0. -1
	 * means no timestamp. Timestamps are stored per user as userId + "_TimeFriendTime" /
	 * "_TimeRelevant". With no user id it returns false and posts nothing.
	 */
	final boolean checkNotifications(){
		boolean result = false;
		if(this.checkNotifyRequest == null){
			String userId = UserSession.getInstance().getUserId();
			if(TextUtils.isEmpty(userId)){
				if(checkNotifyRequest!=null) {
					checkNotifyRequest.cancel(true);
					checkNotifyRequest = null;
				}
				return result;
			}
			long timeFriendTime = -1;
			if(UserSession.getInstance().getFriendUnreadCount()==0){
				timeFriendTime = PatternLockStore.getInstance().getLong(this, userId+"_TimeFriendTime");
				if(-1!=timeFriendTime)
					result=true;
			}

			long timeGroupTime = -1;
			if(UserSession.getInstance().getRelevantUnreadCount()==0){
				timeGroupTime = PatternLockStore.getInstance().getLong(this, userId+"_TimeRelevant");
				if(-1!=timeGroupTime)
					result=true;
			}
			
			long timeMyTime = -1;
			if(timeMyTime!=-1){
				result=true;
			}
			// Posts only if at least one timestamp is known.
			if(timeFriendTime!=-1 || timeMyTime!=-1 || timeGroupTime !=-1){
				this.checkNotifyRequest = HabitMapper.getInstance().getHttpClient().post(this, ApiUrls.CHECK_NOTIFY, new CheckNotifyParams(timeFriendTime, timeMyTime, timeGroupTime), new CheckNotifyResponseHandler(this, ICheckNotityRes.class));
			}
		}
		return result;
	}

	/**
	 * On reconnect with a logged-in user, pending offline data is synced first. Otherwise the list
	 * reloads without progress, unless needsRefresh is set.
	 */
	@Override
	public void onConnectionChanged(NetworkState state) {
		//网络恢复连接时，同步离线数据或刷新习惯列表
		if(state==NetworkState.CONNECTED){
			if(UserSession.getInstance().isLoggedIn()){
				if(!UserSession.getInstance().isUserInfoLoaded())
					UserInfoLoader.getInstance().load(this);
				if(HabitMapper.getInstance().hasOfflineData(this)){
					syncOfflineData(HabitMapper.getInstance().getOfflineChecks());
				}else if(!this.needsRefresh){
					loadParticipation(false);
				}
				
			}
		}
		
	}
	
	@Override
	public void onUserLoggedIn() {
		if(callback!=null)
			callback.onLoggedIn();
		resetBadges();
		// Removing the task before re-posting leaves exactly one refresh pending, 3 s out.
		if(handler!=null && this.refreshTask!=null){
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, 3000);
		}
		if(UserSession.getInstance().isLoggedIn()){
			String userId = UserSession.getInstance().getUserId();
			// '-' and '&' are stripped from the push alias. For example, "ab-c&d" becomes "abcd".
			userId = userId.replaceAll("[-&]", "");
            JPushInterface.setAliasAndTags(getApplicationContext(), userId, null, this.aliasCallback);
		}
	}
	
	private final int stateIdle=0;
	private final int stateActive=1;
	final TagAliasCallback aliasCallback = new JPushAliasCallback(this);

	public void setCallback(HomeCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Clears badges, the refresh flag and any pending refresh, then resets the push alias.
	 */
	@Override
	public void onUserLoggedOut() {
		resetBadges();
		needsRefresh=false;
		if(callback!=null)
			callback.onLoggedOut();
		try{
		if(handler!=null && this.refreshTask!=null)
			handler.removeCallbacks(this.refreshTask);
		}catch(Exception e){}
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, this.aliasCallback);
	}

	/**
	 * 刷新数据：有离线数据时先同步，否则获取习惯列表
	 */
	public void refreshData(boolean canEdit){
		// canEdit only controls the progress dialog on the reload path. A sync always shows
		// progress when it posts.
		if(isOnline())
			syncOfflineData(HabitMapper.getInstance().getOfflineChecks());
		else loadParticipation(canEdit);
	}

	public void reload(){
		refreshData(false);
	}

	/**
	 * True while an offline sync or list request handle is held.
	 */
	public boolean hasPendingRequests(){
		return offlineSyncRequest!=null || participationRequest!=null;
	}

	public boolean isConnectedAndActive(){
		return needsRefresh && NetworkState.CONNECTED==ApiUrls.connectionState;
	}

	public Handler getHandler(){
		return this.handler;
	}

	Runnable refreshTask=new RefreshRunnable(this);

	/**
	 * Zeroes both unread counts and hides the dot directly, without going through updateRedDot.
	 */
	public void resetBadges(){
		UserSession.getInstance().clearFriendUnreadCount();
		UserSession.getInstance().clearRelevantUnreadCount();
		if(iconView != null){
			iconView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onBackPressed() {
		this.callback=null;
		if(handler!=null || this.refreshTask!=null){
			handler.removeCallbacks(refreshTask);
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_content);
		initViews(savedInstanceState);

		// Runs after initViews, so the tabs exist when the queued logout message is handled. The
		// session is cleared on every creation.
		clearAccount();

		checkAppUpdate();
		AppConstants.mainStarted = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(tabHost!=null){
			tabHost.release();
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return false;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		 JPushInterface.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState!=null)
			currentTab=savedInstanceState.getString("CURRENT_TAB");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes only when flagged, connected and at least one habit exists.
		if(this.needsRefresh && ApiUrls.connectionState== NetworkState.CONNECTED){
			if(HabitMapper.getInstance().getHabitCount()!=0)
				refreshData(true);
		}
			
		// The flag is cleared before notifying, so the callback fires once per change.
		if(HabitMapper.getInstance().isDataChanged()){
			HabitMapper.getInstance().clearDataChanged();
			if(callback!=null)
				callback.onDataChanged();
		}
		
		updateRedDot();

		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(tabHost!=null){
			outState.putString("CURRENT_TAB", tabHost.getCurrentTab());
		}
	}

	@Override
	protected IntentFilter buildFilter(IntentFilter filter) {
		filter.addAction("global_data_update");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		return filter;
	}

}
