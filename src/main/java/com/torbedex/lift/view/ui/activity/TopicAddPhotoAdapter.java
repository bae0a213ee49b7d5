/*
 * Backs the photo grid on the topic composer with the activity's photo list. Each chosen photo is
 * shown from its local file path, followed by one add cell while fewer than 9 photos exist. Every
 * cell is a square whose size is computed once from the screen width. The click listener relies on
 * the same layout, treating index photos.size() as the add cell.
 */
package com.torbedex.lift.view.ui.activity;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.DensityUtils;
import com.torbedex.lift.view.model.bean.PhotoInfo;

final class TopicAddPhotoAdapter extends BaseAdapter {
    private DisplayImageOptions displayOptions;
    private final int itemSize;
    private DisplayMetrics displayMetrics;
    final TopicAddActivity activity;

    TopicAddPhotoAdapter(TopicAddActivity activity) {
        this.activity = activity;
        //图片显示配置，各状态均使用默认背景图
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // With disk and memory caching off, each bind decodes the local file again.
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.showImageOnFail(R.drawable.default_bg);
        optionsBuilder.showImageOnLoading(R.drawable.default_bg);
        optionsBuilder.showImageForEmptyUri(R.drawable.default_bg);
        displayOptions = optionsBuilder.displayer(new SimpleBitmapDisplayer()).build();
        displayMetrics = activity.getResources().getDisplayMetrics();
        // Reserves three 6dp gaps between four columns plus 40dp of outer space. On a 1080px
        // screen at density 3, this is 54 + 120 = 174px, and the int cast gives (1080 - 174) / 4 =
        // 226px per cell.
        float extraWidth = DensityUtils.dpToPx(activity, 6.0F) * 3.0F + DensityUtils.dpToPx(activity, 40.0F);
        itemSize = (int) ((displayMetrics.widthPixels - extraWidth) / 4.0F);
    }

    @Override
    public int getCount() {
        // One cell past the photos is the add cell, and the cap keeps at most 9 cells. With 9
        // photos no add cell appears, and with 12 photos only the first 9 are shown.
        return Math.min(9, activity.photos.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Cells are looked up by position in activity.photos, not through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewHolder holder;
        if (convertView == null) {
            holder = new PhotoGridViewHolder(this);
            // The layout is inflated without a parent, so the root's XML layout attributes are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (PhotoGridViewHolder) convertView.getTag();
        }
        //item 大小固定
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Params are assigned only when missing or different, since setLayoutParams requests a new
        // layout pass.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemSize, itemSize);
            holder.imageView.setLayoutParams(layoutParams);
        } else {
            if (layoutParams.width != itemSize || layoutParams.height != itemSize) {
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                holder.imageView.setLayoutParams(layoutParams);
            }
        }
        // The image is bound only when parent is null or its current child count equals position,
        // that is, when this cell is being added as the next child. Other calls return the view
        // with whatever image it already shows.
        if (parent == null || parent.getChildCount() == position) {
            int photoSize = activity.photos.size();
            // With no photos, position 0 gets the plus icon; otherwise the cell at index photoSize
            // does.
            if (photoSize == 0 || position == photoSize) {
                holder.imageView.setImageResource(R.drawable.plus_sign_ico);
            } else if (position < photoSize) {
                PhotoInfo photoInfo = activity.photos.get(position);
                // The local path is wrapped into a file URI for the image loader.
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoInfo.mFilePath),
                        holder.imageView, displayOptions);
            }
        }
        return convertView;
    }
}
