/*
 * Applies drag-sort results to the participation habit list. A remove takes the habit out of the
 * fragment's list, refreshes whichever adapter is shown and shifts the list view's checked
 * positions. It then sends the quit online or saves it offline. In edit mode a drop to a new slot
 * moves the habit, renumbers sort order and shifts checked positions across the moved range.
 * Outside edit mode a drop in place acts as a swipe: it either opens the habit menu or toggles the
 * selected day's check, sends or saves the toggle, and re-sorts the list.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.adapter.ParticipationContentAdapter;
import com.torbedex.lift.view.adapter.ParticipationEditAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.sound.SoundPlayer;
import com.torbedex.lift.view.ui.activity.DroidflakesActivity;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.widget.CsDragSortListView;
import com.torbedex.lift.view.widget.dslv.DragListener;
import com.torbedex.lift.view.widget.dslv.DragSortListView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

final class ParticipateDragListener implements DragListener {
    final ParticipationFragment fragment;

    ParticipateDragListener(ParticipationFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings({ "deprecation" })
    @Override
    public final void onRemove(int which) {
        HabitMyself habit;

        // A missing input adapter also returns before anything is removed, so habits only changes
        // when there is an adapter to refresh.
        if (this.fragment.habits != null && this.fragment.habits.size() > 0
                && this.fragment.listView != null) {
            ListAdapter adapter = this.fragment.listView.getInputAdapter();
            if (adapter == null) {
                return;
            }

            // which is used directly as an index into habits, with no header offset.
            habit = this.fragment.habits.remove(which);

            // The adapter type decides the refresh path. The edit adapter has its selection
            // cleared to -1 first. The content adapter is refreshed through the fragment's field.
            // The animated wrapper is refreshed directly. Any other adapter type gets no refresh.
            if (adapter instanceof ParticipationEditAdapter) {
                this.fragment.editAdapter.selectedPosition = -1;
                this.fragment.editAdapter.notifyDataSetChanged();

            } else if (adapter instanceof ParticipationContentAdapter) {
                this.fragment.adapter.notifyDataSetChanged();
            } else if (adapter instanceof SwingRightInAnimationAdapter) {
                ((SwingRightInAnimationAdapter) adapter).notifyDataSetChanged();
            }

            // redirect the removal dataset's checked state change
            DragSortListView listview = this.fragment.listView;
            // Checked positions are stored by row, so after a removal they are re-set for each run
            // that findCheckedRuns reports between which and end. The run count is bounded by the
            // arrays, which are sized to the number of checked entries.
            SparseBooleanArray checkedStates = listview.getCheckedItemPositions();
            if (checkedStates != null && checkedStates.size() != 0) {
                // SparseBooleanArray keeps keys in ascending order, so end is one past the highest
                // checked position; for example, keys {2, 5, 9} give end = 10.
                int slot, end = checkedStates.keyAt(checkedStates.size() - 1) + 1;
                int[] moved = new int[checkedStates.size()];
                int[] destinationPositions = new int[checkedStates.size()];
                int movedSize = DragSortListView.findCheckedRuns(checkedStates, which, end, moved, destinationPositions);
                for (slot = 0; slot != movedSize; ++slot) {
                    // A run's start is re-checked one slot back only when it does not begin at the
                    // removed row. In addition, its destination must not lie strictly between
                    // which and that start. The slot before the destination is cleared for every
                    // run.
                    if (moved[slot] != which && (destinationPositions[slot] >= moved[slot] || destinationPositions[slot] <= which))
                        listview.setItemChecked(DragSortListView.previousInRange(moved[slot], which, end), true);
                    listview.setItemChecked(DragSortListView.previousInRange(destinationPositions[slot], which, end), false);
                }
            }

            // When the activity is online and active, the removal goes through
            // quitHabit; otherwise it goes through saveOfflineQuit. Either way the
            // habit has already left the local list.
            if (this.fragment.activity.isOnlineAndActive()) {
                this.fragment.quitHabit(habit);
            } else {
                this.fragment.saveOfflineQuit(habit);
            }

            // The remind view is updated after both the online and the offline quit paths.
            this.fragment.updateRemindView();
        }
    }

    @Override
    public final void onDrop(int from, int to) {
        if (this.fragment.habits == null && this.fragment.listView == null)
            return;
        // Only two cases do anything: a real move in edit mode, and a drop in place outside edit
        // mode. A drop in place in edit mode and a move outside edit mode fall through without
        // effect.
        if (this.fragment.editMode && from != to) {
            BaseAdapter adapter = this.fragment.listView.getAdapterWrapper();
            if (adapter != null) {
                this.fragment.dayNavigator.manualSelection = true;

                // Remove, then insert at to, which indexes the list after the removal; with
                // [A,B,C,D], a move from 1 to 3 gives [A,C,D,B].
                HabitMyself habit = this.fragment.habits.remove(from);
                this.fragment.habits.add(to, habit);
                // Sort order values are reassigned from the new list order before the adapter
                // redraws.
                FragmentMainActivity.assignSortOrder(this.fragment.habits);
                adapter.notifyDataSetChanged();

                // redirect the dataset's checked state change
                DragSortListView listview = this.fragment.listView;
                SparseBooleanArray checkedStates = listview.getCheckedItemPositions();
                if (checkedStates != null) {
                    int slot,
                    moveStart, moveEnd;
                    // The affected range is [min(from,to), max(from,to)+1); for example, from 4 to
                    // 1 gives moveStart 1 and moveEnd 5.
                    if (to < from) {
                        moveStart = to;
                        moveEnd = from + 1;
                    } else {
                        moveStart = from;
                        moveEnd = to + 1;
                    }
                    int[] moved = new int[checkedStates.size()];
                    int[] destinationPositions = new int[checkedStates.size()];
                    int movedSize = DragSortListView.findCheckedRuns(checkedStates, moveStart, moveEnd, moved, destinationPositions);

                    // skip redirect if the only run starts where it ends
                    if (movedSize != 1 || moved[0] != destinationPositions[0]) {
                        // For a downward move, each run checks the slot previousInRange gives for
                        // its start and clears the one for its destination. For an upward move,
                        // each run clears its start and checks its destination as they are.
                        if (from < to) {
                            for (slot = 0; slot != movedSize; ++slot) {
                                listview.setItemChecked(DragSortListView.previousInRange(moved[slot], moveStart, moveEnd), true);
                                listview.setItemChecked(DragSortListView.previousInRange(destinationPositions[slot], moveStart, moveEnd), false);
                            }
                        } else {
                            for (slot = 0; slot != movedSize; ++slot) {
                                listview.setItemChecked(moved[slot], false);
                                listview.setItemChecked(destinationPositions[slot], true);
                            }
                        }
                    }
                }
            }

            // The reorder event is logged for any edit-mode move, even when there is no adapter
            // wrapper.
            MobclickAgent.onEvent(this.fragment.activity,
                    "Participate-AdjustTheHabit");
        } else if (!this.fragment.editMode && from == to) {
            // A drop below swipeThreshold, or by a logged-out user, never toggles a check. Past
            // the threshold it only resets dragPosition and calls showHabitMenu.
            if (this.fragment.dragPosition < CsDragSortListView.swipeThreshold || !UserSession.getInstance().isLoggedIn()) {
                if (CsDragSortListView.isPastThreshold(this.fragment.dragPosition)) {
                    this.fragment.dragPosition = 0;
                    this.fragment.showHabitMenu(to);
                }
                return;
            }

            // From here the drag passed swipeThreshold and the user is logged in: the check sound
            // plays and dragPosition resets before the toggle.
            SoundPlayer.getInstance().playCheckSound(
                    this.fragment.activity.getApplicationContext());
            this.fragment.dragPosition = 0;

            HabitMyself habit = this.fragment.habits.get(from);
            int day = this.fragment.todayIndex;
            // The habit is changed locally before any request. Action 1 sets a check for the day
            // when none exists, and action 4 cancels an existing one.
            int action = habit.isCheck(day) ? 4 : 1;

            if (action == 1) {
                habit.setCheck(day);
            } else {
                habit.cancelCheck(day);
            }

            if (this.fragment.activity.isOnlineAndActive()) {
                this.fragment.checkHabit(day, habit, action);
                // The DroidflakesActivity screen starts only on the online path, and only when
                // isAllChecked(day) is true after this toggle.
                boolean test = fragment.isAllChecked(day);
                if (test) {
                    Intent intent = new Intent(fragment.activity, DroidflakesActivity.class);
                    fragment.activity.startActivity(intent);
                    ActivityTransitions.enterTransition(fragment.activity,
                            (byte) 0);
                }
            } else {
                // Offline toggles go through saveOfflineCheck with the same day and action.
                this.fragment.saveOfflineCheck(day, habit, action);
            }

            // re-order the habit and ui
            Collections.sort(this.fragment.habits, this.fragment.sortComparator);
            // Sorting can move the toggled habit, so from no longer indexes it after this point.
            BaseAdapter adapter = this.fragment.listView.getAdapterWrapper();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
