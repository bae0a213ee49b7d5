/*
 * Lists group notifications in a pull-to-refresh list whose rows can be removed through a
 * DragController, and lets the user act on single notices or clear them all. Page loading, the
 * request sent by handleNotice and the one sent by removeNotice each keep their own task field
 * (loadTask, deleteTask, readTask). This lets at most one of each run, and the matching clear
 * method frees that slot again. On back, optionCount is handed to the caller with result code 999.
 * restoreNotice can put a notice back at a given index.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.GroupDisbandRequest;
import com.torbedex.lift.net.request.GroupJoinRequest;
import com.torbedex.lift.net.request.GroupNoticeRequest;
import com.torbedex.lift.view.adapter.GroupNotifyAdapter;
import com.torbedex.lift.view.model.bean.GroupNotity;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.dslv.DragController;
import com.torbedex.lift.view.widget.dslv.DragSortListView;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListViewSort;

import java.util.ArrayList;

public class GroupNoticeActivity extends BaseActivity {
    
    PTRefreshListViewSort listView;
    GroupNotifyAdapter adapter;
    
    ArrayList<GroupNotity> notices;
    /**
     * Non-null while a page request runs; loadNotices starts nothing new until it is cleared.
     */
    GroupNoticeRequest loadTask;
    boolean noMoreData;
    long lastTime;
    
    /**
     * Holds the GroupJoinRequest started by handleNotice; only one runs at a time.
     */
    GroupJoinRequest deleteTask;
    /**
     * Holds the GroupDisbandRequest started by removeNotice; only one runs at a time.
     */
    GroupDisbandRequest readTask;
    /**
     * 记录操作次数（用于Activity返回参数）
     */
    int optionCount = 0;
    
    public GroupNoticeActivity() {
        notices = new ArrayList<GroupNotity>();
        clickListener = new GroupNoticeClickListener(this);
    }
    
    View.OnClickListener clickListener;
    
    @Override
    public final void initView() {
        TextView titleTextView = (TextView) findViewById(R.id.tvTopTitle);
        titleTextView.setText(R.string.notification);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        Button rightButton = (Button) findViewById(R.id.btnTopRightBtn);
        rightButton.setText(R.string.empty);
        rightButton.setOnClickListener(clickListener);
        
        listView = (PTRefreshListViewSort) findViewById(R.id.listview);
        listView.setOnPullEventListener(new GroupNoticeRefreshListener(this));
        listView.setOnRefreshListener(new GroupNoticeLoadMoreListener(this));
        
        // Long clicks are taken on the inner DragSortListView, not on the pull-to-refresh wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(new GroupNoticeLongClickListener(this));
        adapter = new GroupNotifyAdapter(this, notices, clickListener);
        listView.setAdapter(adapter);
        
        // 设置拖动排序控制器
        DragSortListView refreshableView = listView.getRefreshableView();
        // Rows can be removed but not reordered. The controller serves as both the inner list's
        // float view manager and its touch listener, and each removal is reported to
        // GroupNoticeRemoveListener.
        DragController controller = new DragController(refreshableView);
        controller.dragHandleId = R.id.drag_handle;
        controller.removeEnabled = true;
        controller.sortEnabled = false;
        controller.init();
        controller.removeMode = 1;
        refreshableView.setFloatViewManager(controller);
        refreshableView.setOnTouchListener(controller);
        refreshableView.setRemoveListener(new GroupNoticeRemoveListener(this));
        
        // 加载第一页
        loadNotices(0, true);
    }
    
    /**
     * 加载群通知
     * @param from 从第from项开始加载（分页，从0开始）
     * @param showWaitDialog 是否显示等待框
     */
    private void loadNotices(int from, boolean showWaitDialog) {
        // Skipped while a page load runs or after noMoreData is set.
        if (loadTask == null && !noMoreData) {
            if (showWaitDialog) {
                showDialogRes(R.string.please_wait);
            }
            loadTask = new GroupNoticeRequest(this, new GroupNoticeLoadCallback(this, from), from);
            loadTask.execute();
        }
    }
    
    /**
     * 弹出删除确认框
     * @param position 要删除的位置，-1表示清空全部
     */
    void showRemoveDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.propmt);
        // position is handed unchanged to the confirm listener; here -1 only switches the message.
        if (position == -1) {
            builder.setMessage(R.string.confirm_clear_all_msg);
        } else {
            builder.setMessage(R.string.confirm_remove_msg);
        }
        builder.setPositiveButton(R.string.confirm, new GroupNoticeDeleteDialogListener(this, position));
        builder.setNegativeButton(R.string.cancel, new DialogDismissListener2(this));
        builder.create().show();
    }
    
    void handleNotice(GroupNotity notice) {
        // Needs a non-null notice, since its Id is read; ignored while deleteTask runs or without
        // network.
        if (deleteTask == null && checkNetwork()) {
            showWaitDialog();
            deleteTask = new GroupJoinRequest(this, new GroupJoinCallback(this, notice), notice.Id);
            deleteTask.execute();
        }
    }
    
    /**
     * 删除通知
     * @param notice 要删除的通知，为null时按Id 0请求
     * @param position 通知所在的位置
     */
    void removeNotice(GroupNotity notice, int position) {
        if (readTask == null && checkNetwork()) {
            // A null notice sends Id 0; the notice and its position are passed to
            // GroupNoticeDeleteCallback.
            int noticeId = notice != null ? notice.Id : 0;
            showWaitDialog();
            readTask = new GroupDisbandRequest(this, new GroupNoticeDeleteCallback(this, notice, position), noticeId);
            readTask.execute();
        }
    }
    
    /** 加载通知（不显示等待框） */
    void loadNoticesSilently(int from) {
        loadNotices(from, false);
    }
    
    /** 将通知放回列表中的指定位置 */
    void restoreNotice(GroupNotity notice, int position) {
        if (notice != null) {
            // A negative position is clamped to the head, so -1 inserts at index 0; position must
            // not exceed the list size, or ArrayList.add throws IndexOutOfBoundsException.
            int index = Math.max(0, position);
            notices.add(index, notice);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * clearDeleteTask, clearReadTask and clearLoadTask free their request slots; until then the
     * matching start method ignores calls.
     */
    void clearDeleteTask() {
        deleteTask = null;
    }
    
    void clearReadTask() {
        readTask = null;
    }
    
    void clearLoadTask() {
        loadTask = null;
    }
    
    /** 结束刷新，并更新加载更多的状态 */
    void onLoadFinished() {
        // Uses a page size of 15 and updates the footer only when the list view has one.
        listView.onRefreshComplete();
        if (adapter != null) {
            int count = adapter.getCount();
            if (listView.footer != null) {
                listView.footer.updateFooter(noMoreData, count, 15);
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // All three requests are cancelled, then result 999 with optionCount is set before
        // super.onBackPressed, so the caller receives it even when optionCount is 0.
        if (loadTask != null) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancelIfRunning();
            deleteTask = null;
        }
        if (readTask != null) {
            readTask.cancelIfRunning();
            readTask = null;
        }
        Intent intent = new Intent();
        intent.putExtra("optionCount", optionCount);
        setResult(999, intent);
        super.onBackPressed();
    }
    
    @Override
    protected void onDestroy() {
        // Same cancellation as onBackPressed, but no result is set.
        if (loadTask != null) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancelIfRunning();
            deleteTask = null;
        }
        if (readTask != null) {
            readTask.cancelIfRunning();
            readTask = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so it already holds false while the base onCreate runs.
        gestureEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        initView();
    }
    
}
