/*
 * Shows a paged, pull-to-refresh list of follow relations for the user given by the "FriendID"
 * extra. The "Action" extra (0, 1 or 2) picks the title and is passed to every FollowListRequest.
 * showDialog starts a list load unless one is running or noMoreData is set. onCreate loads the
 * first page with a null cursor behind a wait dialog, and loadMore fetches further pages without
 * one. onLoadFinished ends the refresh and updates the load-more footer. requestRelationChange
 * sends a NegativerRequest for one row, and onActivityResult copies a changed relation back from
 * pendingUser.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.FollowListRequest;
import com.torbedex.lift.net.request.NegativerRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.adapter.FollowAdapter;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class FollowActivity extends BaseActivity {
    private int action;
    FollowAdapter adapter;
    private String friendId;
    ArrayList<FollowInfo> follows = new ArrayList<FollowInfo>(); 
    long cursor;
    /**
     * Once true, showDialog starts no further list request, so neither scrolling nor pulling loads
     * more.
     */
    boolean noMoreData;
    PTRefreshListView listView;
    FollowListRequest loadTask;
    NegativerRequest actionTask;
    /**
     * Read only in onActivityResult. Its extra must be the FollowInfo row it was opened from,
     * because it is cast back to that type.
     */
    FriendUserBasicInfo pendingUser;

    /**
     * A single listener serves the back arrow and the adapter's item views.
     */
    private View.OnClickListener clickListener = new FollowClickListener(this);

    static void requestRelationChange(FollowActivity activity, FollowInfo info, int relation) {
        // Only one relation change can be pending; further requests are dropped until
        // clearActionTask runs.
        if (activity.actionTask == null) {
            activity.showDialogRes(R.string.please_wait);
            activity.actionTask = new NegativerRequest(activity, new FollowRelationCallback(activity, relation, info), info.UserId, relation);
            activity.actionTask.execute();
        }
    }

    static void loadMore(FollowActivity activity, String pCursor) {
        activity.showDialog(pCursor, false);
    }

    /**
     * blockUI only decides whether the wait dialog appears, and loads from loadMore always pass
     * false.
     */
    private void showDialog(String pCursor, boolean blockUI) {
        if (loadTask != null || noMoreData) {
            return;
        }
        if (blockUI) {
            showDialogRes(R.string.please_wait);
        }
        loadTask = new FollowListRequest(this, new FollowListCallback(this, pCursor), friendId, pCursor, action);
        loadTask.execute();
    }

    static void onLoadFinished(FollowActivity activity) {
        activity.listView.onRefreshComplete();
        if (activity.adapter != null) {
            // The footer state depends on the adapter, so it is skipped if the adapter does not
            // exist yet; the item count and the fixed 15 are passed along with noMoreData.
            activity.listView.setLoadMoreState(activity.noMoreData, activity.adapter.getCount(), 15);
        }
    }

    static void clearLoadTask(FollowActivity activity) {
        activity.loadTask = null;
    }

    static void clearActionTask(FollowActivity activity) {
        activity.actionTask = null;
    }

    @Override
    protected final void initView() {
    	findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
    	TextView title =  (TextView)findViewById(R.id.tvTopTitle);
    	// Any action other than 0, 1 or 2 leaves the title as set in the layout.
    	if(action == 0) {
    		title.setText(R.string.follow_peer);
    	} else if(action == 1) {
    		title.setText(R.string.follow_me);
    	} else if(action == 2) {
    		title.setText(R.string.follow_praise);
    	}
        adapter = new FollowAdapter(this, follows, clickListener);
        listView = (PTRefreshListView) findViewById(R.id.listview);

        listView.setOnPullEventListener(new FollowRefreshListener(this));
        listView.setOnRefreshListener(new FollowLoadMoreListener(this));
        listView.setOnItemClickListener(new FollowItemClickListener(this));
        listView.setOnLastItemVisibleListener(new FollowScrollLoadListener(this));
        listView.setOnClickMoreLis(new FollowMoreClickListener(this));

        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       
        // Both codes must match, so results from other screens or other result codes leave the
        // list untouched.
        if (resultCode == 999 && requestCode == 9) {
            if(null != pendingUser && null != pendingUser.extra && null != adapter){
            	FollowInfo info = (FollowInfo)pendingUser.extra;
            	// The row is redrawn only when the returned relation differs, but pendingUser is
            	// cleared in either case.
            	if(pendingUser.isRelationChange(info.Relation)){
                    info.Relation = pendingUser.Relation;
            		adapter.notifyDataSetChanged();
            	}
            	pendingUser = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (null != loadTask) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        if (null != actionTask) {
            actionTask.cancelIfRunning();
            actionTask = null;
        }
        // super.onBackPressed is not called; the screen finishes itself and then applies exit
        // transition 3.
        finish();
        ActivityTransitions.exitTransition(this, (byte) 3);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            friendId = extras.getString("FriendID");
            action = extras.getInt("Action");
        }
        initView();
        showDialog(null, true);
    }
    
    @Override
    protected void onDestroy() {
        if (null != loadTask) {
            loadTask.cancelIfRunning();
            loadTask = null;
        }
        if (null != actionTask) {
            actionTask.cancelIfRunning();
            actionTask = null;
        }
        super.onDestroy();
        // The list is emptied only after super.onDestroy, once both pending requests have been
        // cancelled.
        if(null != follows){
        	follows.clear();
        }
    }

}
