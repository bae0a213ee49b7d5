/*
 * Shows the user's habits against a seven-day window whose last slot, index 6, is today, in a
 * drag-sortable list headed by a day navigator. Setup depends on call order: the constructor
 * builds the listeners, onCreateView binds the views, and onActivityCreated builds both adapters,
 * the drag controller and the header before loading data. The host activity then drives reloads
 * through onRefreshed, onSynced and onDataChanged. The habits list and the editMode, animate and
 * todayIndex fields are shared with the package's listener and callback classes. Checks and quits
 * go to the server or are recorded in OffLineCheckManager, and offline records are followed by a
 * "global_save_data" broadcast.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torbedex.lift.AppState;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.view.adapter.ParticipationContentAdapter;
import com.torbedex.lift.view.adapter.ParticipationEditAdapter;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.OffLineCheckManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.DateObj;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.OffLineCheck;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.MainActivityCallback;
import com.torbedex.lift.view.widget.CsDragSortListView;
import com.torbedex.lift.view.widget.CsPDay;
import com.torbedex.lift.view.widget.DayNavigator;
import com.torbedex.lift.view.widget.MenuPopupWindow;
import com.torbedex.lift.view.widget.dslv.DragController;
import com.torbedex.lift.view.widget.dslv.DragListener;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.net.request.HabitCheckRequest;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.request.SortListRequest;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

public class ParticipationFragment extends BaseFragment implements MainActivityCallback
{
	// values
	ArrayList<HabitMyself> habits;
	/**
	 * Filled by loadDates with seven entries, index 0 six days ago through index 6 today.
	 */
	ArrayList<DateObj> dates = new ArrayList<DateObj>(7);
	/**
	 * Chooses between editAdapter and adapter in refreshAdapter, and switches the top bar labels
	 * in refreshEditMode.
	 */
	boolean editMode = false;
	/**
	 * When true, the non-edit adapter is shown through a SwingRightInAnimationAdapter wrapper.
	 */
	boolean animate = true;
	/**
	 * Both dividers are created lazily by refreshEditMode and reused afterwards.
	 */
	private Drawable editDivider;
	private Drawable normalDivider;
	/**
	 * Reads todayIndex on every comparison. Used by loadHabits, onActivityResult, the click
	 * listener and HabitAddCallback, so all of them produce the same order.
	 */
	final Comparator<HabitMyself> sortComparator = new HabitSortComparator(this);
	
	// views
	TextView titleView;
	private Button  rightButton;
	private Button leftButton;
	private TextView remindView;
	DayNavigator dayNavigator;
	CsDragSortListView listView;
	/**
	 * Written by ParticipationFloatManager.onDragPosition during a drag.
	 */
	int dragPosition;
	
	// handlers
	ParticipationContentAdapter adapter;
	ParticipationEditAdapter editAdapter;
	FragmentMainActivity activity;
	/**
	 * Built on the first showHabitMenu call and reused after that; the click listener dismisses
	 * it.
	 */
	MenuPopupWindow menuDialog;
	private DragListener dragListener;
	View.OnClickListener clickListener;

	/**
	 * Last slot of the seven-day window; dayMillis(6) is the server's current time, unshifted.
	 */
	int todayIndex = 6;
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/* Constructor */
	public ParticipationFragment()
	{
		// Built in the constructor so that the listeners exist before onCreateView attaches
		// clickListener to the top bar buttons.
		clickListener = new ParticipationClickListener(this);
		dragListener = new ParticipateDragListener(this);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/* Return the day of the past week */
	private static long dayMillis(int i)
	{
		// Starts from server time and keeps its time of day. Index i moves i - 6 days, so i = 4
		// gives two days ago and i = 0 gives six days ago.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(UserSession.getInstance().getServerNowMillis());
		if ( i != 6 )
		{
			cal.add( Calendar.DATE , i - 6);
		}
		return cal.getTimeInMillis();
	}

	/**
	 * Package-visible access to dayMillis for the helper classes.
	 */
	static long getDayMillis(int index)
	{
		return dayMillis(index);
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Check the habit on the server for the day at the given index */
	void checkHabit(int dayIndex, HabitMyself habit, int action)
	{
		// Computed once and given to both the callback and the request, so both see the same
		// timestamp.
		long time = dayMillis(dayIndex);
		HabitCheckRequest request = new HabitCheckRequest( activity, new HabitCheckCallback(this, habit, time, action, dayIndex) );
		request.setDetails( habit.Id, time, action );
		request.execute();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Send the habit's status 4 to the server */
	void quitHabit(HabitMyself habit)
	{
		// The reply goes to HabitAddCallback, which deletes the habit's alarms on success and
		// otherwise adds the habit to the list.
		new HabitAddedRequest( activity, new HabitAddCallback(this, habit), habit.Id, 4 ).execute();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Store a check of the habit while offline */
	void saveOfflineCheck(int dayIndex, HabitMyself habit, int action)
	{
		OffLineCheck check = new OffLineCheck( habit.Id );
		// Maps action 1 to Action 2 and action 4 to Action 3. Any other action leaves Action as
		// OffLineCheck sets it.
		if ( action == 1 )
		{
			check.Action = 2;
		}
		else if ( action == 4 )
		{
			check.Action = 3;
		}
		check.OperateTime = dayMillis(dayIndex);
		AppState.initialized = true;
		OffLineCheckManager.getInstance().recordCheck( check, activity );
		activity.sendBroadcast( new Intent("global_save_data") );
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Store the removal of the habit while offline */
	void saveOfflineQuit(HabitMyself habit)
	{
		OffLineCheck check = new OffLineCheck( habit.Id );
		// Stamped with today's time. Alarms are deleted right away, as in HabitAddCallback's
		// success path.
		check.Action = 1;
		check.OperateTime = dayMillis(todayIndex);
		OffLineCheckManager.getInstance().recordCheck( check, activity );
		AppState.initialized = true;
		AlarmStore.getInstance().deleteAlarmsForHabit( activity.getApplicationContext(), habit.Id );
		activity.sendBroadcast( new Intent("global_save_data") );
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Whether every habit is checked on the day at the given index */
	boolean isAllChecked(int dayIndex)
	{
		// A null list gives false, but an empty list gives true because the loop never runs.
		if ( habits != null )
		{
			int size = habits.size();
			for ( int i = 0; i < size; i++ )
			{
				if ( !habits.get(i).isCheck(dayIndex) )
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Show the popup menu for the habit at the given position */
	void showHabitMenu(int position)
	{
		// Out-of-range positions open no menu.
		if ( habits != null && habits.size() > position )
		{
			HabitMyself habit = habits.get( position );
			if ( menuDialog == null )
			{
				// The popup is built with the first habit's name, so the title is reset below on
				// every call.
				menuDialog = PopupUtils.createMenuPopup( activity, clickListener, habit.Name,
						activity.getResources().getStringArray(R.array.parti_check_menu) );
			}
			if ( menuDialog != null )
			{
				View title = menuDialog.contentView.findViewById( R.id.tvTitle );
				if ( title != null )
				{
					((TextView)title).setText( habit.Name );
				}
				// every menu item remembers the habit position
				Integer tag = position;
				// ParticipationClickListener reads this tag back to find which habit a menu item
				// refers to.
				View items = menuDialog.contentView.findViewById( R.id.linearLayout1 );
				if ( items != null )
				{
					LinearLayout layout = (LinearLayout)items;
					int count = layout.getChildCount();
					for ( int i = 0; i < count; i++ )
					{
						layout.getChildAt(i).setTag( R.id.tvDynamicTag, tag );
					}
				}
				menuDialog.showAtLocation( listView, Gravity.BOTTOM, 0, 0 );
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Upload the sort order of the habits */
	void uploadSortOrder()
	{
		// A null or empty list sends no request.
		if ( habits != null && habits.size() != 0 )
		{
			new SortListRequest( activity, new HabitSaveCallback(this), habits ).execute();
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Refresh edit mode */
	final void refreshEditMode()
	{
		if ( editMode )
		{
			leftButton.setText( getString(R.string.finish) );
			rightButton.setVisibility( View.INVISIBLE );
			// Edit mode hides the create button, makes the dragged row translucent, and uses a
			// thin 1-pixel divider.
			listView.setFloatAlphaDef(0.33f);
			if ( editDivider == null ) editDivider = new ColorDrawable( activity.getResources().getColor(R.color.list_split_line));
			listView.setDivider( editDivider );
			listView.setDividerHeight(1);
		}
		else
		{
			// Normal mode replaces the height of 12 set in onCreateView with 8.
			listView.setFloatAlphaDef(255);
			leftButton.setText( getString(R.string.edit) );
			rightButton.setVisibility(View.VISIBLE);
			if ( normalDivider == null ) normalDivider = new ColorDrawable( activity.getResources().getColor(R.color.parti_item_bg));
			listView.setDivider( normalDivider );
			listView.setDividerHeight( 8 );
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/* Load and sort all habits */
	private void loadHabits()
	{
		// Replaces the reference with the manager's list, which may be null; only a non-null list
		// is sorted.
		habits = HabitManager.getInstance().getHabitList( activity.getApplicationContext() );
		if ( habits != null ) Collections.sort( habits, sortComparator );
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/* Refresh the list */
	final void refreshAdapter()
	{
		// Does nothing while the matching adapter is still null, that is, before onActivityCreated
		// has run.
		if ( editMode )
		{
			if ( editAdapter != null )
			{
				editAdapter.habits = habits;
				// In edit mode no day is selected; in normal mode today's column is selected.
				editAdapter.selectedPosition = -1;
				listView.setAdapter( editAdapter );
			}
		}
		else
		{
			if ( adapter != null )
			{
				
				adapter.habits = habits;
				adapter.selectedPosition = todayIndex;
				if( animate ){
					// If the list already has an animation wrapper, the data change is only
					// notified, and no new wrapper is built.
					ListAdapter listAdapter=listView.getInputAdapter();
					if(listAdapter!=null&&listAdapter instanceof AnimationAdapter){
						adapter.notifyDataSetChanged();
					}
					else{
						AnimationAdapter animAdapter = new SwingRightInAnimationAdapter( adapter );
						animAdapter.setAbsListView( listView );
						listView.setAdapter( animAdapter );
					}
				}else{
					listView.setAdapter( adapter );
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Load the date of a week */
	private void loadDates()
	{
		dates.clear();

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(UserSession.getInstance().getNowMillis());
		// Goes back seven days and advances one day before each entry, so the last entry is today.
		// MONTH is zero-based, hence the + 1.
		cal.add(Calendar.DATE, -7);
		for( int i = 0; i < 7; i++ )
		{
			cal.add( Calendar.DATE , 1 );
			DateObj date = new DateObj( i , cal.get(Calendar.YEAR) , 1 + cal.get(Calendar.MONTH) , cal.get(Calendar.DAY_OF_MONTH) ,  cal.get( Calendar.DAY_OF_WEEK ) );
			dates.add( date );
		}
		if ( dayNavigator != null)
		{
			CsPDay pDay = dayNavigator.dayView;
			pDay.dates = dates;
			// Today's slot is selected only when all seven dates are present.
			if ( dates != null && dates.size() > todayIndex )
			{
				pDay.setSelectedIndex( todayIndex );
			}
			dayNavigator.updateArrows();
		}
		// Callers of loadDates therefore get the list redrawn as well.
		refreshAdapter();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Update the hint shown when there are no habits */
	final void updateRemindView()
	{
		// Logged out shows the "no habits" text. With no habits, the same text shows only when the
		// activity is active and connected; otherwise a refresh prompt shows, and tapping it
		// reloads through the click listener.
		if ( !UserSession.getInstance().isLoggedIn() )
		{
			remindView.setText( R.string.habits_nonexistence );
			remindView.setVisibility( View.VISIBLE );
		}
		else if ( habits == null || habits.size() == 0)
		{
			if ( activity != null && activity.isActive && ApiConstants.connectionState != ConnectionState.DISCONNECTED )
			{
				remindView.setText( R.string.habits_nonexistence );
			}
			else
			{
				remindView.setText( R.string.let_me_refresh2 );
			}
			remindView.setVisibility( View.VISIBLE );
		}
		else
		{
			remindView.setVisibility( View.GONE );
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Create View */
	@Override
	public View onCreateView(LayoutInflater inflater)
	{
		// listView and remindView are only assigned here, so they stay null until onCreateView has
		// run.
		activity = (FragmentMainActivity)hostActivity;
		// The top bar buttons and the hint all share one click listener, which dispatches on view
		// id.
		View view = inflater.inflate( R.layout.fragment_participation  , null);
		
		//top bar
		leftButton = (Button)view.findViewById( R.id.btnTopLeftBtn );
		leftButton.setOnClickListener( clickListener );
		rightButton = (Button)view.findViewById( R.id.btnTopRightBtn );
		rightButton.setOnClickListener( clickListener );
		titleView = (TextView)view.findViewById( R.id.tvTopTitle );
		remindView = (TextView)view.findViewById( R.id.tvRemind );
		remindView.setOnClickListener( clickListener );
		
		//content
		listView = (CsDragSortListView)view.findViewById( R.id.listview );
		listView.setDivider( new ColorDrawable( getResources().getColor(R.color.parti_item_bg)) );
		listView.setDividerHeight(12);
		listView.setOnScrollListener( new WeekHeaderScrollListener(this) );
		listView.setOnItemClickListener( new HabitItemClickListener(this) );
        listView.setCheckView(!editMode);

		// Applies the divider, float alpha and button state for the current editMode, which is
		// false on first creation.
		refreshEditMode();
		
		return view;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* onRefreshed */
	@Override
	public final void onRefreshed()
	{
		loadHabits();
		loadDates();
		updateRemindView();
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	/* onActivityResult */
	@Override
	public final void onActivityResult(final int requestCode,final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 999 is handled, and request 5, the alert screen, is skipped. A
		// request-3 result with no data re-sorts the habits and notifies the wrapping adapter.
		if( resultCode == 999 && requestCode!=5)
		{
			if( requestCode == 3 && data == null )
			{
				Collections.sort( habits, sortComparator );
				BaseAdapter wrapperBaseAdapter=listView.getAdapterWrapper();
				if(wrapperBaseAdapter!=null){
					wrapperBaseAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* onSynced */
	@Override
	public final void onSynced()
	{
		loadHabits();
		refreshAdapter();
		updateRemindView();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* onActivityCreated */
	@Override
	public final void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		activity = (FragmentMainActivity)hostActivity;
		// Gives the activity a reference to this fragment as its page controller.
		activity.pageController = this;

		//handler
		adapter = new ParticipationContentAdapter( activity );
		adapter.selectedPosition = todayIndex;
		editAdapter = new ParticipationEditAdapter( activity );
		editAdapter.listener = new HabitDeleteListener(this);
		
		//listview
		DragController contentController = new ParticipationFloatManager(this,listView);
		// The drag setup uses listView, so onCreateView must run before onActivityCreated.
		contentController.dragHandleId = R.id.drag_handle;
		// One controller is both the float view manager and the touch listener, so drag handle
		// touches and remove clicks reach it.
		contentController.clickRemoveId = R.id.click_remove;
		contentController.removeEnabled = true;
		listView.setFloatViewManager(contentController);
		listView.setOnTouchListener(contentController);
		listView.setDragEnabled(true);
		listView.setDragSortListener(dragListener);

		
		//day navigator
		if ( dayNavigator == null ) dayNavigator = new DayNavigator(activity);
		dayNavigator.dayView.setICallbackPos(new DateChangeListener(this));
		try
		{
			// Removes the navigator's view before adding it, so the header is not added twice;
			// header exceptions are ignored.
			if( listView.getHeaderViewsCount()>0){
				listView.removeHeaderView( dayNavigator.view );
			}
			listView.addHeaderView(dayNavigator.view,null,false);
		}
		catch(Exception e){}

		//initialized the data
		boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
		if( isLoggedIn )
		{
			loadHabits();
			loadDates();
			updateRemindView();

			//Show the participation guide once
			if ( !PrefsHelper.getInstance().getBoolean( activity,"indicate_participation") && habits !=null &&  habits.size()>0 )
			{
				// The flag is saved before the guide is posted, so the guide opens at most once,
				// 500 ms later.
				PrefsHelper.getInstance().putBoolean( activity ,"indicate_participation", true );
				activity.handler.postDelayed(new OpenParticipationRunnable(this), 500);
			}
			//If the synchronization is incomplete
			if ( !activity.isSyncing() && ((!activity.isActive || habits == null) && isLoggedIn) )
			{
				activity.refreshData( false );
			}
			
		}
		else
		{
			// Logged out, the week is still loaded for the navigator, and the hint is forced on.
			loadDates();
			remindView.setVisibility( View.VISIBLE );
			remindView.setText( R.string.habits_nonexistence );
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	/* Data change the refresh data */
	@Override
	public final void onDataChanged()
	{
		// The next refreshAdapter call will use the swing-in wrapper again.
		animate = true;
		if ( activity != null)
		{
			// Without an active activity or loaded habits, a forced reload is requested; otherwise
			// data is reloaded locally.
			if( !activity.isActive || habits == null )
			{
				activity.refreshData(true);
			}
			else 
			{
                loadHabits();
                loadDates();
                updateRemindView();
			}
		}
	}

	@Override
	public final void onHabitsUpdated() {
		
	}
	
	@Override
	public final void onFinished(){	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// Resets state so a recreated view starts unanimated and out of edit mode.
		animate = false;
		editMode = false;
		// The header is removed only when the list has an adapter and a navigator exists.
		if ( listView != null && listView.getAdapter() != null && dayNavigator != null ) listView.removeHeaderView( dayNavigator.view );
		dayNavigator = null;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Empties both lists instead of dropping the references.
		if ( dates != null ) dates.clear();
		if ( habits != null ) habits.clear();
	}
}
