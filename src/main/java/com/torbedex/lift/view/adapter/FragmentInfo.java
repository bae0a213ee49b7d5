/*
 * Pairs a fragment class with its argument bundle; HabitPagerAdapter reads both fields to
 * instantiate a page.
 */
package com.torbedex.lift.view.adapter;

import android.os.Bundle;

public final class FragmentInfo {
    final Class<?> fragmentClass;
    final Bundle arguments;
    
    public FragmentInfo(Class<?> cls, Bundle arg) {
        fragmentClass = cls;
        arguments = arg;
    }
}
