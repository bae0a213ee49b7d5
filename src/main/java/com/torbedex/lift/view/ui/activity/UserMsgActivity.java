/*
 * Shows the user's messages in a pull-to-refresh list. Pages come from the shared HTTP client
 * posting to USER_MSG_RELEVANT with a lastId cursor, and a single square post for a message comes
 * from SQUARE_SINGLE. relevantRequest and singleRequest act as in-flight guards, so a new post is
 * skipped while the earlier handle is non-null. The pull, refresh, item, last-item and more
 * listeners are each given this activity and drive loads through these methods. finishLoad ends
 * the refresh and sets the footer from noMoreData and the adapter count.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.http.ApiUrls;
import com.torbedex.lift.http.request.SquareSingleParams;
import com.torbedex.lift.http.request.UserMsgRelevantParams;
import com.torbedex.lift.http.response.ISquareSingleRes;
import com.torbedex.lift.http.response.IUserMsgRelevantRes;
import com.torbedex.lift.view.adapter.UserMsgAdapter;
import com.torbedex.lift.view.model.HabitMapper;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.model.bean.UserMsg;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class UserMsgActivity extends BaseActivity {

    PTRefreshListView listView;
    UserMsgAdapter adapter;
    /**
     * This list instance is handed to UserMsgAdapter in initList. onBackPressed empties it.
     */
    ArrayList<UserMsg> messages = new ArrayList<>();
    HashMap<String, SquareInfo> squareCache = new HashMap<>();
    long lastId;
    boolean noMoreData;
    RequestHandle relevantRequest, singleRequest;

    /**
     * A lastId of 0 asks for the newest page. The callback also receives lastId, so it can tell a
     * first page from a later one.
     */
    private void loadRelevant(long lastId, boolean showDialog) {
        if (relevantRequest == null) {
            if (showDialog) {
                showProgressDialog(R.string.please_wait);
            }
            relevantRequest = HabitMapper.getInstance().getHttpClient().post(this,
                    ApiUrls.USER_MSG_RELEVANT,
                    new UserMsgRelevantParams(lastId),
                    new UserMsgRelevantCallback(this, IUserMsgRelevantRes.class, lastId));
        }
    }

    /**
     * The wait dialog opens before the post. The callback receives the message the single post was
     * asked for.
     */
    private void loadSquareSingle(UserMsg userMsg) {
        if (singleRequest == null) {
            showProgressDialog(R.string.please_wait, false);
            singleRequest = HabitMapper.getInstance().getHttpClient().post(this,
                    ApiUrls.SQUARE_SINGLE,
                    new SquareSingleParams(userMsg.GenId),
                    new UserMsgSingleCallback(this, ISquareSingleRes.class, userMsg));
        }
    }

    private void initList() {
        adapter = new UserMsgAdapter(this, messages);
        listView.setAdapter(adapter);

        // On the onCreate path noMoreData still has its default false, so the first page is
        // requested with the dialog shown.
        if (!noMoreData) {
            loadRelevant(0, true);
        } else {
            finishLoad();
        }
    }

    /**
     * Page size 15 is passed along with the item count and noMoreData, so the list can decide
     * whether to offer loading more.
     */
    final void finishLoad() {
        listView.onRefreshComplete();
        if (adapter != null) {
            listView.updateLoadMore(noMoreData, adapter.getCount(),
                    15);
        }
    }

    @Override
    protected void initViews() {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.message);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new UserMsgBackClickListener(this));

        listView = (PTRefreshListView) findViewById(R.id.listview);
        ((ListView)listView.getRefreshableView()).setDivider(new ColorDrawable(getResources().getColor(R.color.list_split_line)));
        ((ListView)listView.getRefreshableView()).setDividerHeight(1);
        listView.setOnPullEventListener(new UserMsgPullListener(this));
        listView.setOnRefreshListener(new UserMsgRefreshListener(this));
        listView.setOnItemClickListener(new UserMsgItemClickListener(this));
        listView.setOnLastItemVisibleListener(new UserMsgLastItemListener(this));
        listView.setOnClickMoreLis(new UserMsgMoreClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 999 for request 8 reloads from the first page, but only when data is present and
        // the adapter has been built.
        if (resultCode == 999 && requestCode == 8 && data != null && adapter != null) {
            loadRelevant(0, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Both collections are emptied before the screen closes.
        if (squareCache != null) {
            squareCache.clear();
        }
        if (messages != null) {
            messages.clear();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);
        initViews();
        initList();
    }
}
