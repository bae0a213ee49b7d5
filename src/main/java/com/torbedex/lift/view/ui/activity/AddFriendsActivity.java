/*
 * Lists users the current user can follow and searches users by keyword, using three request tasks
 * kept in fields. loadTask fills the initial list, searchTask runs paged keyword searches, and
 * followTask changes a follow relation. Each field also works as a busy flag: a method starts a
 * request only while its field is null, and the callbacks clear it through the static clear
 * helpers when the request ends. Listener and callback classes receive the activity and use its
 * fields directly. Opening a user page stores that user in pendingUser, so onActivityResult can
 * copy back a changed relation.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.FollowRequest;
import com.torbedex.lift.net.request.KeySearchUserRequest;
import com.torbedex.lift.net.request.NegativerRequest;
import com.torbedex.lift.view.adapter.FollowAdapter;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

/**
 * 添加好友页面
 */
public class AddFriendsActivity extends BaseActivity {
    /**
     * 搜索结果列表
     */
    ArrayList<FollowInfo> searchResults = new ArrayList<FollowInfo>();
    /**
     * 可以添加的好友列表
     */
    ArrayList<FollowInfo> followList = new ArrayList<FollowInfo>();
    /**
     * 是否还有更多
     */
    boolean noMoreData = false;
    /**
     * 关键字请求任务
     */
    KeySearchUserRequest searchTask;
    /**
     * 加载可关注用户请求任务
     */
    FollowRequest loadTask;
    /**
     * 加好友请求任务
     */
    NegativerRequest followTask;

    // 视图定义
    /**
     * 搜索输入
     */
    EditText searchInput;
    /**
     * 好友列表
     */
    PTRefreshListView listView;
    /**
     * 好友列表适配器
     */
    FollowAdapter adapter;

    /**
     * 上次更新时间
     */
    long lastUpdateTime;
    /**
     * 搜素文字输入监听器
     */
    private TextWatcher searchWatcher = new AddFriendsSearchWatcher(this);
    /**
     * 等待中的用户(由于点击需要打开用户信息页面，会缓存需要操作的用户；当用户从信息页面返回后根据该用户的关注关系更新该用户数据并清除该对象)
     */
    FriendUserBasicInfo pendingUser;

    /**
     * 发起关注关系请求
     */
    static void followUser(AddFriendsActivity activity, FollowInfo info, int relation) {
        // Only one follow request runs at a time, and a tap while one is pending is dropped rather
        // than queued. The callback receives relation and info so it can update that row.
        if (activity.followTask == null) {
            activity.showDialogRes(R.string.please_wait);
            activity.followTask = new NegativerRequest(activity,
                    new AddFriendsFollowCallback2(activity, relation, info), info.UserId, relation);
            activity.followTask.execute();
        }
    }

    /**
     * 按关键字搜索用户
     */
    static void searchUser(AddFriendsActivity activity, String keyword, int page, boolean showDialog) {
        // A search from the first page cancels a pending one; any other search started while one
        // is pending is ignored, including its page.
        if (activity.searchTask != null && page == 0) {
            activity.searchTask.cancelIfRunning();
            activity.searchTask = null;
        }
        // This is reached with a null task either because none was pending or because the page-0
        // branch just cleared it. For example, a page 2 load-more started while a search is still
        // running does nothing.
        if (activity.searchTask == null) {
            // When showDialog is false, the search starts without the wait dialog.
            if (showDialog) {
                activity.showDialogRes(R.string.please_wait);
            }
            activity.searchTask = new KeySearchUserRequest(activity,
                    new AddFriendsCallback(activity, page), keyword, page);
            activity.searchTask.execute();
        }
    }

    /**
     * 结束刷新并更新列表底部状态
     */
    static void refreshListState(AddFriendsActivity activity) {
        // The pull-to-refresh indicator is finished even when the adapter has not been set yet.
        activity.listView.onRefreshComplete();
        if (activity.adapter != null) {
            // 15 is the page size here: the footer state is derived from noMoreData and the row count
            // against a page of 15.
            activity.listView.setLoadMoreState(activity.noMoreData, activity.adapter.getCount(), 15);
        }
    }

    /**
     * The three clear helpers mark their request as finished so the next load, search or follow
     * can start. Without them, every later call would be skipped by the null checks.
     */
    static void clearLoadTask(AddFriendsActivity activity) {
        activity.loadTask = null;
    }

    static void clearSearchTask(AddFriendsActivity activity) {
        activity.searchTask = null;
    }

    static void clearFollowTask(AddFriendsActivity activity) {
        activity.followTask = null;
    }

    /**
     * 初始化视图
     */
    @Override
    protected final void initView() {
        // 标题
        TextView textView = ((TextView) findViewById(R.id.tvTopTitle));
        textView.setText(getString(R.string.add_friend)); // 添加好友
        // This reads the clickListener field, which is declared further down. It is already set
        // because field initializers run during construction, before onCreate calls initView.
        View.OnClickListener clickListener = this.clickListener;
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener); // 返回
        findViewById(R.id.ivDel).setOnClickListener(clickListener); // 删除
        (searchInput = (EditText) findViewById(R.id.etInput))
                .addTextChangedListener(searchWatcher); // 搜索关键字输入框
        searchInput.setOnEditorActionListener(new AddFriendsSearchListener(this)); // 点击键盘搜索
        Button button = (Button) findViewById(R.id.btnTopRightBtn);
        button.setText(getString(R.string.in_a_batch)); // 批量加入
        button.setOnClickListener(clickListener);
        // 好友列表
        (listView = (PTRefreshListView) findViewById(R.id.listview))
                .setOnPullEventListener(new AddFriendsRefreshListener(this));
        listView.setOnRefreshListener(new AddFriendsLoadListener(this));
        listView.setOnItemClickListener(new FriendItemClickListener(this));
        listView.setOnLastItemVisibleListener(new AddFriendsLoadMoreListener(
                this));
        listView.setOnClickMoreLis(new AddFriendsSearchClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从好友详情返回
        if (resultCode == 999 && requestCode == 9 && pendingUser != null
                && pendingUser.extra != null && adapter != null) {
            // Only result code 999 for request 9 counts, and only while a pending user with its
            // row object stored in extra is waiting and the adapter exists.
            boolean needRefresh = false;
            FollowInfo info = (FollowInfo) pendingUser.extra;
            // 是否更新关注关系
            if (pendingUser.isRelationChange(info.Relation)) {
                info.Relation = pendingUser.Relation;
                needRefresh = true;
            }
            // 更新列表中的用户关注关系
            if (adapter.follows != null) {
                // Then the first entry in followList with the same UserId but a different relation
                // takes the new value, and the loop stops there. For example, if user "7" returns
                // relation 1, the first row for "7" holding relation 0 becomes 1 and the list
                // redraws.
                int relation = info.Relation;
                int size = followList.size();
                for (int i = 0; i < size; i++) {
                    FollowInfo item = followList.get(i);
                    if (info.UserId.equals(item.UserId) && relation != item.Relation) {
                        item.Relation = relation;
                        needRefresh = true;
                        break;
                    }
                }
            }
            if (needRefresh) {
                adapter.notifyDataSetChanged();
            }
            // 清除等待操作数据
            pendingUser = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Each pending request is cancelled and its field cleared before the normal back handling
        // closes the screen.
        if (searchTask != null) {
            // 取消请求
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (followTask != null) {
            // 取消请求
            followTask.cancelIfRunning();
            followTask = null;
        }
        if (loadTask != null) {
            // 取消请求
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);
        // 初始化视图
        initView();
        // 建立适配器
        adapter = new FollowAdapter(this, followList, clickListener);
        listView.setAdapter(adapter);
        // 加载好友
        initGestureDetector();
    }

    @Override
    protected void onDestroy() {
        // Drops every message and runnable still queued on handler, so none of them runs after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (searchTask != null) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (followTask != null) {
            followTask.cancelIfRunning();
            followTask = null;
        }
        if (loadTask != null) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        super.onDestroy();
        // 清理数据
        if (searchResults != null) {
            // The lists are emptied only after super.onDestroy has run.
            searchResults.clear();
        }
        if (followList != null) {
            followList.clear();
        }
    }

    /**
     * 搜索结果的回调Handler
     */
    Handler handler = new Handler(new AddFriendsHandlerCallback(this));
    /**
     * 延迟回调用以搜索
     */
    Runnable delayedSearch = new AddFriendsSearchTask(this);
    /**
     * 监听器
     */
    private View.OnClickListener clickListener = new AddFriendsClickListener(this);

    /**
     * 加载可关注用户列表
     */
    final void initGestureDetector() {
        // 获取可关注用户列表
        if (loadTask == null) {
            // loadTask is assigned before execute, so a second call while loading starts nothing.
            // AddFriendsFollowCallback receives the result.
            loadTask = new FollowRequest(this, new AddFriendsFollowCallback(
                    this));
            loadTask.execute();
        }
    }
}
