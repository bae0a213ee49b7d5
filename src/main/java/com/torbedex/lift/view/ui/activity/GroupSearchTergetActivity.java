/*
 * Lets the user search habits by keyword and pick one, falling back to the user's own habits from
 * HabitManager when a search finds nothing. onCreate copies those habits into defaultHabits before
 * initView, so the adapter starts out showing them. showResults later switches the adapter between
 * results and defaultHabits. On back, a picked habit is returned in the HabitObj extra with result
 * code 999. As with group search, a search from offset 0 cancels a running one, and
 * clearSearchTask frees the slot.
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
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.KeySearchRequest;
import com.torbedex.lift.view.adapter.HabitAdapter;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class GroupSearchTergetActivity extends BaseActivity {
    
    PTRefreshListView listView;
    EditText searchInput;
    ImageView clearButton;
    HabitAdapter adapter;
    ArrayList<HabitObj> results;
    
    /**
     * Holds the running keyword search; a new one starts only when this is null or from is 0.
     */
    KeySearchRequest searchTask;
    Animation shakeAnimation;
    long lastTime;
    /**
     * Used only in onLoadFinished, when the result list is non-empty.
     */
    boolean noMoreData;
    
    public GroupSearchTergetActivity() {
        results = new ArrayList<HabitObj>();
    }
    
    /** 按钮监听器 */
    private View.OnClickListener clickListener = new GroupSearchTargetClearClickListener(this);
    /** 编辑监听器 */
    private TextWatcher textWatcher = new GroupSearchTargetTextWatcher(this);
    
    /**
     * onDestroy removes searchRunnable from this handler and then nulls it.
     */
    Handler handler = new Handler(new GroupSearchTargetHandlerCallback(this));
    Runnable searchRunnable = new GroupSearchTargetResetRunnable(this);
    
    /** 默认的习惯列表（当搜索结果为空时显示） */
    ArrayList<HabitObj> defaultHabits;
    /** 选中的习惯，返回时作为结果 */
    HabitObj selectedHabit;
    
    /** 抖动提示 */
    void shake(View view) {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        view.startAnimation(shakeAnimation);
    }
    
    /**
     * 按关键字搜索习惯
     * @param keyword 关键字
     * @param from 从第from项开始加载
     * @param showWaitDialog 是否显示等待框
     */
    void search(String keyword, int from, boolean showWaitDialog) {
        // Example: while a request runs, search(k, 0) cancels it and starts a new one, but
        // search(k, 15) returns without doing anything.
        if (searchTask != null && from == 0) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        if (searchTask == null) {
            if (showWaitDialog) {
                showDialogRes(R.string.please_wait);
            }
            searchTask = new KeySearchRequest(this, new GroupSearchTargetCallback(this, from), keyword, from);
            searchTask.execute();
        }
    }
    
    /** 搜索结果为空时显示默认的习惯列表 */
    void showResults() {
        // defaultHabits stays null when HabitManager had no habits, so an empty search then hands
        // null to the adapter.
        if (results.size() == 0 && adapter != null) {
            adapter.setHabits(defaultHabits);
        } else {
            adapter.setHabits(results);
        }
    }
    
    /** 结束刷新，并更新加载更多的状态 */
    void onLoadFinished() {
        listView.onRefreshComplete();
        if (adapter != null) {
            // With no results, the footer is set as finished with a count of 1 and then hidden, so
            // no load-more shows under the default list. Otherwise it uses noMoreData, the row
            // count and a page size of 15.
            if (results.size() == 0) {
                listView.setLoadMoreState(true, 1, 15);
                listView.hideLoadMore();
            } else {
                listView.setLoadMoreState(noMoreData, adapter.getCount(), 15);
            }
        }
    }
    
    void clearSearchTask() {
        searchTask = null;
    }
    
    @Override
    protected final void initView() {
        // The adapter starts on defaultHabits, so onCreate fills that list first; no search is
        // sent until the user starts one.
        clearButton = (ImageView) findViewById(R.id.ivDel);
        clearButton.setOnClickListener(clickListener);
        
        searchInput = (EditText) findViewById(R.id.etInput);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new GroupSearchTargetEditorActionListener(this));
        
        adapter = new HabitAdapter(this, defaultHabits);
        listView = (PTRefreshListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new GroupSearchTargetItemClickListener(this));
        listView.setOnPullEventListener(new GroupSearchTargetPullListener(this));
        listView.setOnRefreshListener(new GroupSearchTargetRefreshListener(this));
        listView.setOnLastItemVisibleListener(new GroupSearchTargetLoadMoreListener(this));
        listView.setOnClickMoreLis(new GroupSearchTargetMoreClickListener(this));
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onBackPressed() {
        if (searchTask != null) {
            searchTask.cancelIfRunning();
            searchTask = null;
        }
        // Result 999 with the habit is set only when one was picked; otherwise no result is set
        // here.
        if (selectedHabit != null) {
            // 返回选中的习惯
            Intent intent = new Intent();
            intent.putExtra("HabitObj", selectedHabit);
            setResult(999, intent);
        }
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search_terget);
        // The user's habits are copied only when the list is non-null and non-empty; addAll
        // accepts them because HabitMyself is a HabitObj subtype.
        ArrayList<HabitMyself> habitList = HabitManager.getInstance().getHabitList(getApplicationContext());
        if (habitList != null) {
            int size = habitList.size();
            if (size != 0) {
                defaultHabits = new ArrayList<HabitObj>(size);
                defaultHabits.addAll(habitList);
            }
        }
        initView();
    }
    
    @Override
    protected void onDestroy() {
        // The search is cancelled before the base teardown; the clearing and runnable removal
        // follow it.
        if (searchTask != null) {
            searchTask.cancelIfRunning();
            searchTask = null;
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
