/*
 * Searches habits by keyword and lets the user create, join or leave a habit from the results
 * list. Typing, editor actions, pull, item and load-more events are handled by small listener
 * classes that hold this activity. The activity also keeps a Handler with SearchHandlerCallback
 * and a searchRunnable, and any pending post of that runnable is removed in onDestroy. Each kind
 * of request (search, add, create) is tracked in its own field, with at most one of each started
 * at a time. Results go into habits, which HabitAdapter2 shows in the PTRefreshListView. Login and
 * logout clear the list and rerun the current keyword.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.request.HabitCreateRequest;
import com.torbedex.lift.net.request.KeySearchRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.adapter.HabitAdapter2;
import com.torbedex.lift.view.model.bean.BackObj;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SearchForActivity extends BaseActivity
{

    EditText searchInput;
    KeySearchRequest searchTask;
    HabitAdapter2 adapter;
    HabitAddedRequest addTask;
    HabitCreateRequest createTask;
    /**
     * Reset to false on login and logout, and passed to the list footer by updateListFooter.
     */
    boolean noMoreData;
    long lastTime;
    Animation shakeAnimation;
    PTRefreshListView listView;
    private View headerView;
    /**
     * Handed to the adapter in initView. Changes made in this class are followed by
     * notifyDataSetChanged.
     */
    ArrayList<HabitObj> habits;
    private View.OnClickListener clickListener;
    private TextWatcher textWatcher;
    Handler handler;
    Runnable searchRunnable;

    public SearchForActivity()
    {
        habits = new ArrayList<>();
        clickListener = new SearchAddClickListener(this);
        textWatcher = new SearchTextWatcher2(this);
        handler = new Handler(new SearchHandlerCallback(this));
        searchRunnable = new SearchDelayedRunnable(this);
    }

    /**
     * Runs only when no add request is in flight and the user is logged in. action is passed to
     * the request and callback as the action code: 1 for status 2, 4 for status 3.
     */
    private void addHabit(HabitObj habit, int action)
    {
        if (addTask != null || !checkLogin())
        {
            return;
        } else
        {
            showDialogRes(R.string.please_wait);
            addTask = new HabitAddedRequest(this, new SearchAddedCallback(this, action, habit), habit.Id, action);
            addTask.execute();
            return;
        }
    }

    // Creates, joins or leaves the habit at the given position depending on its status
    final void onHabitAction(int position)
    {
        // An out-of-range position, or a status other than 1, 2 or 3, does nothing and sends no
        // analytics event.
        if (position >= 0 && position < habits.size())
        {
            HabitObj habit = habits.get(position);
            // Status 1 creates a habit named by the current search text, not by this row.
            if (habit.HabitStatus == 1)
            {
                // If a create is already running or the user is not logged in, no request starts,
                // but the analytics event below is still sent.
                if (createTask == null && checkLogin())
                {
                    String keyword = searchInput.getText().toString();
                    if (keyword != null && keyword.trim().length() != 0)
                    {
                        showDialogRes(R.string.please_wait);
                        createTask = new HabitCreateRequest(this, new SearchCreatedCallback(this, habit), keyword);
                        createTask.execute();
                    } else
                    {
                        ToastUtils.showToast(this, R.string.please_input_context);
                    }
                }
                MobclickAgent.onEvent(this, "Home-Search-ClickOnTheCreate");
            } else
            if (habit.HabitStatus == 2)
            {
                // Status 2 passes action 1 and status 3 passes action 4 to addHabit, which may
                // still drop the call.
                addHabit(habit, 1);
                MobclickAgent.onEvent(this, "Home-Search-ClickOnAdd");
            } else
            if (habit.HabitStatus == 3)
            {
                addHabit(habit, 4);
                MobclickAgent.onEvent(this, "Home-ClickCancelToAdd");
            }
        }
    }

    final void shakeView(View view)
    {
        if (shakeAnimation == null)
        {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        view.startAnimation(shakeAnimation);
    }

    /**
     * Only one search runs at a time; a search from 0 replaces the running one, any other call
     * while searchTask is set is dropped, not queued. showProgress decides whether the wait dialog
     * is shown, and offset goes to both request and callback.
     */
    void searchHabits(String keyword, int offset, boolean showProgress)
    {
        if (searchTask != null)
        {
            // For example, a load-more call with offset 20 while a search is running returns here.
            // A new keyword with offset 0 cancels the old request first.
            if (offset != 0)
            {
                return;
            }
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (showProgress)
        {
            showDialogRes(R.string.please_wait);
        }
        searchTask = new KeySearchRequest(this, new SearchResultCallback(this, offset), keyword, offset);
        searchTask.execute();
    }

    final void initGestureDetector()
    {
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty result list hides the list view.
        listView.setVisibility(habits.size() > 0 ? 0 : 8);
    }

    final void updateListFooter()
    {
        // onRefreshComplete always runs. Only the footer update is skipped while adapter is null.
        listView.onRefreshComplete();
        if (adapter != null)
        {
            // The footer receives the noMoreData flag, the current item count and 15.
            listView.setLoadMoreState(noMoreData, adapter.getCount(), 15);
        }
    }

    @Override
    public final void onAccountLogin()
    {
        // Results tied to the previous account are dropped. A fresh search from offset 0 runs only
        // if the box has text, and it replaces any search in flight.
        noMoreData = false;
        habits.clear();
        adapter.notifyDataSetChanged();
        updateListFooter();
        String keyword = searchInput.getText().toString();
        if (keyword.length() > 0)
        {
            searchHabits(keyword, 0, true);
        }
    }

    @Override
    public final void onAccountExit()
    {
        // Performs the same reset and re-search as onAccountLogin.
        noMoreData = false;
        habits.clear();
        adapter.notifyDataSetChanged();
        updateListFooter();
        String keyword = searchInput.getText().toString();
        if (keyword.length() > 0)
        {
            searchHabits(keyword, 0, true);
        }
    }

    @Override
    protected final void initView()
    {
        headerView = findViewById(R.id.view_1);
        findViewById(R.id.tvCancel).setOnClickListener(new SearchCancelClickListener(this));
        findViewById(R.id.ivDel).setOnClickListener(new SearchClearClickListener(this));
        searchInput = (EditText)findViewById(R.id.etInput);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
        // The adapter receives clickListener, which is the SearchAddClickListener built in the
        // constructor.
        adapter = new HabitAdapter2(this, habits, clickListener);
        listView = (PTRefreshListView)findViewById(R.id.listview);
        listView.setOnPullEventListener(new SearchPullDownListener(this));
        listView.setOnRefreshListener(new SearchPullUpListener(this));
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setOnLastItemVisibleListener(new SearchLoadMoreListener(this));
        listView.setOnClickMoreLis(new SearchButtonClickListener(this));
        listView.setAdapter(adapter);
        // habits is still empty at this point, so the list starts hidden.
        initGestureDetector();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code and result code, with non-null data, are handled. Any other
        // result is ignored.
        if (resultCode == 999 && requestCode == 3 && data != null)
        {
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                BackObj backObj = (BackObj)extras.getParcelable("BackObj");
                int size = habits.size();
                // Only the first habit whose Id equals backObj.Id is updated, after which the
                // method returns. No match leaves the list unchanged.
                for (int k = 0; k < size; k++)
                {
                    HabitObj habit = habits.get(k);
                    if (habit.Id.equals(backObj.Id))
                    {
                        habit.HabitStatus = backObj.HabitStatus;
                        habit.JoinCount = backObj.JoinCount;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        if (searchTask != null)
        {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (addTask != null)
        {
            addTask.cancelIfRunning();
            addTask = null;
        }
        if (createTask != null)
        {
            createTask.cancelIfRunning();
            createTask = null;
        }
        finish();
        ActivityTransitions.exitTransition(this, (byte)0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_for);
        initView();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (habits != null)
        {
            habits.clear();
        }
        if (handler != null && searchRunnable != null)
        {
            // The pending searchRunnable is removed before the handler is dropped, so it cannot
            // run after destruction.
            handler.removeCallbacks(searchRunnable);
        }
        handler = null;
        if (searchTask != null)
        {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (addTask != null)
        {
            addTask.cancelIfRunning();
            addTask = null;
        }
        if (createTask != null)
        {
            createTask.cancelIfRunning();
            createTask = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Closes the screen on a touch more than 36 pixels below the header's bottom edge, but
        // only while the list is hidden and the search box is empty.
        if (listView != null && !listView.isShown() && searchInput.getText().length() == 0 && event.getY() > headerView.getBottom() + 36)
        {
            hideInputMethodManager(searchInput);
            onBackPressed();
        }
        return super.onTouchEvent(event);
    }
}
