/*
 * Builds the home list from two row types: position 0 is a banner carousel of recommended albums
 * with indicator dots, and positions 1 to n are top categories. The carousel is run by helper
 * classes that read and write this class's package-private fields. HomePagerAdapter serves pages
 * from imageViews. HomePageChangeListener moves the dots and records currentPosition.
 * HomeAutoScroll moves forward one page, posted on the main handler 5000 ms after each bind or
 * page change. HomeImageLoadListener paints loaded bitmaps as view backgrounds. With more than one
 * album, imageViews holds two extra end pages, the first a copy of the last album and the last a
 * copy of the first, so paging can wrap.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torbedex.lift.view.model.bean.RecommendAlbum;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.widget.CustomViewPagerShield;
import com.torbedex.lift.view.widget.IndicatorDot;
import com.torbedex.lift.view.widget.ItemSelectListener;

import java.util.ArrayList;

public final class HomeAdapter extends BaseAdapter {
    /**
     * Carousel pages, created only while the list is empty; pager page i shows album i-1, and the
     * two end pages are the wrap copies.
     */
    ArrayList<ImageView> imageViews;

    /**
     * One dot per album, created only while empty, so it keeps the album count seen at the first
     * banner bind.
     */
    ArrayList<IndicatorDot> indicatorDots;

    public ArrayList<TopCategory> topCategories;

    public ArrayList<RecommendAlbum> recommendAlbums;

    /**
     * Handed to the pager on every banner bind, so assigning it takes effect the next time row 0
     * is drawn.
     */
    public ItemSelectListener slideListener;

    /**
     * The pager of the banner row bound most recently; the helper classes drive it, and it is null
     * until row 0 is first bound.
     */
    CustomViewPagerShield viewPager;

    /**
     * Bound to the main looper so the auto-scroll task runs on the UI thread.
     */
    Handler handler;

    DisplayImageOptions imageOptions;

    Context context;

    /**
     * Last selected page, starting at 1 because page 0 is the copy of the last album; it is
     * restored whenever the banner row binds again.
     */
    int currentPosition;

    private LayoutInflater inflater;

    private PagerAdapter pagerAdapter;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /*
     * the image load listener
     */
    ImageLoadingListener imageLoadListener;

    Runnable autoScrollTask;

    public HomeAdapter(FragmentMainActivity activity, ArrayList<TopCategory> topCategories,
                       ArrayList<RecommendAlbum> recommendAlbums) {
        this.imageViews = new ArrayList<>();
        this.indicatorDots = new ArrayList<>();

        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        this.imageOptions = builder.displayer(new FadeInBitmapDisplayer(300)).build();

        this.currentPosition = 1;
        this.handler = new Handler(Looper.getMainLooper());

        // Each helper gets this adapter so it can reach the shared fields.
        this.autoScrollTask = new HomeAutoScroll(this);
        this.pagerAdapter = new HomePagerAdapter(this);
        this.imageLoadListener = new HomeImageLoadListener(this);
        this.pageChangeListener = new HomePageChangeListener(this);

        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);

        this.topCategories = topCategories;
        this.recommendAlbums = recommendAlbums;
    }

    /**
     * Each item is followed by two spaces, so ["Yoga","Run"] gives "Yoga  Run  "; an empty list
     * gives "" and a null list gives null.
     */
    private static String joinStrings(ArrayList<String> list) {
        StringBuilder sb = null;
        String joined = null;
        if (list != null) {
            int length = list.size();
            sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append(list.get(i)).append("  ");
            }
            joined = sb.toString();
        }
        return joined;
    }

    @Override
    public int getCount() {
        // The extra row is the banner at position 0, present even when there are no categories.
        return this.topCategories == null ? 1 : this.topCategories.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner and type 1 a category; values must stay below getViewTypeCount so
        // the list recycles views only within a type.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeHolder holder;
        int type = this.getItemViewType(position);

        if (convertView == null) {
            holder = new HomeHolder(this);

            switch (type) {
                case 0:
                    convertView = this.inflater.inflate(R.layout.item_homepage_top, null);
                    holder.viewPager = (CustomViewPagerShield) convertView
                            .findViewById(R.id.viewPager);

                    holder.indicatorContainer = (LinearLayout) convertView
                            .findViewById(R.id.layout_circle_images);
                    holder.emptyView = convertView.findViewById(R.id.view_1);
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.item_homepage_content, null);
                    holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    holder.title = (TextView) convertView.findViewById(R.id.tvTitle);
                    holder.content = (TextView) convertView.findViewById(R.id.tvContent);
                    break;
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (HomeHolder)convertView.getTag();
        }

        switch (type) {
            case 0:
                // The helpers act on this field, so it is repointed at the pager that is being
                // shown now.
                this.viewPager = holder.viewPager;

                // With no albums, the placeholder replaces the pager and dots, and all pager setup
                // below is skipped.
                if (this.recommendAlbums == null || this.recommendAlbums.size() == 0) {
                    holder.emptyView.setVisibility(View.VISIBLE);
                    holder.viewPager.setVisibility(View.GONE);

                    holder.indicatorContainer.setVisibility(View.GONE);
                    break;
                }

                int count = this.recommendAlbums.size();
                if (this.indicatorDots.size() == 0) {
                    holder.indicatorContainer.removeAllViews();
                    for (int i = 0; i < count; i++) {
                        IndicatorDot circleImageView = new IndicatorDot(this.context);
                        holder.indicatorContainer.addView(circleImageView);
                        this.indicatorDots.add(circleImageView);
                    }
                }

                if (this.imageViews.size() == 0) {
                    LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // add 2 more to implement scroll seamless
                    int pageCount = count > 1 ? count + 2 : count;
                    // For example, 3 albums give 5 pages holding albums 2,0,1,2,0; a single album
                    // gives one page with no copies.
                    for (int i = 0; i < pageCount; i++) {
                        ImageView view = new ImageView(this.context);
                        view.setLayoutParams(layParam);
                        this.imageViews.add(view);
                    }
                }
                // The adapter is set only once, so a rebind does not reset the pager's pages.
                if (holder.viewPager.getAdapter() == null) {
                    holder.viewPager.setAdapter(this.pagerAdapter);
                }
                holder.viewPager.setISildeImgListener(this.slideListener);

                holder.viewPager.setOnPageChangeListener(this.pageChangeListener);

                // Keeps the restored page on a real album: page 0 maps to count (the last album)
                // and anything past count maps to 1; with 3 albums, a stored 4 becomes 1.
                if (this.currentPosition == 0) {
                    this.viewPager.setCurrentItem(count, false);
                } else if (this.currentPosition > count) {
                    this.viewPager.setCurrentItem(1, false);
                } else {
                    this.viewPager.setCurrentItem(this.currentPosition, false);
                }

                /*
                 * to implement auto scroll
                 */
                if (this.recommendAlbums != null && this.recommendAlbums.size() > 1) {
                    // Removing before posting leaves only one scroll pending, however often the
                    // banner rebinds.
                    this.handler.removeCallbacks(this.autoScrollTask);
                    this.handler.postDelayed(this.autoScrollTask, 5000);
                }

                holder.emptyView.setVisibility(View.GONE);
                holder.viewPager.setVisibility(View.VISIBLE);

                holder.indicatorContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The shift by one skips the banner row, so row 1 shows topCategories[0].
                int realPosition = position - 1;
                if (realPosition >= 0 && realPosition < this.topCategories.size()) {
                    TopCategory category = this.topCategories.get(realPosition);
                    if (category != null) {
                        holder.title.setText(category.Name);
                        String content = joinStrings(category.TopSubdivision);
                        holder.content.setText(content);

                        // Tag 0 marks a category icon, so a failed load gets the
                        // habits_item_nonexistence background.
                        holder.icon.setTag(R.id.ivIcon, 0);
                        // The listener puts the loaded bitmap in the view's background rather than
                        // its image.
                        ImageLoader.getInstance().displayImage(category.PicUrl, holder.icon, this.imageOptions,
                                this.imageLoadListener);
                    }
                }

                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
