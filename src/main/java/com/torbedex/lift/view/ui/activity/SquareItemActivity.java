/*
 * Shows a list of square posts handed over through TempObjectHolder slot 10, with commenting,
 * praising and deleting on those posts. onCreate takes the list, builds the views and binds a
 * SquareListAdapter; with no list it leaves at once. The static helpers are entry points for the
 * listener and callback classes. They show a reusable comment-input popup, send
 * MoreCommentRequest, HabitActionRequest, ReplyRequest and ReplyDeleteRequest calls, and confirm
 * deletes with a dialog. Changes set dataChanged, and onBackPressed then returns result 999 to the
 * caller.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ReplyDeleteRequest;
import com.torbedex.lift.net.request.ReplyRequest;
import com.torbedex.lift.net.request.MoreCommentRequest;
import com.torbedex.lift.net.request.HabitActionRequest;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.adapter.SquareListAdapter;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 广场 主题/话题 列表页面
 */
public class SquareItemActivity extends BaseActivity {
    ListView listView;
    SquareListAdapter adapter;

    /**
     * The same list object is given to the adapter, so edits to these posts show after
     * notifyDataSetChanged.
     */
    ArrayList<SquareInfo> squareInfos;

    /**
     * Created on the first comment and reused for later ones.
     */
    PopupWindow popupWindow;

    InputMethodManager inputMethodManager;

    /**
     * Read when request 9 returns with result 999: its Relation is copied onto the SquareInfo held
     * in extra, then the field is cleared.
     */
    FriendUserBasicInfo friendInfo;
    /**
     * Decides whether onBackPressed reports result 999.
     */
    boolean dataChanged = false;
    /**
     * Also passed to the adapter as its first click listener.
     */
    private View.OnClickListener backClickListener = new SquareItemClickListener(this);
    private View.OnClickListener adapterClickListener = new CommentClickListener(this);

    // commentIndex -1 starts a new comment, otherwise replies to that comment
    static void showCommentInput(SquareItemActivity activity, int position, int commentIndex) {
        // Does nothing until squareInfos is loaded. A commentIndex of -1 gives the generic hint.
        // Otherwise the hint names the comment's sender only when both position and commentIndex
        // are in range, and out-of-range indexes leave the hint as it was.
        if (activity.squareInfos != null) {
            if (activity.popupWindow == null) {
                activity.popupWindow = PopupUtils.createInputPopup(activity);
            }
            if (activity.inputMethodManager == null) {
                activity.inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            }
            View contentView = activity.popupWindow.getContentView();
            EditText input = (EditText) contentView.findViewById(R.id.etInput);
            // The popup is reused, so the text and key listener are reset on each show.
            input.setText("");
            input.setOnKeyListener(new CommentInputKeyListener(activity, input));
            if (-1 == commentIndex) {
                input.setHint(R.string.say_something_anyway);
            } else if (activity.squareInfos.size() > position) {
                SquareInfo info = activity.squareInfos.get(position);
                if (info.CommentList != null && info.CommentList.size() > commentIndex) {
                    // A fixed prefix followed by the nickname of the comment's sender.
                    input.setHint(new StringBuffer("\u56de\u590d").append(info.CommentList.get(commentIndex).ReplySender.NickName));
                }
            }
            // The send listener carries position and commentIndex so the send path knows which
            // post and comment to answer.
            contentView.findViewById(R.id.tvSend).setOnClickListener(new CommentSendClickListener(activity, input, position, commentIndex));
            activity.popupWindow.showAtLocation(activity.listView, 80, 0, 0);
            activity.inputMethodManager.toggleSoftInput(0, 2);
        }
    }

    static void requestSquareAction(SquareItemActivity activity, SquareInfo info, int action) {
        // Requests by the post's GenId with the given action; the callback gets info so it can
        // update that post.
        new MoreCommentRequest(activity, new MoreCommentCallback2(activity, info), info.GenId, action).execute();
    }

    static void requestUserAction(SquareItemActivity activity, SquareInfo info, int action, String targetId) {
        // Sends targetId rather than info.GenId. info goes only to PraiseCallback, together with
        // the action.
        new HabitActionRequest(activity, new PraiseCallback(activity, action, info), targetId, action).execute();
    }

    static void sendComment(SquareItemActivity activity, SquareInfo info, CommentObj replyTo, String content) {
        // A null replyTo posts a top-level comment, with null commentId and replyUserId. Otherwise
        // both come from the comment being answered, and the callback keeps content and replyTo to
        // update info.
        String replyUserId = null;
        String commentId;
        if (replyTo != null) {
            commentId = replyTo.CommentId;
            replyUserId = replyTo.ReplySender.UserId;
        } else {
            commentId = null;
        }
        new ReplyRequest(activity, new AddCommentCallback(activity, info, content, replyTo), commentId, replyUserId, content, info.GenId).execute();
    }

    static void confirmDeleteComment(SquareItemActivity activity, SquareInfo info, String commentId) {
        // The delete request is sent only from the dialog's positive button. The negative button
        // goes to a separate dismiss listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.whether_to_delete_comments);
        builder.setPositiveButton(R.string.confirm, new DeleteCommentDialogListener(activity, info, commentId));
        builder.setNegativeButton(R.string.cancel, new CommentDialogDismissListener(activity));
        builder.create().show();
    }

    static void deleteComment(SquareItemActivity activity, SquareInfo info, String commentId) {
        new ReplyDeleteRequest(activity, new DeleteCommentCallback(activity, info), commentId).execute();
    }

    /**
     * Called from the listener and callback classes after a post changes.
     */
    static void markDataChanged(SquareItemActivity activity) {
        activity.dataChanged = true;
    }

    @Override
    protected final void initView() {
        TextView title = (TextView)this.findViewById(R.id.tvTopTitle);
        title.setText(R.string.habit_list);

        View img = this.findViewById(R.id.ivTopLeftImg);
        img.setOnClickListener(backClickListener);

        listView = (ListView)this.findViewById(R.id.listview);
        listView.setOnItemClickListener(new SquareItemListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only result code 999 with a bound adapter is handled. Requests 7 and 8 refresh the list
        // and flag a change, while 9 only copies the friend relation back and does not set
        // dataChanged.
        if(999 == resultCode && adapter != null)
        {
            if(7 == requestCode)
            {
                adapter.notifyDataSetChanged();
                dataChanged = true;
            }
            else if(8 == requestCode)
            {
                adapter.notifyDataSetChanged();
                dataChanged = true;
            }
            else if(9 == requestCode)
            {
                if(friendInfo != null)
                {
                    if(friendInfo.extra != null)
                    {
                        ((SquareInfo)friendInfo.extra).Relation = friendInfo.Relation;
                    }
                }
                // Cleared after request 9 whether or not the relation was applied.
                friendInfo = null;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        if(dataChanged)
        {
            this.setResult(999);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_square_item);

        // The unchecked cast assumes slot 10 holds an ArrayList<SquareInfo>.
        Object temp = TempObjectHolder.takeObject(10);
        if(temp != null) squareInfos = (ArrayList<SquareInfo>)temp;

        if(squareInfos != null) {
            initView();

            adapter = new SquareListAdapter(this, backClickListener, adapterClickListener);
            adapter.items = squareInfos;

            listView.setAdapter(adapter);
        } else {
            // With no list the screen closes at once. dataChanged is still false, so no result is
            // set.
            this.onBackPressed();
        }
    }
}
