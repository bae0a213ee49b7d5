/*
 * Supplies the grid cells for the photos of the album that AlbumPhotoActivity currently holds.
 * Each cell is a square thumbnail, loaded from the photo's file path through Universal Image
 * Loader with memory caching, plus a check mark that mirrors PhotoManager's selection. Cells are
 * recycled through an AlbumPhotoViewHolder kept as the view tag. The row count is read from the
 * activity on every call, so the grid follows whatever album the activity holds when the adapter
 * is refreshed.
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
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoInfo;

final class AlbumPhotoAdapter extends BaseAdapter {

    final AlbumPhotoActivity activity;

    private DisplayMetrics displayMetrics;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private final int itemSize;

    public AlbumPhotoAdapter(AlbumPhotoActivity activity) {
        this.activity = activity;
        this.displayMetrics = activity.getResources().getDisplayMetrics();
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        displayOptions = optionsBuilder.displayer(new SimpleBitmapDisplayer()).build();
        inflater = LayoutInflater.from(activity);
        // The cell edge assumes three columns across the screen width, less the value
        // DensityUtils.dpToPx returns for 16. If that value is 48px on a 1080px-wide screen, each
        // cell is (1080 - 48) / 3 = 344px.
        float expand = DensityUtils.dpToPx(activity, 16.0F);
        float sizeToPx = displayMetrics.widthPixels - expand;
        itemSize = (int) (sizeToPx / 3F);
    }

    @Override
    public final int getCount() {
        if (activity.currentPhoto != null && activity.currentPhoto.mPhotos != null) {
            return activity.currentPhoto.mPhotos.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumPhotoViewHolder viewHolder = null;

        // A fresh cell is inflated without a parent, and its two image views are cached in a
        // holder set as its tag. A recycled cell reuses that holder, so findViewById runs only
        // once per cell.
        if (convertView == null) {
            viewHolder = new AlbumPhotoViewHolder(this);
            convertView = inflater.inflate(R.layout.item_photo_card, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            viewHolder.checkMark = (ImageView) convertView.findViewById(R.id.ivShow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumPhotoViewHolder) convertView.getTag();
        }

        int itemAmount = getCount();
        // For a position beyond the current photo list the cell is returned without binding, so a
        // recycled view keeps whatever it last showed.
        if (itemAmount > 0 && position < itemAmount) {
            final PhotoInfo photo = activity.currentPhoto.mPhotos.get(position);

            ViewGroup.LayoutParams params = viewHolder.icon.getLayoutParams();
            if (params != null) {
                // Params are reassigned only when the size differs, so an already correct cell
                // does not request a new layout on every bind.
                if (params.width != itemSize || params.height != itemSize) {
                    params.width = itemSize;
                    params.height = itemSize;
                    viewHolder.icon.setLayoutParams(params);
                }
            } else {
                params = new ViewGroup.LayoutParams(itemSize, itemSize);
            }

            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageDownloader.Scheme scheme = ImageDownloader.Scheme.FILE;
            String imagePath = scheme.wrap(photo.mFilePath);
            imageLoader.displayImage(imagePath, viewHolder.icon, displayOptions);

            // The check mark is set on every bind, so a recycled cell never keeps the mark of the
            // photo it showed before.
            boolean isSelected = PhotoManager.getInstance().isPhotoSelected(photo.mId);
            viewHolder.checkMark.setSelected(isSelected);
        }
        return convertView;
    }
}
