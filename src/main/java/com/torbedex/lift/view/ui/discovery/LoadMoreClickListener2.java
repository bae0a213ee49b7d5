/*
 * Lets a tap on the list's load-more control fetch the next page of annotations, with the same
 * guards and last-Id paging as LastItemVisibleListener.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.model.bean.AnnotationInfo;

 final class LoadMoreClickListener2 implements View.OnClickListener {
 LoadMoreClickListener2 (AnnotationListFragment fragment){
    owner = fragment;
  }
final AnnotationListFragment owner;
  @Override
  public final void onClick(View v) {
	  if (!owner.noMoreData && owner.annotations.size() != 0) {
          AnnotationInfo habitAnnotation = owner.annotations.get(owner.annotations.size() - 1);
          owner.requestAnnotations(habitAnnotation.Id);
      }
  }

}
