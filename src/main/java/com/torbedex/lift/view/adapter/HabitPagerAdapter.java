/*
 * Supplies a ViewPager with 200 pages, each a CalendarFragment that receives its page number
 * through the index argument.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.lift.view.ui.discovery.CalendarFragment;

public final class HabitPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    
    public HabitPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int pos) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each call builds a new bundle and a new fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        FragmentInfo fi = new FragmentInfo(CalendarFragment.class, bundle);
        return Fragment.instantiate(context, fi.fragmentClass.getName(), fi.arguments);
    }

    @Override
    public final int getCount() {
        return 200;
    }

}
