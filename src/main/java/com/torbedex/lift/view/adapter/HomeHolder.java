/*
 * Holds the views of one home row: pager, dot container and placeholder for the banner, or icon,
 * title and content for a category. Fields of the other type stay null.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.view.widget.CustomViewPagerShield;

final class HomeHolder {
    CustomViewPagerShield viewPager;

    LinearLayout indicatorContainer;

    View emptyView;

    ImageView icon;

    TextView title;

    TextView content;

    final HomeAdapter adapter;

    HomeHolder(HomeAdapter adapter) {
        this.adapter = adapter;
    }
}
