/*
 * Loads the next page of annotations when the list reaches its end, asking for items after the Id
 * of the last one loaded. It does nothing once noMoreData is set or while the list is empty,
 * because the first page comes from the fragment or from a refresh.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.model.bean.AnnotationInfo;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

 final class LastItemVisibleListener implements OnLoadMoreListener {
LastItemVisibleListener(AnnotationListFragment fragment){
    owner = fragment;
  }
  final AnnotationListFragment owner;
  
  @Override
  public final void onLoadMore() {
	  if (!owner.noMoreData && owner.annotations.size() != 0) {
          AnnotationInfo habitAnnotation = owner.annotations.get(owner.annotations.size() - 1);
          owner.requestAnnotations(habitAnnotation.Id);
      }
  }

}
