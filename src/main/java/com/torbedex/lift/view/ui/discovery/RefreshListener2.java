/*
 * On a pull-to-refresh, logs an analytics event, clears noMoreData and asks for annotations from
 * the start; if the fragment still holds a request, that call does nothing.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

final  class RefreshListener2 implements OnRefreshListener<ListView> {
  RefreshListener2(AnnotationListFragment fragment) {
    owner = fragment;
  }

  final AnnotationListFragment owner;
  
  @Override
  public final void onRefresh() {
	  MobclickAgent.onEvent(owner.activity, "Home-TheDrop-DownRefreshOperation");
	  owner.noMoreData = false;
      owner.requestAnnotations(null);
  }

}
