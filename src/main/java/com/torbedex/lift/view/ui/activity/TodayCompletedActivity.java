/*
 * Lists the users who completed today the item named by the intent's DetailId, fetching pages of
 * 15 with TodayCompletedRequest into CompletedUserAdapter. A user row can be acted on through
 * NegativerRequest. listRequest and actionRequest serve as in-flight guards: a new call is dropped
 * while its field is non-null. isRefresh and pendingFriend are package fields set outside this
 * class and read here to choose the footer and empty view and to apply relation changes returned
 * from a friend screen.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.NegativerRequest;
import com.torbedex.lift.net.request.TodayCompletedRequest;
import com.torbedex.lift.view.adapter.CompletedUserAdapter;
import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.ui.BaseActivity;

public class TodayCompletedActivity extends BaseActivity {

    private RecyclerView recyclerView;

    CompletedUserAdapter adapter;
    LinearLayoutManager layoutManager;
    TodayCompletedRequest listRequest;
    NegativerRequest actionRequest;

    private String detailId;

    boolean isRefresh = false;
    FriendUserBasicInfo pendingFriend;

    /**
     * One listener, given this activity, handles the back icon and the adapter's row clicks.
     */
    private View.OnClickListener clickListener = new CompletedClickListener(this);

    /**
     * Only one action runs at a time: a tap while actionRequest is non-null is ignored without
     * feedback. The callback gets the action type and user, so it can update that row.
     */
    final void postAction(CompletedHabitUserInfo user, int actionType) {
        if (actionRequest == null) {
            showDialogRes(R.string.please_wait);
            actionRequest = new NegativerRequest(this,
                    new CompletedActionCallback(this, actionType, user),
                    user.UserId, actionType);
            actionRequest.execute();
        }
    }

    /**
     * A null lastUserId asks for the first page. Otherwise the server pages on from that user. The
     * final argument is the page size, 15.
     */
    final void loadUsers(String lastUserId, boolean showDialog) {
        if (listRequest == null) {
            if (showDialog) {
                showDialogRes(R.string.please_wait);
            }
            listRequest = new TodayCompletedRequest(this,
                    new CompletedListCallback(this, lastUserId),
                    detailId, lastUserId, 15);
            listRequest.execute();
        }
    }

    /**
     * Examples: not refreshing with 3 rows shows the load-more footer and the list. Refreshing
     * with 0 rows hides the footer and shows the empty view. Not refreshing with 0 rows hides the
     * footer but keeps the list visible.
     */
    final void updateEmptyState() {
        dismissDialog();
        if (!isRefresh && !adapter.isEmpty()) {
            adapter.setShowLoadMore(true);
        } else {
            adapter.setShowLoadMore(false);
        }
        if (isRefresh && adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(android.R.id.empty).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(getString(R.string.completed_today_));
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        adapter = new CompletedUserAdapter(clickListener);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CompletedScrollListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 for request code 9 is handled, and only when a friend row is
        // pending.
        if (resultCode == 999 && requestCode == 9) {
            if (pendingFriend != null && pendingFriend.extra != null && adapter != null) {
                // extra carries the row this friend came from. Its Relation is overwritten only
                // when isRelationChange reports a difference, and only then is the adapter
                // notified.
                CompletedHabitUserInfo cachedUser = (CompletedHabitUserInfo) pendingFriend.extra;
                boolean needRefresh = false;
                if (pendingFriend.isRelationChange(cachedUser.Relation)) {
                    cachedUser.Relation = pendingFriend.Relation;
                    needRefresh = true;
                }
                if (needRefresh) {
                    adapter.notifyDataSetChanged();
                }
                // Cleared so that a later result cannot apply the same change again.
                pendingFriend =null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_completed);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            detailId = data.getString("DetailId");
        }
        // Without a DetailId there is nothing to query, so the screen closes before initView.
        if (TextUtils.isEmpty(detailId)) {
            onBackPressed();
            return;
        }
        initView();

        // The first page is loaded with the wait dialog shown.
        loadUsers(null, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            // recyclerView is null when onCreate closed early for a missing DetailId.
            recyclerView.clearOnScrollListeners();
        }
    }
}
