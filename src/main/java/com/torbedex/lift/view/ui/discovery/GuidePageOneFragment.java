/*
 * Shows the first guide page, a static layout inflated without a parent and with no listeners,
 * page callbacks or state.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragment;

public class GuidePageOneFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_v2_1, null);
    }
}
