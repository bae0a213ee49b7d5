/*
 * Handles one page load of the square list, created with the id of the last loaded item, or null
 * for a fresh load. On success it merges the returned items into the page list that
 * SquareNewActivity keeps for this fragment's type, grouping posts by one user on one day. It then
 * records the paging cursor and end-of-data flag and redraws the adapter. Whatever the outcome, it
 * then updates the list state, hides the loading dialog and clears squareTask.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareRes;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.activity.SquareNewActivity;

import java.util.ArrayList;
import java.util.Date;

final class SquareDataCallback implements IRequestCallback {
    final SquareFragment fragment;
    private final String lastId;

    SquareDataCallback(SquareFragment fragment, String lastId) {
        this.fragment = fragment;
        this.lastId = lastId;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        ISquareRes res = (ISquareRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            // The time is kept on the fragment so PullDownRefreshListener can show it on later
            // pulls.
            fragment.lastUpdateTicks = System.currentTimeMillis();
            fragment.listView.setLastUpdateTime(fragment.lastUpdateTicks);
            SquareNewActivity activity = fragment.activity;
            ArrayList<SquareInfo> squares = res.Value;
            int type = fragment.type;
            ArrayList<ArrayList<SquareInfo>> groups = fragment.activity.getPageList(type);
            // A null lastId marks a first-page load, which replaces the existing groups; otherwise
            // new items are appended after them.
            if (lastId == null) {
                groups.clear();
            }
            if (squares != null) {
                UserSession session = UserSession.getInstance();
                Date date = null;
                Date otherDate = null;
                int size = squares.size();
                for (int i = 0; i < size; i++) {
                    SquareInfo info = squares.get(i);
                    // The search walks back from the last group and stops at the first non-empty
                    // group whose first item has the same GenUser, skipping empty groups and other
                    // users' groups.
                    int index = groups.size() - 1;
                    int found;
                    // Join the latest group of the same user if it is from the same day
                    while (true) {
                        if (index < 0) {
                            found = 0;
                            break;
                        }
                        ArrayList<SquareInfo> group = groups.get(index);
                        if (group.size() > 0) {
                            SquareInfo first = group.get(0);
                            if (info.GenUser.equals(first.GenUser)) {
                                if (date == null) {
                                    date = new Date(session.toLocalTicks(info.CheckTime));
                                } else {
                                    date.setTime(session.toLocalTicks(info.CheckTime));
                                }
                                if (otherDate == null) {
                                    otherDate = new Date(session.toLocalTicks(first.CheckTime));
                                } else {
                                    otherDate.setTime(session.toLocalTicks(first.CheckTime));
                                }
                                // Days are compared as the strings dateFormat prints after
                                // toLocalTicks, so the grouping is exactly as fine as that format.
                                if (fragment.activity.dateFormat.format(date).equals(fragment.activity.dateFormat.format(otherDate))) {
                                    group.add(info);
                                    found = 1;
                                    break;
                                }
                                // A match on user but not on day ends the search, so an older
                                // group of that user is never joined.
                                found = 0;
                                break;
                            }
                        }
                        index--;
                    }
                    if (found == 0) {
                        ArrayList<SquareInfo> group = new ArrayList<>(5);
                        group.add(info);
                        groups.add(group);
                    }
                }
                // For type 1 the habit count is reset and the first group's first CheckTime is
                // saved, or 0 when there are no groups. The suffix alone is 15 characters, so the
                // length test passes only when the user id part is non-empty.
                if (type == 1) {
                    UserSession.getInstance().habitCount = 0;
                    String key = new StringBuilder(String.valueOf(UserSession.getInstance().getUserId())).append("_TimeFriendTime").toString();
                    if (key.length() > 15) {
                        if (groups.size() > 0) {
                            PrefsHelper.getInstance();
                            PrefsHelper.putLong(activity, key, groups.get(0).get(0).CheckTime);
                        } else {
                            PrefsHelper.getInstance();
                            PrefsHelper.putLong(activity, key, 0L);
                        }
                    }
                }
            }
            // A fresh load drops the old cursor, and the last returned GenId then becomes the next
            // cursor, so an empty fresh result leaves it null.
            if (this.lastId == null) {
                fragment.lastGenId = null;
            }
            if (res.Value != null) {
                int size = res.Value.size();
                if (size > 0) {
                    fragment.lastGenId = res.Value.get(size - 1).GenId;
                }
                // Fewer than a full page means the end of the list was reached
                fragment.noMoreData = size < 20;
            } else {
                // A null Value ends paging, as does a page of under 20: 20 items keep paging, 19
                // stop it.
                fragment.noMoreData = true;
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        } else if (status != CallbackStatus.CANCEL && fragment.activity.isCurrentPage(fragment.type)) {
            // A cancel shows nothing; errors are shown only while this type is the visible page.
            fragment.showResponseError(res);
        }
        // These three steps run for success, error and cancel alike.
        fragment.updateListState();
        fragment.dismissDialog();
        fragment.squareTask = null;
    }
}
