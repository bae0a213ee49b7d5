/*
 * Searches groups by keyword, pages through the results in a pull-to-refresh list and sends a join
 * request for a chosen group. Text edits go to GroupSearchTextWatcher and editor actions go to
 * GroupSearchEditorActionListener. A Handler and searchRunnable are kept so a queued search can be
 * removed in onDestroy. A search from offset 0 replaces any running one, while load-more calls
 * wait for it. searchTask and joinTask are freed through clearSearchTask and clearJoinTask.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.GroupMembersUpdateRequest;
import com.torbedex.lift.net.request.GroupSearchRequest;
import com.torbedex.lift.view.adapter.GroupSearchAdapter;
import com.torbedex.lift.view.model.bean.GroupSearch;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class GroupSearchActivity extends BaseActivity {
    
    PTRefreshListView listView;
    EditText searchInput;
    ImageView clearButton;
    GroupSearchAdapter adapter;
    ArrayList<GroupSearch> results;
    
    /**
     * Holds the running search; search starts a new one only when this is null.
     */
    GroupSearchRequest searchTask;
    Animation shakeAnimation;
    long lastTime;
    /**
     * Only passed to setLoadMoreState here; search itself does not consult it.
     */
    boolean noMoreData;
    /**
     * 加入群组请求任务
     */
    GroupMembersUpdateRequest joinTask;
    
    public GroupSearchActivity() {
        results = new ArrayList<GroupSearch>();
    }
    
    /** 按钮监听器 */
    private View.OnClickListener clickListener = new GroupSearchClickListener(this);
    /** 编辑监听器 */
    private TextWatcher textWatcher = new GroupSearchTextWatcher(this);
    
    /**
     * Built with the activity, so it is bound to the looper of the constructing thread; onDestroy
     * removes searchRunnable from it and then nulls it.
     */
    Handler handler = new Handler(new GroupSearchHandlerCallback(this));
    Runnable searchRunnable = new GroupSearchRunnable(this);
    
    /** 抖动提示 */
    void shake(View view) {
        // The shake animation is loaded on first use and reused for every later call.
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        view.startAnimation(shakeAnimation);
    }
    
    /** 申请加入群组 */
    void joinGroup(GroupSearch search) {
        // Ignored while a join request runs or without network; sends the group's CollabraId with
        // type 2 and no user list, and search must be non-null.
        if (joinTask == null && checkNetwork()) {
            showWaitDialog();
            joinTask = new GroupMembersUpdateRequest(this, new GroupSearchApplyCallback(this, search), search.CollabraId, 2, null);
            joinTask.execute();
        }
    }
    
    /**
     * 搜索群组
     * @param keyword 关键字
     * @param from 从第from项开始加载
     * @param showWaitDialog 是否显示等待框
     */
    void search(String keyword, int from, boolean showWaitDialog) {
        // A search from offset 0 cancels one still in flight; a load-more started meanwhile is
        // dropped. clearSearchTask must run when the request ends.
        if (searchTask != null && from == 0) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (searchTask == null) {
            if (showWaitDialog) {
                showDialogRes(R.string.please_wait);
            }
            searchTask = new GroupSearchRequest(this, new GroupSearchLoadCallback(this, from), keyword, from);
            searchTask.execute();
        }
    }
    
    /** 结束刷新，并更新加载更多的状态 */
    void onLoadFinished() {
        // Stops the refresh animation and updates the footer with noMoreData, the row count and a
        // page size of 15.
        listView.onRefreshComplete();
        if (adapter != null) {
            listView.setLoadMoreState(noMoreData, adapter.getCount(), 15);
        }
    }
    
    void clearSearchTask() {
        searchTask = null;
    }
    
    /**
     * Frees joinGroup for the next request.
     */
    void clearJoinTask() {
        joinTask = null;
    }
    
    /**
     * The back button, clear icon and adapter rows share clickListener. No request is made here,
     * so the list stays empty until a search runs.
     */
    @Override
    protected final void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        clearButton = (ImageView) findViewById(R.id.ivDel);
        clearButton.setOnClickListener(clickListener);
        
        searchInput = (EditText) findViewById(R.id.etInput);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new GroupSearchEditorActionListener(this));
        
        adapter = new GroupSearchAdapter(this, results, clickListener);
        listView = (PTRefreshListView) findViewById(R.id.listview);
        listView.setOnPullEventListener(new GroupSearchRefreshListener(this));
        listView.setOnRefreshListener(new GroupSearchRefreshListener2(this));
        listView.setOnLastItemVisibleListener(new GroupSearchLoadMoreListener(this));
        listView.setOnClickMoreLis(new GroupSearchMoreClickListener(this));
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onBackPressed() {
        // Cancels both requests before leaving.
        if (searchTask != null) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (joinTask != null) {
            joinTask.cancelIfRunning();
            joinTask = null;
        }
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);
        initView();
    }
    
    @Override
    protected void onDestroy() {
        // Requests are cancelled before the base teardown; the list clearing and runnable removal
        // below run after it.
        if (searchTask != null) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (joinTask != null) {
            joinTask.cancelIfRunning();
            joinTask = null;
        }
        super.onDestroy();
        // 清空列表
        if (results != null) {
            results.clear();
        }
        // 移除查询等待线程
        if (handler != null && searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        handler = null;
    }
    
}
