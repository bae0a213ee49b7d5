/*
 * Opens the subcategory screen for a tapped home-page category row. It passes the chosen top
 * category as a serializable extra and logs an analytics event.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.ui.activity.HabitSubContentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/** 首页习惯分类的点击listener */
final class HabitCategoryItemClick implements AdapterView.OnItemClickListener {
	final HomeFragment home;
	
	HabitCategoryItemClick(final HomeFragment home) {
		this.home = home;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (home.adapter == null || home.categories == null) {
			return;
		}
		// The first two rows map to no category, so the index is shifted by two: position 2
		// becomes category 0, and positions 0 and 1 fall below zero and are ignored.
		final int pos = position - 1 - 1;
		if (pos < 0 || pos >= home.categories.size()) {
			return;
		}
		final Bundle bundle = new Bundle();
		Serializable tcategory = (Serializable) home.categories.get(pos);
		bundle.putSerializable("TopCategory", tcategory);
		home.openActivityWithBundle(HabitSubContentActivity.class, bundle);
		MobclickAgent.onEvent(home.activity, "Home-ClickTheHabitCategories");
	}
}
