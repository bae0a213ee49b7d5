/*
 * Shows one page of the square feed, selected by the type argument; its groups list is owned by
 * the host SquareNewActivity and shared with the adapter. showDialog loads pages through one
 * SquareRequest at a time. For type 2 it first needs a location fix, so that page registers a
 * LocationManager listener while active. Card taps go to SquareClickListener, which calls back
 * into the chooser, praise and comment methods here. Screens opened for a result get their data
 * through TempObjectHolder keys 7 to 10, and onActivityResult redraws the list or patches entries
 * when they return with 999.
 */
package com.torbedex.lift.view.ui.discovery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ReplyDeleteRequest;
import com.torbedex.lift.net.request.ReplyRequest;
import com.torbedex.lift.net.request.HabitActionRequest;
import com.torbedex.lift.net.request.SquareRequest;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.adapter.SquareMultiAdapter;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.AnnotationActivity;
import com.torbedex.lift.view.ui.activity.SquareNewActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class SquareFragment extends BaseFragment {

    /**
     * This is non-null while a page request is pending: showDialog refuses to start another, and
     * onPause cancels and clears it.
     */
    SquareRequest squareTask;

    PTRefreshListView listView;
    SquareMultiAdapter adapter;
    /**
     * Passed to the list's load-more state; while it is false and there are no groups,
     * onActivityCreated triggers the first load.
     */
    boolean noMoreData;
    long lastUpdateTicks;
    /**
     * Cache for findLastGenId; once set, it is returned unchanged until something resets it to
     * null.
     */
    String lastGenId;

    int type;
    boolean paused;
    SquareNewActivity activity;

    /**
     * Created lazily by showCommentInput and reused for every comment; ReplyKeyListener dismisses
     * it when back is pressed.
     */
    PopupWindow commentPopup;
    InputMethodManager inputMethodManager;
    private View.OnClickListener cardClickListener = new SquareClickListener(
            this);
    /**
     * Holds the profile opened from an avatar tap until request 9 returns, so its Relation can be
     * copied back.
     */
    FriendUserBasicInfo selectedUser;
    private View.OnClickListener subClickListener = new CommentClickListener(
            this);

    /**
     * Lets the user comment on one entry of a group. With several entries, a dialog of habit names
     * picks one; with exactly one, the input opens at entry 0. An empty group or an out-of-range
     * index does nothing.
     */
    void showReplyChooser(int index) {
        ArrayList<ArrayList<SquareInfo>> groups = adapter.groups;
        if (groups.size() > index) {
            ArrayList<SquareInfo> list = groups.get(index);
            final int count = list.size();
            if (count != 0) {
                if (count != 1) {
                    String[] items = new String[count];
                    for (int i = 0; i < count; i++) {
                        items[i] = list.get(i).HabitName;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity);
                    builder.setItems(items,
                            new SquareCommentSelectListener(this, list, groups, index));
                    builder.setNegativeButton(R.string.cancel,
                            new ReplyCancelListener(this));
                    builder.create().show();
                    return;
                }
                showCommentInput(groups, index, 0, -1);
            }
        }
    }

    /**
     * Posts content on info through ReplyRequest. A null comment leaves both the comment id and
     * the reply user null, giving a top-level comment; otherwise the post replies to that
     * comment's sender. CommentCallback is given info, the text and the comment.
     */
    void sendComment(SquareInfo info, CommentObj comment, String content) {
        String replyUserId = null;
        String commentId;
        if (comment != null) {
            commentId = comment.CommentId;
            replyUserId = comment.ReplySender.UserId;
        } else {
            commentId = null;
        }
        new ReplyRequest(activity, new CommentCallback(this, info, content, comment),
                commentId, replyUserId, content, info.GenId).execute();
    }

    /**
     * Asks before deleting: the confirm button hands info and commentId to DeleteConfirmListener,
     * and the cancel button goes to DialogDismissListener.
     */
    void confirmDeleteComment(SquareInfo info, String commentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.whether_to_delete_comments);
        builder.setPositiveButton(R.string.confirm,
                new DeleteConfirmListener(this, info, commentId));
        builder.setNegativeButton(R.string.cancel,
                new DialogDismissListener(this));
        builder.create().show();
    }

    /**
     * Uses the same choice pattern as showReplyChooser, but the picked entry goes to
     * AnnotationActivity under TempObjectHolder key 7. A single entry goes there directly, and a
     * null or empty list does nothing.
     */
    void showAnnotationChooser(ArrayList<SquareInfo> list) {
        if (list != null) {
            final int count = list.size();
            if (count != 0) {
                if (count != 1) {
                    String[] items = new String[count];
                    for (int i = 0; i < count; i++) {
                        items[i] = list.get(i).HabitName;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity);
                    builder.setItems(items,
                            new SquareAnnotationSelectListener(this, list));
                    builder.setNegativeButton(R.string.cancel,
                            new AnnotationCancelListener(this));
                    builder.create().show();
                    return;
                }
                TempObjectHolder.putObject(7, list.get(0));
                launchActivityWithResultFlag(AnnotationActivity.class, true, 7, (byte) 3);
            }
        }
    }

    /**
     * Sends one HabitActionRequest for all the comma-joined genIds; PraiseCallback keeps the list
     * and the action.
     */
    void sendPraise(ArrayList<SquareInfo> list, int action, String genIds) {
        new HabitActionRequest(activity, new PraiseCallback(this, list, action),
                genIds, action).execute();
    }

    /**
     * Returns the GenId of the last entry with the highest row,
     * caching it in lastGenId.
     */
    String findLastGenId(ArrayList<ArrayList<SquareInfo>> groups) {
        // Groups are scanned from the end, and only a strictly higher Row replaces the pick, so on
        // a tie the later group wins. For example, last rows of 5, 9, 9 give the third group's
        // GenId. Rows of 0 or less never qualify, which leaves the result null.
        if (lastGenId == null && groups.size() > 0) {
            int size = groups.size();
            int maxRow = 0;
            for (int i = size - 1; i >= 0; i--) {
                ArrayList<SquareInfo> group = groups.get(i);
                if (group != null && group.size() > 0) {
                    SquareInfo info = group.get(group.size() - 1);
                    if (info.Row > maxRow) {
                        maxRow = info.Row;
                        lastGenId = info.GenId;
                    }
                }
            }
        }
        return lastGenId;
    }

    void deleteComment(SquareInfo info, String commentId) {
        new ReplyDeleteRequest(activity, new DeleteReplyCallback(this, info),
                commentId).execute();
    }

    /**
     * Opens the shared comment popup at the bottom of the list, together with the keyboard. index
     * and viewIndex pick the group and the entry; commentIndex picks the comment to reply to, with
     * -1 meaning a new comment.
     */
    void showCommentInput(
            final ArrayList<ArrayList<SquareInfo>> list, int index,
            int viewIndex, final int commentIndex) {
        if (commentPopup == null)
            commentPopup = PopupUtils.createInputPopup(activity);
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = commentPopup.getContentView();
        final EditText input = (EditText) view
                .findViewById(R.id.etInput);
        input.setText("");
        input.setOnKeyListener(new ReplyKeyListener(this, input));
        // With -1 the generic hint is used; otherwise the hint is a fixed prefix plus the nickname
        // of the replied comment's sender. If the group or comment index is out of range, the hint
        // from the previous open stays.
        if (-1 == commentIndex)
            input.setHint(R.string.say_something_anyway);
        else if (list.size() > index) {
            ArrayList<SquareInfo> guideList = list.get(index);
            // An entry index past the end of the group returns before the popup is shown.
            if (guideList.size() <= viewIndex)
                return;
            SquareInfo guide = guideList.get(viewIndex);
            if (guide.CommentList != null
                    && guide.CommentList.size() > commentIndex)
                input.setHint(new StringBuffer("\u56de\u590d")
                        .append(guide.CommentList.get(commentIndex).ReplySender.NickName));
        }
        // The send listener is replaced on every open so that it posts to the current group, entry
        // and comment.
        view.findViewById(R.id.tvSend).setOnClickListener(
                new ReplySendClickListener(this, input, list,
                        index, viewIndex, commentIndex));
        commentPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
        inputMethodManager.toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Starts loading the page after lastId unless a request is already pending. For type 2 without
     * a known location, it only requests a location, so the page load waits. The progress message
     * shows only when alert is set and this page is the current one in the activity.
     */
    void showDialog(String lastId, boolean alert) {
        if (squareTask != null)
            return;
        if (type == 2
                && LocationManager.getInstance(
                        activity.getApplicationContext()).lastLocation == null) {
            LocationManager.getInstance(
                            activity.getApplicationContext())
                    .requestLocation();
            if (alert && activity.isCurrentPage(type))
                showProgressRes(R.string.to_locate);
        } else {
            if (alert && activity.isCurrentPage(type))
                showProgressRes(R.string.please_wait);
            SquareDataCallback callback = new SquareDataCallback(
                    this, lastId);
            squareTask = new SquareRequest(activity,
                    callback, lastId, SquareNewActivity
                    .toSortOrder(type),
                    LocationManager.getInstance(
                            activity.getApplicationContext()).lastLocation);
            squareTask.execute();
        }
    }

    /**
     * Stops the pull-refresh indicator and counts the entries across all groups; for example,
     * groups of 3 and 2 give 5. The empty view shows only for 0, and the count goes to the
     * load-more footer with noMoreData and 20.
     */
    final void updateListState() {
        if (listView != null && adapter != null) {
            listView.onRefreshComplete();
            int count = 0;
            if (adapter.groups != null) {
                int i = 0;
                for (int n = adapter.groups.size(); i < n; i++) {
                    count += adapter.groups.get(i).size();
                }
            }
            if (count == 0)
                listView.showEmptyView();
            else
                listView.hideEmptyView();
            listView.setLoadMoreState(noMoreData, count, 20);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is handled. Requests 7, 8 and 10 redraw the list, while request 9
        // copies the profile's Relation onto the square entry kept in extra and then drops
        // selectedUser.
        if (adapter != null && resultCode == 999) {
            if (requestCode == 7) {
                adapter.notifyDataSetChanged();
            } else if (requestCode == 8) {
                adapter.notifyDataSetChanged();
            } else if (requestCode == 10) {
                adapter.notifyDataSetChanged();
            } else if (requestCode == 9) {
                if (selectedUser != null && selectedUser.extra != null) {
                    SquareInfo info = (SquareInfo) selectedUser.extra;
                    info.Relation = selectedUser.Relation;
                    selectedUser = null;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.fragment_square, null);
        listView = (PTRefreshListView) convertView
                .findViewById(R.id.listview);
        // Cards are separated by 12-pixel dividers in the item background color, with no dividers
        // around headers or footers.
        listView.getRefreshableView()
                .setDivider(new ColorDrawable(getResources()
                		.getColor(R.color.parti_item_bg)));
        listView.getRefreshableView()
                .setDividerHeight(12);
        listView.getRefreshableView()
                .setHeaderDividersEnabled(false);
        listView.getRefreshableView()
                .setFooterDividersEnabled(false);
        listView.hideEmptyView();
        // Pull, refresh, item tap, last-item and more-button events each go to their own listener
        // that holds this fragment.
        listView.setOnPullEventListener(new PullDownRefreshListener(this));
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        listView.setOnClickMoreLis(new LoadMoreClickListener(this));
        return convertView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a SquareNewActivity, otherwise this cast throws.
        activity = (SquareNewActivity) hostActivity;
        // Location listener key 3 is registered here and again in onResume, and removed under the
        // same key in onPause.
        if (type == 2) {
            LocationManager.getInstance(
                            activity.getApplicationContext()).addListener(
                    3, new LoginStateReloadListener(this));LocationManager.getInstance(activity.getApplicationContext()).requestLocation();
        }
        // The adapter shares the activity's list for this type rather than a copy, so entries
        // loaded for this page stay in the activity.
        ArrayList<ArrayList<SquareInfo>> list = activity.getPageList(type);
        adapter = new SquareMultiAdapter(activity,
                cardClickListener, subClickListener);
        adapter.groups = list;
        listView.setAdapter(adapter);
        // An empty list loads the first page with a progress message; a page with cached groups,
        // or one already marked finished, only refreshes the list state.
        if (!noMoreData && list.size() == 0)
            showDialog(null, true);
        else
            updateListState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling and nulling the task lets showDialog start a new load after the page resumes.
        if (squareTask != null) {
            squareTask.cancelIfRunning();
            squareTask = null;
        }
        if (type == 2) {
            LocationManager.getInstance(
                            activity.getApplicationContext()).removeListener(
                    3);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        if (type == 2) {
            LocationManager.getInstance(
                            activity.getApplicationContext()).addListener(
                    3, new LoginStateReloadListener(this));
        }
    }
}
