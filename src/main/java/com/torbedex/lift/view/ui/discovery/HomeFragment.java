/*
 * Home page fragment that shows habit categories and recommended albums in a pull-to-refresh list.
 * It starts from the cached lists, builds a HomeAdapter on them, and fires a category or album
 * request for each kind not yet loaded. The callbacks then fill the shared fields and end the
 * refresh. Its package-private fields are the state that the listener, callback and runnable
 * classes in this package read and write. Requests are cancelled when the view goes, and the
 * loaded flags and lists are reset when the fragment is destroyed.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.CategoryRequest;
import com.torbedex.lift.net.request.RecommendRequest;
import com.torbedex.lift.view.adapter.HomeAdapter;
import com.torbedex.lift.view.model.RecommendCache;
import com.torbedex.lift.view.model.bean.RecommendAlbum;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.widget.ItemSelectListener;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import java.util.ArrayList;

/** 首页 */
public class HomeFragment extends BaseFragment {

    FragmentMainActivity activity;

    /**
     * Replaced by the cached list in onCreate and by non-empty server results in CategoryCallback.
     */
    ArrayList<TopCategory> categories = new ArrayList<TopCategory>();

    ArrayList<RecommendAlbum> albums = new ArrayList<RecommendAlbum>();

    /**
     * Set by CategoryCallback on success and shown as the list's last update time when the user
     * pulls.
     */
    long lastRefreshTime;

    PTRefreshListView listView;

    /**
     * Non-null while a request is in flight. loadCategories starts a new one only when this is
     * null, and both the callback and onDestroyView clear it.
     */
    CategoryRequest categoryTask;

    RecommendRequest albumTask;

    /**
     * Set by CategoryCallback on a successful reply and reset in onDestroy.
     */
    boolean categoriesLoaded = false;

    boolean albumsLoaded = false;

    HomeAdapter adapter;

    private boolean animationEnabled = true;

    ItemSelectListener bannerClickListener = new BannerClickListener(this);

    /**
     * One runnable per fragment, which the category callback posts with a delay to end the
     * refresh.
     */
    Runnable stopRefreshTask = new StopRefreshRunnable(this);

    /** 加载推荐项目 */
    final void loadAlbums() {
        if (albumTask == null) {
            // The start time is handed to the callback along with the request.
            long time = System.currentTimeMillis();
            albumTask = new RecommendRequest(activity, new RecommendCallback(this, time));
            albumTask.execute();
        }
    }

    /** 加载习惯分类 */
    final void loadCategories() {
        if (categoryTask == null) {
            long time = System.currentTimeMillis();
            categoryTask = new CategoryRequest(activity, new CategoryCallback(this, time));
            categoryTask.execute();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        View inputView = view.findViewById(R.id.etInput);
        inputView.setOnClickListener(new SearchClickListener(this));
        inputView = view.findViewById(R.id.tvAdd);
        inputView.setOnClickListener(new CreateClickListener(this));
        listView = (PTRefreshListView) view.findViewById(R.id.listview);
        listView.setOnPullEventListener(new PullEventListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new HabitCategoryItemClick(this));
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hostActivity is already set here because onAttach runs before onCreate.
        activity = (FragmentMainActivity) hostActivity;
        // The cached data is used whenever nothing has been loaded yet or the current list is
        // empty.
        if (!categoriesLoaded || categories.size() == 0) {
            RecommendCache.getInstance();
            categories = RecommendCache.getTopCategories(activity.getApplicationContext());
        }
        if (!albumsLoaded || albums.size() == 0) {
            RecommendCache.getInstance();
            albums = RecommendCache.getRecommendAlbums(activity.getApplicationContext());
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (FragmentMainActivity) hostActivity;
        adapter = new HomeAdapter(activity, categories, albums);
        adapter.slideListener = bannerClickListener;
        // onDestroyView turns animation off, so only this instance's first view gets the scale-in animation.
        if (animationEnabled) {
            AnimationAdapter adapterAnim = new ScaleInAnimationAdapter(adapter);
            adapterAnim.setAbsListView((AbsListView) listView.getRefreshableView());
            listView.setAdapter(adapterAnim);
        } else {
            listView.setAdapter(adapter);
        }
        // Skipped when a successful reply already arrived for this instance, for example when only
        // the view is recreated.
        if (!categoriesLoaded) {
            loadCategories();
        }
        if (!albumsLoaded) {
            loadAlbums();
        }
        PrefsHelper helper = PrefsHelper.getInstance();
        // The flag is stored before the guide is posted, so the guide is shown only while the
        // stored flag is still unset.
        final boolean noIndicate = !helper.getBoolean(activity, "indicate_homepage");
        if (noIndicate) {
            helper = PrefsHelper.getInstance();
            helper.putBoolean(activity, "indicate_homepage", true);
            // The guide is posted to the activity's handler to start 500 ms later instead of
            // starting here.
            activity.handler.postDelayed(new ShowIndicatorRunnable(this), 500);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        animationEnabled = false;
        if (albumTask != null) {
            // Pending requests are cancelled and the tasks cleared, so a later view can start
            // fresh requests.
            albumTask.cancelIfRunning();
            albumTask = null;
        }
        if (categoryTask != null) {
            categoryTask.cancelIfRunning();
            categoryTask = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resetting the flags and emptying the lists in place makes a later onCreate on this
        // instance fall back to the cache.
        categoriesLoaded = false;
        albumsLoaded = false;
        if (categories != null) {
            categories.clear();
        }
        if (albums != null) {
            albums.clear();
        }
    }
}
