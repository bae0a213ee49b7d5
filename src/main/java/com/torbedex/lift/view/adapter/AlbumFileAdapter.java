/*
 * Lists photo folders, one row each, showing the folder's first photo as a thumbnail and the
 * folder name followed by its photo count. Callers fill the public photoFiles field directly. Each
 * row's looked-up views are kept in a holder stored as the row's tag, so recycled rows skip
 * findViewById. Thumbnails are loaded from local file paths through the shared Universal Image
 * Loader instance, using options built once in the constructor.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torbedex.lift.view.model.bean.PhotoFileInfo;

import java.util.ArrayList;

public final class AlbumFileAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	/**
	 * Built once in the constructor with in-memory caching and a SimpleBitmapDisplayer, so the
	 * bitmap is shown at once with no fade.
	 */
	private DisplayImageOptions imageOptions;
	
	/**
	 * Assigned by callers; this class never calls notifyDataSetChanged, so whoever replaces or
	 * edits the list must do it. A null list gives zero rows.
	 */
	public ArrayList<PhotoFileInfo> photoFiles;

	public AlbumFileAdapter(Context context) {
		final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		this.imageOptions = builder.displayer(new SimpleBitmapDisplayer()).build();

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.photoFiles == null ? 0 : this.photoFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextHolder holder;
		// A new view is inflated only when the list has no recycled view to offer; otherwise the
		// holder saved in its tag is reused.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_album_file, null);

            holder = new IconTextHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivAvatar);
            holder.name = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		}else{
            holder = (IconTextHolder)convertView.getTag();
        }

		// A position past the current list size leaves the recycled view showing whatever it
		// showed before.
		if (this.photoFiles != null && this.photoFiles.size() > position) {
			PhotoFileInfo avl = this.photoFiles.get(position);
			if (avl != null) {
				// length stays 0 when mPhotos is null, so a null list and an empty list both take
				// the clearing branch below.
				int length = 0;
				if (avl.mPhotos != null) {
					length = avl.mPhotos.size();
					if (length > 0){
						// Only the first photo is used as the cover; wrapping the path with the
						// file scheme makes the loader read it from local storage.
						String uri = ImageDownloader.Scheme.FILE.wrap(avl.mPhotos.get(0).mFilePath);
						ImageLoader.getInstance().displayImage(uri, holder.icon, this.imageOptions );
					}
				}
				// The pending load is cancelled before clearing, so a request started for this
				// recycled ImageView's earlier row cannot land after the image is cleared.
				if (length == 0) {
					ImageLoader.getInstance().cancelDisplayTask(holder.icon);
					holder.icon.setImageDrawable(null);
				}
				// For example, a folder named "Camera" holding 12 photos is shown as "Camera(12)".
				StringBuffer sb = new StringBuffer(avl.mFileName);
				sb.append('(').append(length).append(')');
				holder.name.setText(sb);
			}
		}
		return convertView;
	}
}
