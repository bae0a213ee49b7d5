/*
 * Searches habits by keyword and lets the user join one, leave one or create a new one. Typing is
 * handed to a text watcher, a Handler and a search runnable, and searching ends in searchHabits,
 * whose callback fills the shared habits list. selectedHabit drives the card shown above the list.
 * There are three request slots (search, join, create), each holding one request at a time, and
 * the static clear methods free them. Login and logout reset the screen and rerun the current
 * keyword. A result from the detail screen patches join status and count in place.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.request.HabitCreateRequest;
import com.torbedex.lift.net.request.KeySearchRequest;
import com.torbedex.lift.view.adapter.HabitAdapter2;
import com.torbedex.lift.view.model.bean.BackObj;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Search habit by keyword. If not found, add new one.
 *
 */
public class CreateLiftActivity extends BaseActivity {
    //UI
    EditText inputView;
    /**
     * Pull-to-refresh list with a load-more footer, fed by the shared habits list.
     */
    PTRefreshListView listView;
    private View container;
    private TextView nameView, countView, addView;
    private TextView remindView;

    //Data
    HabitAdapter2 adapter;
    /**
     * Habit shown on the top card; null hides the card. Status 1 shows create, 2 shows join, and
     * any other value shows joined.
     */
    HabitObj selectedHabit;

    /**
     * Shared with the adapter. Search results land here, and reset and onDestroy clear it.
     */
    ArrayList<HabitObj> habits = new ArrayList<HabitObj>();

    Animation shakeAnimation;

    /**
     * Passed to the list's load-more state; reset sets it back to false.
     */
    boolean noMoreData;
    KeySearchRequest loadTask;
    HabitAddedRequest joinTask;

    HabitCreateRequest createTask;

    long lastTime;
    private TextWatcher textWatcher = new CreateLiftTextWatcher(this);

    private View.OnClickListener joinClickListener = new CreateLiftTagClickListener(this);

    /**
     * Messages are handled by CreateLiftMessageHandler, and pendingRunnable holds the search task
     * that typing schedules.
     */
    Handler handler = new Handler(new CreateLiftMessageHandler(this));

    Runnable pendingRunnable = new CreateLiftSearchRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lift);

        initView();
    }

    static void joinAt(CreateLiftActivity activity, int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < activity.habits.size()) {
            HabitObj habit = activity.habits.get(position);
            // Status 2 joins with state 1 and status 3 leaves with state 4, each logging its own
            // analytics event. Status 1 and any other value do nothing.
            if (habit.HabitStatus != 1) {
                if (habit.HabitStatus == 2) {
                    activity.joinHabit(habit, 1);
                    MobclickAgent.onEvent(activity, "Home-Create-ClickOnAdd");
                } else if (habit.HabitStatus == 3) {
                    activity.joinHabit(habit, 4);
                    MobclickAgent.onEvent(activity, "Home-Create-ClickCancelToAdd");
                }
            }
        }
    }

    static void search(CreateLiftActivity activity, String keyWord, int loadMode, boolean waiting) {
        activity.searchHabits(keyWord, loadMode, waiting);
    }

    static void shakeInput(CreateLiftActivity activity) {
        if (activity.shakeAnimation == null) {
            activity.shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        }
        // Shakes the input row, loading the animation once and reusing it.
        activity.findViewById(R.id.linearLayout1).startAnimation(activity.shakeAnimation);
    }

    /**
     * Join the selected habit, or create a new one from the input.
     */
    static void createOrJoin(CreateLiftActivity activity) {
        // Needs no create request running, a selected habit and a logged-in user, so a pending
        // create also blocks joining from the card.
        if (activity.createTask == null && activity.selectedHabit != null && activity.checkLogin()) {
            if (activity.selectedHabit.HabitStatus == 2) {
                activity.joinHabit(activity.selectedHabit, 1);
            } else if (activity.selectedHabit.HabitStatus == 3) {
                activity.joinHabit(activity.selectedHabit, 4);
            } else {
                // Any status other than 2 or 3, such as 1, creates a habit named by the input.
                // Blank input sends nothing.
                String name = activity.inputView.getText().toString();
                if (name != null && name.trim().length() != 0) {
                    activity.showDialogRes(R.string.please_wait);
                    activity.createTask = new HabitCreateRequest(activity, new CreateLiftHabitCreatedCallback(activity), name);
                    activity.createTask.execute();
                }
            }
        }
    }

    /**
     * Cancels a pending search and clears the list before notifying the adapter, then refreshes
     * the selected card, the load-more footer and the hint so all three match the empty data.
     */
    final void reset() {
        if (loadTask != null) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        // Clearing the flag lets the footer offer loading again for the next keyword.
        noMoreData = false;
        selectedHabit = null;
        habits.clear();
        adapter.notifyDataSetChanged();

        updateSelectedView();
        updateListState();
        updateEmptyView();
    }

    static void clearLoadTask(CreateLiftActivity activity) {
        activity.loadTask = null;
    }

    static void clearCreateTask(CreateLiftActivity activity) {
        activity.createTask = null;
    }

    static void clearJoinTask(CreateLiftActivity activity) {
        activity.joinTask = null;
    }

    /**
     * When the User login or exit successfully, do the same thing.
     */
    @Override
    public final void onAccountLogin() {
        // Reruns the current keyword from mode 0 with the wait dialog. A blank keyword leaves the
        // list empty.
        reset();
        String key = inputView.getText().toString();
        if (key.trim().length() > 0) {
            searchHabits(key, 0, true);
        }
    }

    @Override
    public final void onAccountExit() {
        // Logout follows the same path as login.
        reset();
        String key = inputView.getText().toString();
        if (key.trim().length() > 0) {
            searchHabits(key, 0, true);
        }
    }

    @Override
    protected final void initView() {
        TextView textView = (TextView) findViewById(R.id.tvTopTitle);
        textView.setText(R.string.create_lift);

        findViewById(R.id.ivTopLeftImg).setOnClickListener(new CreateLiftBackClickListener(this));

        //My own view
        container = findViewById(R.id.relativeLayout1);
        remindView = (TextView) findViewById(R.id.tvRemind);
        nameView = (TextView) findViewById(R.id.tvName);
        countView = (TextView) findViewById(R.id.tvCount);
        addView = (TextView) findViewById(R.id.tvAdd);
        addView.setOnClickListener(new CreateLiftCreateClickListener(this));

        inputView = (EditText) findViewById(R.id.etInput);
        inputView.addTextChangedListener(textWatcher);
        inputView.setOnEditorActionListener(new CreateLiftEditorActionListener(this));

        // The adapter gets joinClickListener for its per-row join buttons.
        adapter = new HabitAdapter2(this, habits, joinClickListener);
        listView = (PTRefreshListView) findViewById(R.id.listview);
        // Pull, refresh, item click, last-item and more-click events each go to their own listener
        // class.
        listView.setOnPullEventListener(new CreateLiftRefreshListener2(this));
        listView.setOnRefreshListener(new CreateLiftLoadMoreListener(this));
        listView.setOnItemClickListener(new CreateLiftItemClickListener(this));
        listView.setOnLastItemVisibleListener(new CreateLiftRefreshListener(this));
        listView.setOnClickMoreLis(new CreateLiftClickListener(this));
        listView.setAdapter(adapter);
    }

    final void updateSelectedView() {
        if (selectedHabit != null) {
            container.setVisibility(View.VISIBLE);
            nameView.setText(selectedHabit.Name);
            // The participation line formats JoinCount into the string resource.
            countView.setText(getString(R.string.format_participation, selectedHabit.JoinCount));

            //Create | Join | Joined
            if (selectedHabit.HabitStatus == 1) {
                addView.setText(getString(R.string.create));
                addView.setTextColor(getResources().getColor(R.color.blue_font_style));

            } else if (selectedHabit.HabitStatus == 2) {
                addView.setText(getString(R.string.plus_add));
                addView.setTextColor(getResources().getColor(R.color.blue_font_style));

            } else {
                addView.setText(getString(R.string.added));
                addView.setTextColor(getResources().getColor(R.color.grey_word));
            }

        } else {
            container.setVisibility(View.GONE);
        }
    }

    final void updateListState() {
        // Ends any refresh animation even when no adapter exists yet.
        listView.onRefreshComplete();
        if (adapter != null) {
            // 15 is passed as the page size, together with the noMoreData flag and the item count.
            listView.setLoadMoreState(noMoreData, adapter.getCount(), 15);
        }
    }

    /**
     * Show the hint only while the list has items.
     */
    final void updateEmptyView() {
        if (remindView != null && habits != null) {
            remindView.setVisibility(habits.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The callback of activity starting for result with onActivityResult, if get data, process it, otherwise do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 999 for request 3 with data is handled.
        if (resultCode == 999 && requestCode == 3 && data != null) {
            Bundle dataBundle = data.getExtras();
            if (dataBundle != null) {
                BackObj backData = (BackObj) dataBundle.getParcelable("BackObj");

                //update join status and count
                if (selectedHabit != null && selectedHabit.Id.equals(backData.Id)) {
                    selectedHabit.HabitStatus = backData.HabitStatus;
                    selectedHabit.JoinCount = backData.JoinCount;
                    updateSelectedView();

                } else {
                    HabitObj habit;
                    int size = habits.size();
                    for (int i = 0; i < size; i++) {
                        habit = habits.get(i);
                        // Only the first list entry with the same id is updated, and the adapter
                        // is notified once.
                        if (habit.Id.equals(backData.Id)) {
                            habit.HabitStatus = backData.HabitStatus;
                            habit.JoinCount = backData.JoinCount;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels and forgets all three request slots before the default back handling.
        if (loadTask != null) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }

        if (joinTask != null) {
            joinTask.cancelIfRunning();
            joinTask = null;
        }

        if (createTask != null) {
            createTask.cancelIfRunning();
            createTask = null;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Empties the shared list after the base class has torn down.
        super.onDestroy();
        if (habits != null) {
            habits.clear();
        }
    }

    /**
     * Start keySearchTask to load data.
     * @param keyWord Search key.
     * @param loadMode load mode passed to the request and its callback.
     * @param waiting true - to show wait dialog.
     */
    void searchHabits(String keyWord, int loadMode, boolean waiting) {
        // Only one search runs at a time; a search from 0 replaces a pending one, any other call
        // made while one is pending is dropped, not queued.
        if (loadTask != null && loadMode == 0) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        // The wait dialog appears only when a new request actually starts. For example, a mode-1
        // call while a search is pending starts nothing and shows no dialog.
        if (loadTask == null) {
            loadTask = new KeySearchRequest(this, new CreateLiftSearchCallback(this, loadMode), keyWord, loadMode);
            loadTask.execute();

            if (waiting) {
                showDialogRes(R.string.please_wait);
            }
        }
    }

    /**
     * Join or leave the given habit.
     */
    private void joinHabit(HabitObj habit, int state) {
        // The state (1 to join, 4 to leave) goes to both the request and its callback. A pending
        // join or a failed login check makes this a no-op.
        if (joinTask == null && checkLogin()) {
            showDialogRes(R.string.please_wait);

            joinTask = new HabitAddedRequest(this, new CreateLiftHabitAddedCallback(this, state, habit), habit.Id, state);
            joinTask.execute();
        }
    }
}
