/*
 * Runs the personal screen, whose pinned-section list shows either paged habit records (mode 0) or
 * the user's own habits (mode 1), with a load-more footer. Listeners created here keep the
 * fragment and use its package-private state to switch mode, page records by the last record id
 * and handle header buttons. At most one records request and one user-detail request run at a
 * time. onRecordsFinished and onUserDetailFinished clear those fields so later loads can start,
 * and onPause cancels both. Host callbacks reload habits and refresh the login, badge and footer
 * views.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.AppState;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitRecordRequest;
import com.torbedex.lift.net.request.UserDetailRequest;
import com.torbedex.lift.view.adapter.PersonalActionListener;
import com.torbedex.lift.view.adapter.PersonalAdapter;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitRecord;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.MainActivityCallback;
import com.torbedex.lift.view.widget.PinnedSectionListView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PersonalFragment extends BaseFragment implements
        MainActivityCallback {

    private View loginLayout;
    private View registerView;
    private View badgeView;
    private ImageView msgIcon;
    private PinnedSectionListView listView;
    FragmentMainActivity activity;

    TextView titleView;
    PersonalAdapter adapter;
    /**
     * 0 shows records and 1 shows the user's own habits; updateListState hides the footer for any
     * other value.
     */
    int mode;
    /**
     * While true, scroll paging stops and updateListState passes it to the footer; onFinished
     * resets it to false.
     */
    boolean allLoaded;
    ArrayList<HabitMyself> myHabits = new ArrayList<HabitMyself>();
    ArrayList<HabitRecord> records = new ArrayList<HabitRecord>();
    /**
     * Non-null while a records request is pending, which blocks new ones in loadRecords.
     */
    HabitRecordRequest recordsTask;
    UserDetailRequest habitsTask;

    /**
     * The listeners are created at field initialisation, so they exist before onCreateView and
     * onActivityCreated attach them.
     */
    private PersonalActionListener adapterListener = new PersonalActionHandler(this);
    private View.OnClickListener titleClickListener = new HabitRecordClickListener(this);
    private View.OnClickListener buttonClickListener = new PersonalClickListener(this);

    /**
     * A call made while recordsTask is set is dropped, not queued, even if its markId differs.
     */
    void loadRecords(String markId) {
        if (this.recordsTask == null) {
            this.recordsTask = new HabitRecordRequest(this.activity,
                    new HabitRecordCallback(this, markId), null, markId);
            this.recordsTask.execute();
        }
    }

    HabitMyself findHabitById(String id) {
        // Returns null when no habit has the id. id must not be null, because equals is called on it.
        int size = this.myHabits.size();
        HabitMyself habit = null;
        for (int i = 0; i < size; i++) {
            habit = this.myHabits.get(i);
            if (id.equals(habit.Id)) {
                return habit;
            }
        }
        return null;
    }

    /**
     * Static forwarders for the callback classes. The two finish hooks must run when a request
     * ends, or later loads stay blocked until onPause clears the fields.
     */
    static HabitMyself findHabitMyself(PersonalFragment fragment, String id) {
        return fragment.findHabitById(id);
    }

    static void onRecordsFinished(PersonalFragment fragment) {
        fragment.recordsTask = null;
    }

    static void onUserDetailFinished(PersonalFragment fragment) {
        fragment.habitsTask = null;
    }

    final void loadIfNeeded() {
        // Mode 1 asks the host to reload habits only when it is neither active nor syncing;
        // otherwise mode 1 falls through to the mode 0 checks and nothing happens. Mode 0 loads
        // records whenever AppState.initialized is set, or when no records exist and allLoaded is
        // false.
        if (this.mode == 1 && !this.activity.isActive && !this.activity.isSyncing()) {
            this.activity.loadHabitList(false);
        } else {
            if (this.mode == 0 && AppState.initialized) {
                loadRecords(null);
            } else if (this.mode == 0 && !this.allLoaded && this.records.size() == 0) {
                loadRecords(null);
            }
        }
    }

    private void reloadHabits() {
        // The field is replaced with the manager's list rather than filled, so listeners read the
        // new list through the field.
        this.myHabits = HabitManager.getInstance().getHabitList(
                this.activity.getApplicationContext());
        // Before onActivityCreated creates the adapter, only the field is updated.
        if (this.adapter != null) {
            if (this.mode == 1) {
                this.adapter.setMyselfList(this.myHabits);
            } else if (this.mode == 0) {
                this.adapter.setRecords(this.records, true);
            }

            updateListState();
        }
    }

    private void updateBadge() {
        if (this.badgeView != null) {
            if (UserSession.getInstance().followCount > 0) {
                this.badgeView.setVisibility(View.VISIBLE);
            } else {
                this.badgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The message icon is made invisible rather than gone when logged out, so it keeps its space
     * in the layout.
     */
    final void updateLoginState() {
        if (this.msgIcon != null && this.loginLayout != null) {
            if (UserSession.getInstance().isLoggedIn()) {
                this.msgIcon.setVisibility(View.VISIBLE);
                this.loginLayout.setVisibility(View.GONE);
            } else {
                this.loginLayout.setVisibility(View.VISIBLE);
                this.msgIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        // The host must be a FragmentMainActivity; it is cast again in onActivityCreated.
        this.activity = ((FragmentMainActivity) hostActivity);
        View view = inflater.inflate(R.layout.fragment_personal, null);

        view.findViewById(R.id.ivSet).setOnClickListener(
                buttonClickListener);
        view.findViewById(R.id.tvRegister).setOnClickListener(
                buttonClickListener);
        view.findViewById(R.id.tvLogin).setOnClickListener(
                buttonClickListener);

        this.titleView = (TextView) view.findViewById(R.id.tvTopTitle);
        this.msgIcon = (ImageView) view.findViewById(R.id.ivMsg);
        msgIcon.setOnClickListener(buttonClickListener);
        this.badgeView = view.findViewById(R.id.view_1);
        this.registerView = view.findViewById(R.id.view_2);
        this.loginLayout = view.findViewById(R.id.linearLayout1);

        this.listView = (PinnedSectionListView) view
                .findViewById(R.id.listview);
        // Scroll and item-click listeners are attached here, but the adapter and the more-click
        // listener are only set in onActivityCreated.
        this.listView.setOnScrollListener(new PersonalScrollListener(this));
        this.listView.setOnItemClickListener(new HabitRecordItemClickListener(this));

        return view;
    }

    @Override
    public final void onRefreshed() {
        reloadHabits();
        updateLoginState();
    }

    @Override
    public final void onSynced() {
        onRefreshed();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = ((FragmentMainActivity) hostActivity);
        this.activity.pageController = this;
        this.adapter = new PersonalAdapter(this.activity);
        this.adapter.listener = adapterListener;

        this.listView.setOnMoreClickListener(titleClickListener);
        this.listView.setAdapter(this.adapter);

        // Data loads only for a logged-in user; otherwise only the login views are updated.
        if (UserSession.getInstance().isLoggedIn()) {
            reloadHabits();
            loadIfNeeded();
        }

        updateLoginState();
    }

    @Override
    public final void onDataChanged() {
        if (this.activity != null) {
            // While the host is not active only a load is started; when it is active, habits are
            // reloaded from the manager at once.
            if (!this.activity.isActive) {
                loadIfNeeded();
            } else {
                onRefreshed();
            }
        }
    }

    @Override
    public final void onFinished() {
        // Both lists are cleared in place and the screen goes back to mode 0 with paging reset, so
        // the next session starts with an empty record list.
        if (this.myHabits != null) {
            this.myHabits.clear();
        }
        if (this.records != null) {
            this.records.clear();
        }

        this.mode = 0;
        this.adapter.setRecords(this.records, true);
        this.allLoaded = false;
        updateListState();
        updateLoginState();
    }

    @Override
    public final void onResume() {
        super.onResume();

        updateBadge();

        if (this.registerView != null) {
            PrefsHelper.getInstance();
            // The register view is visible only when the AccountReg preference is true.
            if (PrefsHelper.getBoolean(this.activity, "AccountReg")) {
                this.registerView.setVisibility(View.VISIBLE);
            } else {
                this.registerView.setVisibility(View.GONE);
            }
        }

        if (UserSession.getInstance().isLoggedIn()) {
            if (this.adapter != null) {
                this.adapter.refreshTimeFormat();
            }

            // A user-detail request starts only when none is pending; onUserDetailFinished or
            // onPause sets the field back to null.
            if (this.habitsTask == null) {
                this.habitsTask = new UserDetailRequest(this.activity,
                        new HabitUserDetailCallback(this), null);
                this.habitsTask.execute();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Cancelling and nulling both fields lets onResume and the next loadRecords start new
        // requests.
        if (this.recordsTask != null) {
            this.recordsTask.cancelIfRunning();
            this.recordsTask = null;
        }

        if (this.habitsTask != null) {
            this.habitsTask.cancelIfRunning();
            this.habitsTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (this.myHabits != null) {
            this.myHabits.clear();
        }
        if (this.records != null) {
            this.records.clear();
        }
    }

    @Override
    public final void onHabitsUpdated() {
        updateBadge();
    }

    /**
     * No adapter or an unknown mode hides the footer. Mode 1 shows the no-habits notice only when
     * the adapter has no own habits. Mode 0 always sets the complete text and passes allLoaded and
     * the record count to updateLoadMore.
     */
    protected final void updateListState() {
        if (this.listView != null) {
            if (this.adapter == null) {
                this.listView.hideFooter();
            } else if (this.mode == 1) {
                if (this.adapter.getMyselfCount() == 0) {
                    this.listView.setLoadComplete(R.string.habits_nonexistence);
                    this.listView.updateLoadMore(true, 1);
                } else {
                    this.listView.hideFooter();
                }
            } else if (this.mode == 0) {
                this.listView.setLoadComplete(R.string.hava_show_complete);
                this.listView.updateLoadMore(
                        this.allLoaded, this.adapter.getRecordCount());
            } else {
                this.listView.hideFooter();
            }
        }
    }

}
