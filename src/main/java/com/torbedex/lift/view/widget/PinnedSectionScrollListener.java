/*
 * Scroll listener installed on PinnedSectionListView: it forwards every event to the list's own
 * scrollListener, then decides which section header to pin for the first visible item, or hides
 * it.
 */
package com.torbedex.lift.view.widget;

import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
	final PinnedSectionListView view;

	PinnedSectionScrollListener(PinnedSectionListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCounts) {
		// 转发事件
		if (this.view.scrollListener != null) {
			this.view.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCounts);
		}
		// 是否需要更新header
		ListAdapter adapter = this.view.getAdapter();
		// No adapter or no visible children leaves the header as it is; getChildAt(0) below needs
		// at least one child.
		if ((adapter == null) || (visibleItemCount == 0)) {
			return;
		}
		// 取当前view类型，头顶位置
		int viewType = adapter.getItemViewType(firstVisibleItem);
		if (PinnedSectionListView.isPinnedViewType(adapter, viewType)) {
			// If the first visible item is itself a header sitting flush with the top padding, no
			// pinned copy is needed and control falls through to hideHeader.
			if (this.view.getChildAt(0).getTop() != this.view.getPaddingTop()) {
				this.view.showHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
				return;
			}
		} else {
			int sectionPositon = this.view.getSectionPosition(firstVisibleItem);
			// A negative result means no section precedes this item, so the header is hidden.
			if (sectionPositon >= 0) {
				this.view.showHeader(sectionPositon, firstVisibleItem, visibleItemCount);
				return;
			}
		}
		// 取不到任何Item值
		this.view.hideHeader();
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.view.scrollListener != null) {
			this.view.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
