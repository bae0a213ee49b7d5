/*
 * Pages through the currently selected photos at full size in a ViewPager. The top bar shows the
 * position and a select toggle, and the bottom bar holds the confirm button. onCreate builds the
 * photo list from PhotoManager, keeping recentOrder's order but only entries whose id is in
 * photoById, and finishes at once if that list is empty. The pager, tap and click listener classes
 * receive the activity and call updatePosition, updateFullScreen and initGestureDetector.
 * fullScreen records whether both bars are hidden.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoInfo;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片预览页面
 */
public class AlbumPreviewActivity extends BaseActivity {
	// 视图定义
	/**
	 * 视图页面
	 */
	ViewPager viewPager;
	/**
	 * 选中图标
	 */
	ImageView selectIcon;
	/**
	 * 视图顶部
	 */
	View topBar;
	/**
	 * 视图底部
	 */
	View bottomBar;
	/**
	 * 页码
	 */
	private TextView countText;
	/**
	 * 确定按钮
	 */
	private TextView confirmButton;
	boolean fullScreen = false; // 是否全屏
	/**
	 * 浏览照片
	 */
	ArrayList<PhotoInfo> photos;
	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener = new AlbumPreviewClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new AlbumPreviewPageChangeListener(this);
	/**
	 * 浏览图片单击监听事件
	 */
	PhotoViewAttacher.OnPhotoTapListener photoTapListener=new AlbumPreviewPhotoTapListener(this);
	/**
	 * 更新当前位置信息
	 */
	final void updatePosition(int position) {
		// A position past the end of the list is ignored, and the icon and counter stay as they
		// were.
		if (photos.size() > position) {
			PhotoInfo item = photos.get(position);
			selectIcon.setSelected(PhotoManager.getInstance().isPhotoSelected(
					item.mId));
			// The counter is one-based: position 2 of 5 photos shows "3/5".
			countText
					.setText(new StringBuilder().append(position + 1)
							.append('/').append(photos.size()));
		}
	}

	/**
	 * 根据全屏状态显示或隐藏顶部和底部
	 */
	static void updateFullScreen(AlbumPreviewActivity activity) {
		// Both bars follow the single fullScreen flag, so they are always hidden or shown
		// together.
		activity.bottomBar.setVisibility(activity.fullScreen ? View.GONE : View.VISIBLE);
		activity.topBar.setVisibility(!activity.fullScreen ? View.VISIBLE : View.GONE);
	}

	/**
	 * 根据选中数量刷新确定按钮状态
	 */
	final void initGestureDetector() {
		int size = PhotoManager.getInstance().photoById.size();
		// The count covers every selected photo. With none selected the button turns grey;
		// otherwise, with 2 selected, it shows the confirm text with "(2)".
		if (size == 0) {
			confirmButton.setTextColor(getResources().getColor(
					R.color.grey_word));
			confirmButton
					.setBackgroundResource(R.drawable.shape_white_stroke05greybg_corners5);
			confirmButton.setText(R.string.confirm);
		} else {
			ColorStateList colorList = getResources().getColorStateList(
					R.color.selector_blue2write);
			confirmButton.setTextColor(colorList);
			confirmButton
					.setBackgroundResource(R.drawable.selector_white2blue_stroke05blue_corners5);
			confirmButton.setText(new StringBuilder(20).append(
					getString(R.string.confirm)).append('(').append(size)
					.append(')').toString());
		}
	}

	@Override
	protected final void initView() {
		// 顶部标题
		((TextView) findViewById(R.id.tvTopTitle))
				.setText(getString(R.string.previews)); // 图片浏览
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener); // 返回
		(selectIcon = (ImageView) findViewById(R.id.ivTopRightImg))
				.setOnClickListener(clickListener); // 选择
		// The icon uses a state drawable, and updatePosition sets its selected state for each
		// photo.
		selectIcon.setImageResource(R.drawable.state_selected_agree);
		bottomBar = findViewById(R.id.linearLayout1);
		topBar = findViewById(R.id.relativeLayout1);
		(confirmButton = (TextView) findViewById(R.id.btnConfirm))
				.setOnClickListener(clickListener);
		countText = (TextView) findViewById(R.id.tvCount);
		(viewPager = (ViewPager) findViewById(R.id.viewPager))
				.setAdapter(new AlbumPreviewPagerAdapter(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_preview);
		PhotoManager manager = PhotoManager.getInstance();
		getApplicationContext();
		// 筛选出已选中的照片
		ArrayList<PhotoInfo> selected = null;
		// Keeps recentOrder in its order but only those present in photoById, so the preview
		// shows just the selected photos.
		int count = manager.recentOrder.size();
		// With an empty recentOrder, selected stays null and the page finishes below.
		if (count > 0) {
			selected = new ArrayList<PhotoInfo>(count);
			for (int i = 0; i < count; i++) {
				PhotoInfo info = manager.recentOrder.get(i);
				// A photo counts as selected when photoById has an entry for its mId.
				if (manager.photoById.get(info.mId) != null) {
					selected.add(info);
				}
			}
		}
		photos = selected;

		if (photos != null && photos.size() != 0) {
			int position = 0;
			initView();
			if (getIntent() != null) {
				Bundle param = getIntent().getExtras();
				if (param != null) {// 初始显示的照片位置
					position = param.getInt("position");
				}
			}
			// Position 0 is the pager's default, so only a later start needs setCurrentItem. A
			// missing "position" extra reads as 0.
			if (position > 0) {
				viewPager.setCurrentItem(position);
			}
			// The counter and select icon are filled directly for the starting page.
			updatePosition(position);
			initGestureDetector(); // 初始化底部状态
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清理资源
		if (photos != null) {
			// photos is a list built in onCreate, so clearing it leaves PhotoManager's own lists
			// untouched.
			photos.clear();
		}
	}
}
