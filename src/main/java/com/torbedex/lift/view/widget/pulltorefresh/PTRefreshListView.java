package com.torbedex.lift.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.view.widget.LoadMoreFooter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with a pull-down header and a load-more footer. The header is the list's first row
 * (so item positions start at 1); pulling it down past its height and letting go calls the refresh
 * listener, and the header stays open until onRefreshComplete. The pull-event listener hears the
 * start of each pull. When the last data row comes into view the load-more listener is called.
 */
public class PTRefreshListView extends FrameLayout implements AbsListView.OnScrollListener {
	private static final String TAG = "PTRefreshListView";
	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新…";
	private static final String TEXT_UPDATED = "最后更新：";
	private static final String TEXT_EMPTY = "暂无数据";

	/** The footer row: "more", "no more" or hidden. */
	public LoadMoreFooter footer;
	private final ListView listView;
	/** The header row; its height is the part of the pull that shows. */
	private final FrameLayout header;
	final TextView stateView;
	final TextView timeView;
	private final TextView emptyView;
	private final int headerHeight;
	private final int touchSlop;
	private OnRefreshListener<?> refreshListener;
	private OnPullEventListener<?> pullEventListener;
	private OnLoadMoreListener loadMoreListener;
	private PullMode mode = PullMode.PULL_FROM_START;
	private boolean pulling;
	private boolean refreshing;
	private boolean lastItemVisible;
	private float downY;
	private int pullHeight;

	public PTRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		stateView = new TextView(context);
		timeView = new TextView(context);
		timeView.setTextSize(12);
		timeView.setVisibility(View.GONE);
		content.addView(stateView);
		content.addView(timeView);
		header = new FrameLayout(context);
		header.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));

		listView = createListView(context);
		listView.addHeaderView(header, null, false);
		footer = new LoadMoreFooter(context);
		listView.addFooterView(footer.container, null, false);
		listView.setOnScrollListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		emptyView = new TextView(context);
		emptyView.setText(TEXT_EMPTY);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setVisibility(View.GONE);
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setPullHeight(0);
	}

	/** The list inside; subclasses put another ListView here. */
	protected ListView createListView(Context context) {
		return new ListView(context);
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnRefreshListener(OnRefreshListener<?> listener) {
		refreshListener = listener;
	}

	public void setOnPullEventListener(OnPullEventListener<?> listener) {
		pullEventListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** Called when the footer row is clicked. */
	public void setOnClickMoreLis(View.OnClickListener listener) {
		footer.container.setOnClickListener(listener);
	}

	public void setMode(PullMode mode) {
		this.mode = mode;
	}

	/** Closes the header after a refresh. */
	public void onRefreshComplete() {
		refreshing = false;
		setPullHeight(0);
	}

	/** Shows the time of the last update in the header. */
	public void setLastUpdateTime(long time) {
		timeView.setText(TEXT_UPDATED + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
		timeView.setVisibility(View.VISIBLE);
	}

	/**
	 * Updates the footer: noMore shows the "no more" text, a full page (count of at least pageSize)
	 * shows "loading more", a shorter one "no more", and no rows hide it.
	 */
	public void setLoadMoreState(boolean noMore, int count, int pageSize) {
		footer.updateFooter(noMore, count, pageSize);
	}

	public void hideLoadMore() {
		footer.hideFooter();
	}

	public void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	public void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	private boolean isAtTop() {
		if (listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	private void setPullHeight(int height) {
		pullHeight = height;
		header.getLayoutParams().height = height;
		header.requestLayout();
		stateView.setText(refreshing ? TEXT_REFRESHING : height >= headerHeight ? TEXT_RELEASE : TEXT_PULL);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == PullMode.DISABLED || refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && ev.getY() - downY > touchSlop && isAtTop()) {
				pulling = true;
				downY = ev.getY();
				if (PullToRefreshConfig.debug) {
					Log.d(TAG, "pull started");
				}
				if (pullEventListener != null) {
					pullEventListener.onPullEvent(PullMode.PULL_FROM_START);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// The header opens at half the finger's travel.
			setPullHeight((int) Math.max(0, (ev.getY() - downY) / 2));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (pullHeight >= headerHeight) {
				refreshing = true;
				setPullHeight(headerHeight);
				if (PullToRefreshConfig.debug) {
					Log.d(TAG, "refreshing");
				}
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else {
				setPullHeight(0);
			}
			break;
		}
		return true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int footers = listView.getFooterViewsCount();
		boolean visible = totalItemCount - listView.getHeaderViewsCount() - footers > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount - footers;
		// Called once each time the last data row comes into view.
		if (visible && !lastItemVisible && loadMoreListener != null) {
			if (PullToRefreshConfig.debug) {
				Log.d(TAG, "last item visible");
			}
			loadMoreListener.onLoadMore();
		}
		lastItemVisible = visible;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
