/*
 * Shows a pull-to-refresh list of annotations for the host activity's habit and loads it page by
 * page through HabitAnnotationRequest. onCreateView wires the list's pull, refresh, last-item and
 * load-more hooks to small listener classes. Those listeners call back into requestAnnotations
 * with null to start over, or with the Id of the last loaded item to get the next page. The
 * annotations list and the noMoreData flag are shared with those listeners and are not cleared
 * when the view goes. refreshListState brings the empty view and the load-more footer in line with
 * them.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitAnnotationRequest;
import com.torbedex.lift.view.adapter.AnnotationAdapter;
import com.torbedex.lift.view.model.bean.AnnotationInfo;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class AnnotationListFragment extends BaseFragment {
	PTRefreshListView listView;
	AnnotationAdapter adapter;
	RecordLiftActivity activity;
	/**
	 * Kept across view rebuilds, so onActivityCreated can skip reloading when this already holds
	 * items.
	 */
	ArrayList<AnnotationInfo> annotations = new ArrayList<>();
	/**
	 * Non-null while a request is held; requestAnnotations starts nothing new until it is cleared.
	 */
	HabitAnnotationRequest annotationRequest;
	/**
	 * Handed to the list as its last-update value when a pull from the start begins.
	 */
	long latestId;
	boolean noMoreData = false;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_annotation, null);

        listView = (PTRefreshListView) contentView.findViewById(R.id.listview);

        listView.setOnPullEventListener(new PullEventListener2(this));
        listView.setOnRefreshListener(new RefreshListener2(this));
        listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
        listView.setOnClickMoreLis(new LoadMoreClickListener2(this));

        return contentView;
    }

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		activity = (RecordLiftActivity) hostActivity;
        adapter = new AnnotationAdapter(activity, annotations);
		listView.setAdapter(adapter);

        // Loads from the start only when nothing is loaded and paging has not ended, so a rebuilt
        // view keeps the existing list.
        if (!noMoreData && annotations.size() == 0)
		    requestAnnotations(null);
	
		refreshListState();
	}

	/**
	 * lastId为空则从初始化
	 */
	void requestAnnotations(String lastId){
		// One request at a time: a call made while a request is held is dropped, and this includes
		// a refresh with null.
		if(annotationRequest == null)
		{
			annotationRequest = new HabitAnnotationRequest(activity,new HabitListCallback(this,lastId),
					activity.habit.Id,activity.checkUser,lastId);
			annotationRequest.execute();
		}
	}


	@Override
	public void onDestroyView() {

        super.onDestroyView();
        // Clearing the field lets requestAnnotations start a new request once the view is rebuilt.
        if (annotationRequest != null) {
        	annotationRequest.cancelIfRunning();
        	annotationRequest = null;
        }
	}

    final void refreshListState() {
		listView.onRefreshComplete();
		if(adapter != null)
		{
			int count = adapter.getCount();
			if(count == 0)
			{
				listView.showEmptyView();
			}
			else
			{
				listView.hideEmptyView();
			}
			
			// The literal 15 goes to the list's own load-more logic together with the item count
			// and noMoreData.
			listView.setLoadMoreState(noMoreData, count, 15);
		}
    }
}
