/*
 * Dispatches taps on the square feed's cards by view id. Most views carry, as a tag under their
 * own id, the index of their group in the adapter's groups; each group is a list of SquareInfo
 * whose first entry stands for the whole card. The title instead carries the SquareInfo itself.
 * Depending on the view, a tap opens a profile, detail, list, introduction or follow screen, or
 * hands off to SquareFragment to annotate, praise or reply. Annotating, opening more, praising and
 * replying require login; the avatar, title and card body do not.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.activity.FollowActivity;
import com.torbedex.lift.view.ui.activity.IntroduceActivity;
import com.torbedex.lift.view.ui.activity.MsgDetailActivity;
import com.torbedex.lift.view.ui.activity.PersonalActivity;
import com.torbedex.lift.view.ui.activity.SquareItemActivity;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

final class SquareClickListener implements View.OnClickListener {
    final SquareFragment fragment;

    SquareClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each indexed view must carry its Integer tag before it can be tapped, because the tag is
        // unboxed in the bounds checks below.
        switch (view.getId()) {
            case R.id.ivAvatar:
                Integer index = (Integer) view.getTag(R.id.ivAvatar);
                ArrayList<ArrayList<SquareInfo>> groups = fragment.adapter.groups;
                if (groups.size() > index) {
                    ArrayList<SquareInfo> group = groups.get(index);
                    if (group != null && group.size() > 0) {
                        SquareInfo info = group.get(0);
                        // The profile is built from the card's first entry. extra keeps that entry
                        // so that onActivityResult for request 9 can copy the returned Relation
                        // back onto it.
                        fragment.selectedUser = new FriendUserBasicInfo();
                        fragment.selectedUser.UserId = info.GenUser;
                        fragment.selectedUser.NickName = info.GenNickName;
                        fragment.selectedUser.Photo = info.GenPhoto;
                        fragment.selectedUser.Relation = info.Relation;
                        fragment.selectedUser.extra = info;
                        TempObjectHolder.putObject(9, fragment.selectedUser);
                        fragment.openActivityForResult(
                                PersonalActivity.class, 9);
                    }
                }
                break;
            case R.id.etInput:
                if (!fragment.checkLogin())
                    return;
                index = (Integer) view.getTag(R.id.etInput);
                groups = fragment.adapter.groups;
                // A group with one entry is annotated directly; otherwise SquareFragment asks
                // which entry to annotate.
                if (groups.size() > index)
                    fragment.showAnnotationChooser(groups.get(index));
                break;
            case R.id.tvMore:
                if (!fragment.checkLogin())
                    return;
                index = (Integer) view.getTag(R.id.tvMore);
                groups = fragment.adapter.groups;
                if (groups.size() > index) {
                    ArrayList<SquareInfo> list = groups.get(index);
                    if (list != null) {
                        // A single entry goes straight to its message detail under key 8; two or
                        // more are handed over as the whole list under key 10 for the item screen.
                        if (list.size() == 1) {
                            TempObjectHolder.putObject(8, list.get(0));
                            fragment.openActivityForResult(MsgDetailActivity.class, 8);
                        } else {
                            TempObjectHolder.putObject(10, list);
                            fragment.openActivityForResult(SquareItemActivity.class, 10);
                        }
                    }
                }
                break;
            case R.id.tvPraise:
                if (!fragment.checkLogin())
                    return;
                index = (Integer) view.getTag(R.id.tvPraise);
                groups = fragment.adapter.groups;
                if (groups.size() > index) {
                    ArrayList<SquareInfo> list = groups.get(index);
                    // An empty group sends nothing.
                    final int count = list.size();
                    StringBuilder builder;
                    if (count > 0) {
                        SquareInfo guide = list.get(0);
                        builder = new StringBuilder();
                        // The GenIds are joined with commas and no trailing comma; for example,
                        // entries a, b and c give a,b,c.
                        for (int i = 0; i < count; i++) {
                            SquareInfo g = list.get(i);
                            builder.append(g.GenId);
                            if (i != count - 1)
                                builder.append(",");
                        }
                        // The first entry's IsPraise decides the action for the whole group: a
                        // value of 1 sends action 4, and anything else sends action 1 and plays
                        // the grow-and-shrink animation.
                        if (guide.IsPraise == 1) {
                            fragment.sendPraise(list, 4, builder.toString());
                        } else {
                            fragment.sendPraise(list, 1, builder.toString());
                            // Both axes scale from 1.0 to 1.3 and back over one second, using the
                            // nineoldandroids animator.
                            ObjectAnimator.ofFloat(view, "scaleX",
                                    new float[]{1.0F, 1.3F, 1.0F}).setDuration(1000L)
                                    .start();
                            ObjectAnimator.ofFloat(view, "scaleY",
                                    new float[]{1.0F, 1.3F, 1.0F}).setDuration(1000L)
                                    .start();
                        }
                    }
                }
                break;
            case R.id.tvReply:
                if (!fragment.checkLogin())
                    return;
                index = (Integer) view.getTag(R.id.tvReply);
                // showReplyChooser checks the index against the groups itself.
                fragment.showReplyChooser(index);
                break;
            case R.id.tvTitle:
                // The title's tag holds the SquareInfo itself, not a group index; without a
                // DetailId nothing opens.
                SquareInfo info = (SquareInfo) view.getTag(R.id.tvTitle);
                if (info != null && info.DetailId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", info.DetailId);
                    // The introduction screen also receives the server's current time in
                    // milliseconds.
                    bundle.putLong("NowTicks", UserSession.getInstance().getServerNowMillis());
                    fragment.openActivityWithBundle(IntroduceActivity.class, bundle);
                }
                break;
            case R.id.relativeLayout1:
                index = (Integer) view.getTag(R.id.relativeLayout1);
                groups = fragment.adapter.groups;
                if (groups.size() > index) {
                    ArrayList<SquareInfo> list = groups.get(index);
                    if (list != null && list.size() > 0) {
                        SquareInfo guide = list.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Action", 2);
                        bundle.putString("FriendID", guide.GenId);
                        fragment.openActivityWithBundleAnim(
                                FollowActivity.class,
                                bundle);
                    }
                }
                break;
            default:
                break;
        }
    }
}
