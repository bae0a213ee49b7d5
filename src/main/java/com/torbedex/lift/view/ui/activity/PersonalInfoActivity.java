/*
 * Shows a user's profile screen: onCreate takes a FriendUserBasicInfo from ExtrasUtils, finishes
 * if none is found, and otherwise builds the title bar and a sectioned RecyclerView with sticky
 * headers. Data comes from separate POST requests through HabitMapper's HTTP client, and each
 * request's handle field acts as an in-flight guard. Section 0 of the adapter shows habit records
 * and section 1 shows other info, and loadSectionIfNeeded picks the request from the adapter's
 * current section. The lists, flags and handles are shared with the response handlers and
 * listeners that are built with this activity.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.http.ApiUrls;
import com.torbedex.lift.http.params.HabitOtherParams;
import com.torbedex.lift.http.params.HabitRecordParams;
import com.torbedex.lift.http.params.SquareSingleParams;
import com.torbedex.lift.http.params.UserActionParams;
import com.torbedex.lift.http.params.UserDetailParams;
import com.torbedex.lift.http.response.BaseResponse;
import com.torbedex.lift.http.response.IHabitOtherRes;
import com.torbedex.lift.http.response.IHabitRecordRes;
import com.torbedex.lift.http.response.ISquareSingleRes;
import com.torbedex.lift.http.response.IUserDetailRes;
import com.torbedex.lift.utils.ExtrasUtils;
import com.torbedex.lift.view.model.HabitMapper;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitRecord;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.loopj.android.http.RequestHandle;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoActivity extends BaseActivity{

	/**
	 * A non-null handle makes the matching load method do nothing, so a request of that kind can
	 * only start again once its handle is null.
	 */
	RequestHandle habitRecordRequest, habitOtherRequest, userDetailRequest, actionRequest, squareRequest;

	FriendUserBasicInfo friendInfo;

	/**
	 * Once true, onResume and loadUserDetail stop asking for the user detail.
	 */
	boolean userDetailLoaded;
	ArrayList<HabitMyself> habits =new ArrayList<>();
	ArrayList<HabitRecord>records=new ArrayList<>();

	HashMap<String, SquareInfo> squares=new HashMap<>();
	/**
	 * Index 0 is the records section and index 1 is the other-info section, matching
	 * adapter.getCurrentSection().
	 */
	boolean[] sectionLoaded=new boolean[2];

	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	com.torbedex.lift.view.adapter.PersonalInfoAdapter adapter;
	/**
	 * Linear scan that returns the first habit whose Id equals id, or null; id must be non-null
	 * because equals is called on it.
	 */
	private HabitMyself findHabit(String id){
		int cnt=habits.size();
		for (int i = 0; i < cnt; i++) {
			HabitMyself habit=habits.get(i);
			if(id.equals(habit.Id))
				return habit;
		}
		return null;
	}

	/**
	 * Only one action request can be pending, and the progress dialog is shown only when a request
	 * actually starts; the action code also goes to the handler.
	 */
	private void sendAction(final int action){
		if(actionRequest==null){
			showProgress(R.string.please_wait);
			actionRequest = HabitMapper.getInstance().getHttpClient().post(this, ApiUrls.USER_ACTION,
                    new UserActionParams(friendInfo.UserId, action), new UserActionResponseHandler(this, BaseResponse.class, action));
		}
	}

	/**
	 * Returns false for a null or empty id or an unknown habit; CheckUser is added only when the
	 * profile is not the logged-in user's, so RecordLiftActivity gets the owner's id.
	 */
	final boolean openRecord(String habitId){
		if(!TextUtils.isEmpty(habitId)){
			HabitMyself habit=findHabit(habitId);
			if(habit!=null){
				Bundle param = new Bundle();
				if(!UserSession.getInstance().isCurrentUser(friendInfo.UserId)){
					param.putString("CheckUser", friendInfo.UserId);
				}
				param.putSerializable("HabitMyself", habit);
				openActivity(RecordLiftActivity.class, param);
				return true;
			}
		}
		return false;
	}

	/**
	 * The same params value goes into the request and its handler; the first load passes null.
	 */
	final void loadRecords(final String params){
		if(habitRecordRequest==null){
			habitRecordRequest = HabitMapper.getInstance().getHttpClient().post(PersonalInfoActivity.this,
                    ApiUrls.HABIT_RECORDS, new HabitRecordParams(friendInfo.UserId, params), new HabitRecordResponseHandler(PersonalInfoActivity.this, IHabitRecordRes.class, params));
		}
	}

	final void loadSquare(String squareId){
		if(this.squareRequest==null){
			showProgress(R.string.please_wait, false);
			squareRequest = HabitMapper.getInstance().getHttpClient().post(PersonalInfoActivity.this,
                    ApiUrls.SQUARE_SINGLE, new SquareSingleParams(squareId), new SquareSingleResponseHandler(PersonalInfoActivity.this, ISquareSingleRes.class, squareId));
		}
	}

	/**
	 * Section 1 loads whenever it is not marked loaded; section 0 also needs records to still be
	 * empty.
	 */
	final void loadSectionIfNeeded(){
		if(adapter!=null){
			if(adapter.getCurrentSection()==1 && !this.sectionLoaded[1]){
				loadOtherInfo(null);
			}else if(adapter.getCurrentSection()==0 && !this.sectionLoaded[0] && this.records.size() == 0){
				loadRecords(null);
			}
		}
	}

	/**
	 * Created at construction, before onCreate, so it is ready when initList hands it to the
	 * adapter.
	 */
	private com.torbedex.lift.view.adapter.PersonalInfoListener adapterListener=new PersonalActionListener(this);

	private void loadUserDetail(){
		if(!this.userDetailLoaded && this.userDetailRequest==null){
			this.userDetailRequest = HabitMapper.getInstance().getHttpClient().post(PersonalInfoActivity.this, ApiUrls.USER_DETAIL,
                    new UserDetailParams(friendInfo.UserId), new UserDetailResponseHandler(PersonalInfoActivity.this, IUserDetailRes.class));
		}
	}
	
	public void loadOtherInfo(String params){
		if(habitOtherRequest==null  && this.friendInfo!=null){
			showProgress(R.string.please_wait);
			habitOtherRequest = HabitMapper.getInstance().getHttpClient().post(PersonalInfoActivity.this, ApiUrls.HABIT_OTHER,
                    new HabitOtherParams(friendInfo.UserId), new HabitOtherResponseHandler(PersonalInfoActivity.this, IHabitOtherRes.class, params));
		}
	}
	
	@Override
	protected void initViews() {
		// Needs friendInfo to be non-null, which onCreate checks before calling this.
		TextView nameView = (TextView) findViewById(R.id.tvTopTitle);
		nameView.setText(friendInfo.NickName);
		nameView.setTextColor(getResources().getColor(R.color.sixColor));
		
		View nameParent = (View) nameView.getParent();
		nameParent.setBackgroundResource(R.drawable.shape_gradient_top);
		
		ImageView returnView = (ImageView) findViewById(R.id.ivTopLeftImg);
		returnView.setImageResource(R.drawable.back_white);
		returnView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		});
		ImageView rightView = (ImageView) findViewById(R.id.ivTopRightImg);
		rightView.setImageResource(R.drawable.pk_icon);

		// 4 is the value of View.INVISIBLE, so on the user's own profile the PK icon is hidden but
		// keeps its space; for anyone else it is visible.
		int displaySpace = 4;
		if (!UserSession.getInstance().getUserId().equals(friendInfo.UserId)) {
			displaySpace = View.VISIBLE;
		}
		rightView.setVisibility(displaySpace);
		
		rightView.setOnClickListener(new PkClickListener(this));
		
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
	}

	/**
	 * Must run after initViews, because recyclerView is assigned there.
	 */
	public void initList(){
		adapter = new com.torbedex.lift.view.adapter.PersonalInfoAdapter(this,adapterListener);
		adapter.setHeaderEnabled(true);
		adapter.setUserInfo(this.friendInfo);
		
		recyclerView.setAdapter(adapter);
		layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
		// Starts the first load for whichever section the new adapter reports.
		loadSectionIfNeeded();
	}
	
	/**
	 * In section 0 the loading row shows only while that section is not loaded and the adapter
	 * already has data; section 1 never shows it.
	 */
	protected void updateSectionState(){
		if(adapter!=null){
			if(adapter.getCurrentSection()==0){
				if(!sectionLoaded[0] && (adapter.getDataCount()!=0))
					adapter.setLoading(true);//显示加载中
				else adapter.setLoading(false);
			}else if(adapter.getCurrentSection()==1){
				adapter.setLoading(false);
			}	
		}
	}
	
	@Override
	public void onBackPressed() {
		if(habits!=null)
			habits.clear();
		if(records!=null)
			records.clear();
		// Result code 999 is set before super finishes, so the caller gets it on every back press.
		setResult(999);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);

		// Anything that is not a FriendUserBasicInfo counts as missing, because instanceof is
		// false for null and for other types.
		Object userObject = ExtrasUtils.getExtra(9);
		if(userObject!=null && (userObject instanceof FriendUserBasicInfo)){
			this.friendInfo=(FriendUserBasicInfo)userObject;
		}
		if(this.friendInfo==null){
			finish();
		}else{
			initViews();
			initList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume: the adapter is refreshed, and the user detail is tried again until
		// it has loaded.
		if(this.adapter!=null)
			adapter.refresh();
		if(!this.userDetailLoaded)
			loadUserDetail();
	}

}
