/*
 * Turns a banner tap into opening IntroduceActivity for the chosen recommended album, passing its
 * Id and the session's getServerNowMillis value, and logs an analytics event.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;

import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.RecommendAlbum;
import com.torbedex.lift.view.ui.activity.IntroduceActivity;
import com.torbedex.lift.view.widget.ItemSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class BannerClickListener implements ItemSelectListener {

    final HomeFragment fragment;

    BannerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position) {
        final ArrayList<RecommendAlbum> albums = fragment.albums;
        int length = albums.size();
        if (length == 0) return;
        RecommendAlbum selected = null;
        // 循环轮播：首尾各多一页，位置0对应最后一项
        if (length > 1) {
            if (position == 0) {
                selected = albums.get(length - 1);
            } else if (position == (length + 1)) {
                selected = albums.get(0);
            } else {
                selected = albums.get(position - 1);
            }
        } else {
            // With a single album there are no extra pages, so any position maps to that album.
            selected = albums.get(0);
        }
        if (selected != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Id", selected.Id);
            final UserSession session = UserSession.getInstance();
            // The value is passed to the target under "NowTicks".
            final long ticks = session.getServerNowMillis();
            bundle.putLong("NowTicks", ticks);
            fragment.openActivityWithBundle(IntroduceActivity.class, bundle);
            MobclickAgent.onEvent(fragment.activity, "Home-ClickProjectRecommendedByTheImage");
        }
    }
}
