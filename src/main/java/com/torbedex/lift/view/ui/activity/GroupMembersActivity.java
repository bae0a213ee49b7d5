/*
 * Shows the members of a group habit in a pull-to-refresh list and lets the user change the
 * group's cycle, icon or slogan, remove members, and disband or leave the group. onCreate takes
 * the GroupHabit stored in TempObjectHolder under key 22 and backs out if there is none. Otherwise
 * it builds the views and loads the first page. Each request gets a callback object that holds
 * this activity. The membersTask and removeTask fields allow at most one load and one removal at a
 * time, and later calls are ignored until clearMembersTask or clearRemoveTask resets them.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.net.request.GroupMemberListRequest;
import com.torbedex.lift.net.request.GroupMembersUpdateRequest;
import com.torbedex.lift.net.request.IdRequest;
import com.torbedex.lift.net.request.RawParamsRequest;
import com.torbedex.lift.view.adapter.GroupMembersAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.model.bean.GroupMembers;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMembersActivity extends BaseActivity {
    
    PTRefreshListView listView;
    GroupMembersAdapter adapter;
    
    /**
     * The group being shown, taken from TempObjectHolder in onCreate; several methods dereference
     * it without a null check, so they rely on onCreate having backed out when it was missing.
     */
    GroupHabit habit;
    ArrayList<GroupMembers> members;
    boolean isEditing;
    /**
     * Non-null while a member page request is in flight; loadMembers starts nothing new until
     * clearMembersTask, onBackPressed or onDestroy sets it back to null.
     */
    GroupMemberListRequest membersTask;
    /**
     * Once true, loadMembers starts no further requests; onLoadFinished also passes it to the list
     * footer.
     */
    boolean noMoreData;
    long lastTime;
    
    /** 移除成员操作 */
    GroupMembersUpdateRequest removeTask;
    
    public GroupMembersActivity() {
        members = new ArrayList<GroupMembers>();
        clickListener = new MembersClickListener(this);
    }
    
    private Button topRightButton;
    private View.OnClickListener clickListener;
    
    /**
     * The top-bar views and the four view_N areas share one click listener, which is also handed
     * to the adapter for its rows. The first page is loaded from offset 0 with a wait dialog, and
     * onCreate calls this only once habit is known, because loadMembers reads habit.CollabraId.
     */
    @Override
    protected final void initView() {
        ((TextView)findViewById(R.id.tvTopTitle)).setText("\u7ec4\u5458");
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.view_1).setOnClickListener(clickListener);
        findViewById(R.id.view_2).setOnClickListener(clickListener);
        findViewById(R.id.view_3).setOnClickListener(clickListener);
        findViewById(R.id.view_4).setOnClickListener(clickListener);
        topRightButton = (Button) findViewById(R.id.btnTopRightBtn);
        topRightButton.setOnClickListener(clickListener);
        
        listView  = (PTRefreshListView) findViewById(R.id.listview);
        listView.setOnPullEventListener(new GroupMembersRefreshListener(this));
        listView.setOnRefreshListener(new GroupMembersPullUpListener(this));
        listView.setOnItemClickListener(new GroupMembersItemClickListener(this));
        listView.setOnLastItemVisibleListener(new GroupMembersScrollLoadListener(this));
        listView.setOnClickMoreLis(new GroupMembersLoadMoreClickListener(this));
        adapter = new GroupMembersAdapter(this, members, clickListener);
        listView.setAdapter(adapter);
        
        loadMembers(0, true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is acted on, and each request code carries one extra. -1 or null
        // means the extra was absent, and an update is sent only when the value differs from the
        // habit's. Example: request 26 with Cycle 7 while habit.Cycle is 5 calls
        // updateGroupInfo(7, -1, null).
        if (resultCode == 999) {
            if (requestCode == 26 && data != null) {
                int cycle = data.getIntExtra("Cycle", -1);
                // 周期不同，则请求修改
                if (cycle != -1 && habit.Cycle != cycle) {
                    updateGroupInfo(cycle, -1, null);
                }
            }else if (requestCode == 24 && data != null) {
                int icon = data.getIntExtra("Icon", -1);
                // 图标不同，则请求修改
                if (icon != -1 && habit.Icon != icon) {
                    updateGroupInfo(-1, icon, null);
                }
            }else if (requestCode == 27 && data != null) {
                String slogan = data.getStringExtra("Slogan");
                // 口号不同，则请求修改
                if (slogan != null && !slogan.equals(habit.Slogan)) {
                    updateGroupInfo(-1, -1, slogan);
                }
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // Cancels a running member load and drops the reference before leaving; this also runs
        // from onCreate when no habit was passed in.
        if (membersTask != null) {
            membersTask.cancelIfRunning();
            membersTask = null;
        }
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
        if (membersTask != null) {
            membersTask.cancelIfRunning();
            membersTask = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        
        Object object = TempObjectHolder.takeObject(22);
        if (object != null && object instanceof GroupHabit) {
            habit = (GroupHabit) object;
        }
        if (habit == null) {
            // Without a habit the screen backs out at once, before any views or requests are set
            // up.
            onBackPressed();
        }else {
            initView();
            // The bottom button shares clickListener, and its label follows the same creator test
            // that showQuitDialog uses.
            TextView confirmButton = (TextView) findViewById(R.id.btnConfirm);
            confirmButton.setOnClickListener(clickListener);
            // 是否是自己创建的群组
            // 创建者的Id与当前用户的Id相同 表示是自己创建的
            if (habit.CreateUser.equals(UserSession.getInstance().getUserId())) {
                confirmButton.setText("解散小组");
            }else {
                confirmButton.setText("退出小组");
            }
            
            ImageLoader.getInstance().displayImage(habit.Photo, (ImageView) findViewById(R.id.ivAvatar), AppConstants.avatarOptions);
            TextView nameTextView = (TextView) findViewById(R.id.tvName);
            nameTextView.setText(habit.NickName);
            
            // 刷新编辑状态
            initGestureDetector();
        }
    }
    
    /** 修改组信息 */
    private void updateGroupInfo(final int cycle, final int icon, final String slogan) {
        if (habit == null) {
            onBackPressed();
        }else {
            showWaitDialog();
            // Only the changed fields are added next to Id: cycle is sent when above 0, icon when
            // 0 or more, and slogan when non-null, so -1 or null leaves a field untouched.
            // Example: (-1, 3, null) sends Id and Icon 3. The callback receives the same three
            // values.
            HashMap<String, Object> params = new HashMap<String, Object>(3);
            params.put("Id", habit.CollabraId);
            if (cycle > 0) {
                params.put("Cycle", cycle);
            }
            if (icon >= 0) {
                params.put("Icon", icon);
            }
            if (slogan != null) {
                params.put("Slogan", slogan);
            }
            new RawParamsRequest(this, new GroupInfoUpdateCallback(this, cycle, icon, slogan), params).execute();
        }
    }
    
    /** 加载群组成员 */
    private void loadMembers(int from, boolean showWaitDialog) {
        // Starts a page request at offset from only when none is running and more data may exist;
        // otherwise the call is ignored.
        if (membersTask == null && !noMoreData) {
            if (showWaitDialog) {
                showDialogRes(R.string.please_wait);
            }
            membersTask = new GroupMemberListRequest(this, new GroupMembersLoadCallback(this, from), habit.CollabraId, from);
            membersTask.execute();
        }
    }
    
    /** 加载群组成员（不显示等待框） */
    void loadMembersSilently(int from) {
        loadMembers(from, false);
    }
    
    /** 将成员移出小组 */
    void removeMember(GroupMembers member) {
        // Ignored while another removal runs, when checkNetwork fails, or for a null member; the
        // request carries a one-element list with that member's UserId and type 3.
        if (removeTask == null && checkNetwork() && member != null) {
            showWaitDialog();
            ArrayList<String> userIds = new ArrayList<String>(1);
            userIds.add(member.UserId);
            removeTask = new GroupMembersUpdateRequest(this, new RemoveMemberCallback(this, member), habit.CollabraId, 3, userIds);
            removeTask.execute();
        }
    }
    
    /** 弹出解散或退出小组的确认框 */
    void showQuitDialog() {
        // Needs habit and its CreateUser to be non-null; confirm goes to
        // RemoveMemberDialogListener and cancel to DialogDismissListener.
        String message = habit.CreateUser.equals(UserSession.getInstance().getUserId())
                ? "您确定要解散" + habit.CollabraName + "？"
                : "您确定要退出" + habit.CollabraName + "？";
        new AlertDialog.Builder(this).setTitle(R.string.propmt).setMessage(message).setIcon(null)
                .setPositiveButton(R.string.confirm, new RemoveMemberDialogListener(this))
                .setNegativeButton(R.string.cancel, new DialogDismissListener(this)).create().show();
    }
    
    void clearMembersTask() {
        membersTask = null;
    }
    
    /** 结束刷新，并更新加载更多的状态 */
    void onLoadFinished() {
        // Stops the refresh animation and updates the footer from noMoreData, the adapter's row
        // count and a page size of 20.
        listView.onRefreshComplete();
        if (adapter != null) {
            listView.setLoadMoreState(noMoreData, adapter.getCount(), 20);
        }
    }
    
    void clearRemoveTask() {
        removeTask = null;
    }
    
    /** 解散或退出小组 */
    void quitGroup() {
        if (habit != null) {
            showWaitDialog();
            new IdRequest(this, new MembersQuitCallback(this), habit.CollabraId).execute();
        }
    }
    
    /**
     * Applies isEditing to the list and the top-right button. Editing disables pulling and shows
     * the finish label; otherwise pull-from-start is on and the label reads edit. Needs listView
     * and topRightButton from initView.
     */
    final void initGestureDetector() {
        if (isEditing) {
            listView.setMode(PullMode.DISABLED);
            topRightButton.setText(R.string.finish);
        }else {
            listView.setMode(PullMode.PULL_FROM_START);
            topRightButton.setText(R.string.edit);
        }
    }
    
}
