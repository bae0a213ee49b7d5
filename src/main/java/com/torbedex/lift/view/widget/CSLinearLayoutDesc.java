/*
 * Builds a vertical article body from a list of typed entries: related-article links, remotely
 * loaded images, HTML text and plain text. setTextContext is the entry point; it renders the first
 * related-articles entry (key 4) at the top, then appends the remaining entries in list order by
 * key, skipping nulls and unknown keys. Images start as wrap-content and are resized by a shared
 * load listener when their bitmap arrives, shrinking to the layout's inner width. All text rows
 * share one LayoutParams object and a typeface loaded from the assets font file.
 */
package com.torbedex.lift.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.DensityUtils;
import com.torbedex.lift.view.model.bean.HabitType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ViewBackgroundAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSLinearLayoutDesc extends LinearLayout {
	private Context context;
	/**
	 * Full width and wrap-content height, shared by every text row and every related-article row.
	 */
	private LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	/**
	 * Template params; each image view gets its own copy, so a change made in the load listener
	 * applies only to that image.
	 */
	private LayoutParams imageParams;
	/**
	 * Images are cached in memory and on disk, so a repeated URL can load without a new download.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	private SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Once a bitmap loads, the view's width is reduced to the available width if the
			// bitmap is wider, and the height keeps the bitmap's aspect ratio.
			if (view instanceof ImageView) {
				LayoutParams params = (LayoutParams) view.getLayoutParams();
				int width;
				width = loadedImage.getWidth();
				int height = loadedImage.getHeight();
				int maxWidth = CSLinearLayoutDesc.this.getWidth()
						- CSLinearLayoutDesc.this.getPaddingLeft()
						- CSLinearLayoutDesc.this.getPaddingRight();
				// maxWidth is 0 or less before this layout has been laid out, so no scaling
				// happens then; with maxWidth 600 and a 1200x800 bitmap the result is 600x400.
				if(maxWidth > 0 && width > maxWidth) {
					params.width = maxWidth;
					// Multiplying before dividing keeps integer precision: 600 * 800 / 1200 = 400.
					params.height = maxWidth * height / width;
				} else {
					// Without scaling, the width stays as set in addImage and the height becomes
					// the bitmap's pixel height.
					params.height = height;
				}
				((ImageView) view).setLayoutParams(params);
			}
		}
	};

	public CSLinearLayoutDesc(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(VERTICAL);
	}

	public CSLinearLayoutDesc(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
	}

	private void addImage(String url) {
		// Created lazily on the first image and then reused as the template for every later image.
		if(imageParams == null) {
			imageParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageParams);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		imageView.setLayoutParams(params);
		// ViewBackgroundAware places the loaded bitmap as the ImageView's background rather than
		// its image source.
		ImageLoader.getInstance().displayImage(url,
				new ViewBackgroundAware(imageView), imageOptions,
				imageLoadingListener);
		this.addView(imageView);
	}

	private TextView addText(String text) {
		TextView textView = new TextView(context);
		textView.setTextSize(15);
		textView.setLineSpacing(0f, 1.5f);
		textView.setLayoutParams(textParams);
		// Html.fromHtml interprets markup in the value; addPlainText shows its string unchanged.
		textView.setText(Html.fromHtml(text));
		textView.setTypeface(TypefaceUtils.load(context.getAssets(),
				"fonts/fangzheng_lantingkanghei_gbk.ttf"));
		this.addView(textView);
		return textView;
	}
	
	/**
	 * Expects a JSON array of objects with Title and Url fields; a header is added only when the
	 * array is non-empty.
	 */
	private void addRelatedArticles(String articlesStr){
		try {
			JSONArray articles = new JSONArray(articlesStr);
			int len = articles.length();
			if(len > 0) {
				TextView header = new TextView(context);
				header.setTextSize(15);
				header.setLineSpacing(0f, 1.5f);
				header.setText(R.string.related_articles);
				header.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/fangzheng_lantingkanghei_gbk.ttf"));
				this.addView(header);
			}
			// A single listener serves every row; each row carries its URL as a tag under the key
			// R.id.tvTitle.
			ArticleClickListener click = new ArticleClickListener(this);
			int color = context.getResources().getColor(R.color.oneColor);
			int lineColor = context.getResources().getColor(R.color.list_split_line);
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			for (int i = 0; i < len; i++) {
				// An element that is not a JSONObject throws here, and the catch below ends the
				// loop, leaving any rows already added in place.
				JSONObject article = (JSONObject) articles.opt(i);
				// optString yields an empty string when the field is missing, so a row is still
				// added.
				String title = article.optString("Title");
				String url =  article.optString("Url");
				TextView textView = new TextView(context);
				textView.setSingleLine();
				textView.setTextSize(16);
				textView.setPadding(0, 20, 0, 20);
				textView.setTextColor(color);
				textView.setText("· " + title);
				textView.setTypeface(TypefaceUtils.load(context.getAssets(),
						"fonts/fangzheng_lantingkanghei_gbk.ttf"));
				textView.setTag(R.id.tvTitle, url);
				textView.setOnClickListener(click);
				this.addView(textView, textParams);
				View divider = new View(context);
				divider.setBackgroundColor(lineColor);
				// Every row is followed by a 1-pixel divider; the last divider gets new params
				// with a 20dp bottom margin so the earlier dividers' shared params stay unchanged.
				if(i!=(len-1)) {
					this.addView(divider, dividerParams);
				} else {
					dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
					dividerParams.bottomMargin = (int) DensityUtils.dpToPx(context, 20);
					this.addView(divider, dividerParams);
				}
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}

	private void addPlainText(String text){
		TextView textView = new TextView(context);
		textView.setTextSize(15);
		textView.setLineSpacing(0f, 1.5f);
		textView.setLayoutParams(textParams);
		textView.setText(text);
		textView.setTypeface(TypefaceUtils.load(context.getAssets(),
				"fonts/fangzheng_lantingkanghei_gbk.ttf"));
		this.addView(textView);
	}
	
	/**
	 * Mutates the caller's list and only appends views, so calling it again adds a second copy of
	 * the content below the first.
	 */
	public void setTextContext(ArrayList<HabitType> list) {
		// the first entry of type 4 holds the related articles; it is rendered first and taken out of the list
		int len = list.size();
		for (int i = 0; i < len; i++) {
			HabitType habit = list.get(i);
			if(habit!=null && habit.key == 4) {
				addRelatedArticles(habit.value);
				list.remove(i);
				break;
			}
		}
		// Read again because the removal above may have shortened the list; any later key-4
		// entries match no branch and are skipped.
		len = list.size();
		for (int i = 0; i < len; i++) {
			HabitType habitType = list.get(i);
			if(habitType!=null){
				if (habitType.key == 2) {
					addImage(habitType.value);
				}else if (habitType.key == 1) {
					addText(habitType.value);
				}else if (habitType.key == 3) {
					addPlainText(habitType.value);
				}
			}
		}
	}

}
