/*
 * Switches fragment-based tabs inside the fragment_content container. addTab registers a tag and
 * fragment class, reusing and detaching any fragment already held by the FragmentManager under
 * that tag. setCurrentTab detaches the current tab's fragment and attaches or first creates the
 * chosen one in one transaction, then notifies tabChangeListener.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import com.torbedex.lift.R;

import java.util.ArrayList;

public final class TabManager {
	public final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	public TabInfo currentTab;
	public String currentTag;
	public Context context;
	public FragmentManager fragmentManager;
	public TabHost.OnTabChangeListener tabChangeListener;
	private int containerId;

	public TabManager(Context context, FragmentManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.containerId = R.id.fragment_content;
	}

	/**
	 * 设置当前Tab，隐藏上一个Tab的Fragment，首次切换时创建Fragment
	 * 
	 * @param tag
	 */
	public final void setCurrentTab(String tag) {
		// Null or empty tags are ignored without changing currentTag.
		if ((tag == null) || (tag.length() == 0)) {
			return;
		}
		// Set before the lookup, so an unknown tag still changes currentTag before the exception
		// is thrown.
		this.currentTag = tag;
		TabInfo tabInfo = null;
		for (int i = 0; i < this.tabs.size(); i++) {
			TabInfo localTabInfo = this.tabs.get(i);
			if (localTabInfo.tag.equals(tag)) {
				tabInfo = localTabInfo;
				break;
			}
		}
		if (tabInfo == null) {
			throw new IllegalStateException("No tab known for tag " + tag);
		}

		FragmentTransaction transaction = null;
		// Re-selecting the current tab opens no transaction but still notifies the listener.
		if (this.currentTab != tabInfo) {
			transaction = this.fragmentManager.beginTransaction();
			if ((this.currentTab != null) && (this.currentTab.fragment != null)) {
				transaction.detach(this.currentTab.fragment);
			}
			if (tabInfo != null) {
				// Each fragment is created once via Fragment.instantiate and afterwards only
				// detached and attached, so the same instance is reused.
				if (tabInfo.fragment == null) {
					tabInfo.fragment = Fragment.instantiate(this.context,
							tabInfo.tabClass.getName(), tabInfo.args);
					transaction.add(this.containerId, tabInfo.fragment,
							tabInfo.tag);
				} else {
					transaction.attach(tabInfo.fragment);
				}
			}
			this.currentTab = tabInfo;
		}
		if (transaction != null) {
			transaction.commit();
		}
		if (this.tabChangeListener != null) {
			this.tabChangeListener.onTabChanged(tag);
		}
	}

	/**
	 * 添加Tab，已存在的Fragment先从内容面板分离
	 * 
	 * @param tag
	 * @param tabClass
	 */
	public final void addTab(String tag, Class<?> tabClass) {
		TabInfo tabInfo = new TabInfo(tag, tabClass);
		// Whatever findFragmentByTag(tag) returns becomes the tab's fragment; when it is non-null,
		// setCurrentTab creates no new one.
		tabInfo.fragment = this.fragmentManager.findFragmentByTag(tag);
		// A found fragment that is still attached is detached, so only the tab chosen by
		// setCurrentTab shows; setCurrentTab later attaches it instead of adding a new one.
		if ((tabInfo.fragment != null) && (!tabInfo.fragment.isDetached())) {
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.detach(tabInfo.fragment);
			transaction.commit();
		}
		// Tags are not checked for duplicates; setCurrentTab uses the first match.
		this.tabs.add(tabInfo);
	}
}
