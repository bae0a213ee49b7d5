/*
 * Shows the discovery page: a title bar with an add-friend button, two menu rows, and two dot
 * indicators driven by the session's habit count and pending sync count. All three clickable views
 * share one MenuClickListener, which has to tell them apart itself. Once the host activity exists,
 * the fragment installs itself as that activity's page controller. The dots are recomputed on
 * start and whenever onHabitsUpdated is called.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.MainActivityCallback;

public class DiscoveryFragment extends BaseFragment implements MainActivityCallback {

    private FragmentMainActivity activity;
    private View habitDot;
    private View msgDot;
    /**
     * One listener instance serves the top-right button and both menu rows.
     */
    private View.OnClickListener clickListener = new MenuClickListener(this);

    /**
     * The dots stay null until onCreateView has run, so a habit update that arrives earlier is
     * skipped. For example, a habitCount of 0 hides the first dot and any positive value shows it.
     */
    private void updateDots() {
        if (habitDot != null)
            habitDot.setVisibility(UserSession.getInstance().habitCount > 0 ? View.VISIBLE : View.GONE);
        if (msgDot != null)
            msgDot.setVisibility(UserSession.getInstance().pendingSync > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public final void onStart() {
        super.onStart();
        updateDots();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View convertView = inflater.inflate(R.layout.fragment_discovery, null);
        TextView tvTopTitle = (TextView) convertView
                .findViewById(R.id.tvTopTitle);
        tvTopTitle.setText(R.string.discover);
        Button btnTopRight = (Button) convertView.findViewById(R.id.btnTopRightBtn);
        btnTopRight.setText(R.string.add_friend);
        btnTopRight.setOnClickListener(clickListener);
        habitDot = convertView
                .findViewById(R.id.view_1);
        msgDot = convertView
                .findViewById(R.id.view_2);
        convertView.findViewById(R.id.linearLayout1)
                .setOnClickListener(clickListener);
        convertView.findViewById(R.id.linearLayout2)
                .setOnClickListener(clickListener);
        return convertView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a FragmentMainActivity, otherwise this cast throws.
        activity = (FragmentMainActivity) hostActivity;
        activity.pageController = this;
    }

    @Override
    public final void onSynced() {

    }

    @Override
    public final void onRefreshed() {

    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    public final void onHabitsUpdated() {
        updateDots();
    }

    @Override
    public final void onFinished() {

    }

}
