/*
 * Lists the habits of one category, taken from the TopCategory in the intent extras, in a
 * pull-to-refresh list that loads further items by offset. Network work goes through two
 * single-flight requests: listTask loads pages and actionTask joins or quits a habit. Each field
 * stays set while its request runs and blocks a new request of the same kind until a callback
 * clears it through clearListTask or clearActionTask. Listeners and callbacks reach back into the
 * activity through the static helpers. Logging in or out empties the list and reloads from offset
 * 0, and a returning screen with result 999 patches one habit in place.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.CategorySubListRequest;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.view.adapter.HabitAdapter2;
import com.torbedex.lift.view.model.bean.BackObj;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

/**
 * 所有习惯都这这里展示
 */
public class HabitSubContentActivity extends BaseActivity {
    private TopCategory topCategory;// 习惯内容标题

    CategorySubListRequest listTask;// 加载某一类型的习惯请求工具类
    HabitAddedRequest actionTask;// 加入退出习惯的请求工具类
    /**
     * While true, loadHabits returns at once; login and logout reset it to false before they
     * reload.
     */
    boolean noMoreData;

    long lastTime;

    PTRefreshListView listView;//下拉刷新
    HabitAdapter2 adapter;//习惯列表数据适配器
    /**
     * The adapter is built on this same list object, so changing its items and then calling
     * notifyDataSetChanged is what updates the view.
     */
    ArrayList<HabitObj> habits = new ArrayList<HabitObj>();//所有的习惯列表

    @Override
    public final void onAccountLogin() {// 登录账户
        // The reset must come before loadHabits, or its noMoreData guard would skip the reload; a
        // page request that is still running makes the reload a no-op anyway.
        noMoreData = false;
        if (habits != null) {
            habits.clear();
        }
        adapter.notifyDataSetChanged();
        // 加载具体某一类型习惯
        loadHabits(0, true);
        // 更新列表底部状态
        initGestureDetector();
    }

    @Override
    public final void onAccountExit() {// 账户退出
        // Same reset-and-reload sequence as onAccountLogin, so the list is rebuilt from offset 0
        // after logout.
        noMoreData = false;
        if (habits != null) {
            habits.clear();
        }
        adapter.notifyDataSetChanged();
        // 加载具体某一类型习惯
        loadHabits(0, true);
        // 更新列表底部状态
        initGestureDetector();
    }

    /**
     * 初始化控件
     */
    @Override
    protected final void initView() {
        // 初始化header（title/返回按钮）
        ((TextView) findViewById(R.id.tvTopTitle)).setText(topCategory.Name);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new HabitSubContentBackClickListener(this));

        // 下拉刷新初始化
        listView = (PTRefreshListView) findViewById(R.id.listview);
        // 设置拉动事件监听器
        listView.setOnPullEventListener(new HabitSubContentPullListener(this));
        // 设置下拉刷新监听器
        listView.setOnRefreshListener(new HabitSubContentRefreshListener(this));
        // 设置项点击事件监听器；
        listView.setOnItemClickListener(new HabitSubContentItemClickListener(this));
        // 设置列表到达最后一项事件监听器；
        listView.setOnLastItemVisibleListener(new HabitSubContentLoadMoreListener(this));
        // 设置“加载更多”的点击监听器；
        listView.setOnClickMoreLis(new HabitSubContentLoadMoreClickListener(this));
        // 创建适配器
        adapter = new HabitAdapter2(this, habits, new HabitSubContentAddClickListener(this));// 此时habits仅仅是一个空的习惯数组
        // 将适配器放入listview中
        listView.setAdapter(adapter);
    }

    /**
     * 加载具体某一类型习惯
     */
    private void loadHabits(int offset, boolean showProgress) {
        // Example: a second call made while the first page request is still pending returns here
        // without sending anything.
        if (listTask != null || noMoreData) {
            return;
        }
        if (showProgress) {
            showDialogRes(R.string.please_wait);// 显示弹出框“请稍后”
        }
        // The offset goes to both the request and its callback; listTask stays non-null until the
        // callback calls clearListTask.
        listTask = new CategorySubListRequest(this, new HabitSubContentCategoryCallback(this, offset), topCategory.Id, offset);
        listTask.execute();
    }

    /**
     * 根据已加载数量更新列表底部状态
     */
    protected final void initGestureDetector() {
        if (adapter != null) {
            // Nothing happens until initView has created the adapter; the footer state comes from
            // noMoreData and the number of items now in the adapter.
            listView.setLoadMoreState(noMoreData, adapter.getCount(), 15);
        }
    }

    /**
     * 与加入习惯或退出习惯后返回界面传值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 999) {
            // Only request 3 with extras carries a BackObj. The habit with the same Id is found by
            // a linear scan, only its status and join count are copied, and the scan stops at the
            // first match; with no match the list is left untouched.
            if (requestCode == 3 && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    BackObj back = extras.getParcelable("BackObj");
                    int i, len = habits.size();
                    HabitObj habit;
                    for (i = 0; i < len; i++) {
                        habit = habits.get(i);
                        if (habit.Id.equals(back.Id)) {
                            habit.HabitStatus=back.HabitStatus;
                            habit.JoinCount=back.JoinCount;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 加入习惯或退出习惯
     */
    private void changeHabitStatus(HabitObj habit, int habitStatus) {
        // Only one join or quit request runs at a time. The call is also skipped when
        // checkLogin() returns false.
        if (actionTask != null || !checkLogin()) {
            return;
        }
        showDialogRes(R.string.please_wait);
        // The callback is given the requested status and the habit object it applies to.
        actionTask = new HabitAddedRequest(this, new HabitSubContentAddedCallback(this, habitStatus, habit), habit.Id, habitStatus);
        actionTask.execute();
    }

    /**
     * 不显示进度框加载习惯
     */
    static void loadMoreHabits(HabitSubContentActivity activity, int offset) {
        // Same as loadHabits, but with no please-wait dialog.
        activity.loadHabits(offset, false);
    }

    /**
     * 根据当前状态加入或退出指定位置的习惯
     */
    static void toggleHabitAt(HabitSubContentActivity activity, int position) {
        // Positions outside 0 to size-1 are ignored. Status 2 requests status 1 and status 3
        // requests status 4; status 1 or any other value sends nothing.
        if (position >= 0 && position < activity.habits.size()) {
            HabitObj habit = activity.habits.get(position);
            if (habit.HabitStatus != 1) {
                if (habit.HabitStatus == 2) {
                    activity.changeHabitStatus(habit, 1);
                } else if (habit.HabitStatus == 3) {
                    activity.changeHabitStatus(habit, 4);
                }
            }
        }
    }

    static void completeRefresh(HabitSubContentActivity activity) {
        activity.listView.onRefreshComplete();
    }

    static void clearListTask(HabitSubContentActivity activity) {
        // This must run when the page request ends, or every later loadHabits call returns early.
        activity.listTask = null;
    }

    static void clearActionTask(HabitSubContentActivity activity) {
        // This must run when the join or quit request ends, or changeHabitStatus stays blocked.
        activity.actionTask = null;
    }

    @Override
    public void onBackPressed() {// 返回键，关闭界面
        // Both pending requests are cancelled and cleared before the screen closes.
        if (listTask != null) {
            listTask.cancelIfRunning();
            listTask = null;
        }
        if (actionTask != null) {
            actionTask.cancelIfRunning();
            actionTask = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_content);// 设置要加载的布局文件
        // Activity跳转传值
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is read as a Serializable and cast; a missing key leaves topCategory null.
            topCategory = (TopCategory) extras.getSerializable("TopCategory");
        }
        if (topCategory == null) { // 分类未获取到时不初始化界面
            return;
        }
        //初始化界面
        initView();
        //加载习惯列表数据
        loadHabits(0, true);
    }

    @Override
    protected void onDestroy() {
        if (listTask != null) {
            listTask.cancelIfRunning();
            listTask = null;
        }
        if (actionTask != null) {
            actionTask.cancelIfRunning();
            actionTask = null;
        }
        super.onDestroy();
        if (habits != null) {
            habits.clear();
        }
    }
}
