/*
 * Shows one album's photos in a grid, and the bottom buttons follow how many photos are selected.
 * onCreate takes the album index from TempObjectHolder under key 11. onResume reloads the folders
 * from PhotoManager, sets currentPhoto to the album at that index, and refreshes the grid, buttons
 * and title. The selection lives in PhotoManager.photoById, which the preview page also uses, so
 * initGestureDetector runs again each time the page resumes. A 999 result from request 11 is
 * passed on to the caller and closes the page.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoFileInfo;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 相册照片页面
 *
 */
public class AlbumPhotoActivity extends BaseActivity {
	/**
	 * 相册索引
	 */
	private int albumIndex;
	/**
	 * 当前相册
	 */
	PhotoFileInfo currentPhoto;
	//私有变量定义
	/**
	 * 修改目录按钮
	 */
	private TextView modifyButton;
	/**
	 * 确定选择按钮
	 */
	private TextView confirmButton;
	/**
	 * 照片方格
	 */
	private GridView photoGrid;
	/**
	 * 照片列表适配器
	 */
	AlbumPhotoAdapter photoAdapter;
	/**
	 * 监听器
	 */
	private View.OnClickListener clickListener=new AlbumPhotoClickListener(this);
	/**
	 *  根据选中数量刷新底部按钮状态
	 */
	final void initGestureDetector() {
		// The count covers the whole photoById map, not only this album.
		int size = PhotoManager.getInstance().photoById.size();
		// With nothing selected, both buttons use the grey style and the plain confirm text.
		if (size == 0) {
			int color = getResources().getColor(R.color.grey_word);
			modifyButton
					.setTextColor(color);
			confirmButton.setTextColor(color);
			modifyButton
					.setBackgroundResource(R.drawable.shape_white_stroke05greybg_corners5);
			confirmButton
					.setBackgroundResource(R.drawable.shape_white_stroke05greybg_corners5);
			confirmButton.setText(R.string.confirm);
		} else { // 有选中照片
			ColorStateList colorList = getResources().getColorStateList(
					R.color.selector_blue2write);
			modifyButton
					.setTextColor(colorList);
			confirmButton.setTextColor(colorList);
			modifyButton
					.setBackgroundResource(R.drawable.selector_white2blue_stroke05blue_corners5);
			confirmButton
					.setBackgroundResource(R.drawable.selector_white2blue_stroke05blue_corners5);
			// For example, with 3 photos selected the confirm button shows the confirm string
			// followed by "(3)".
			confirmButton.setText(new StringBuilder(20).append(
					getString(R.string.confirm)).append('(').append(size)
					.append(')').toString());
		}
	}

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

		(modifyButton = (TextView) findViewById(R.id.btnModifiction))
				.setOnClickListener(clickListener);
		(confirmButton = (TextView) findViewById(R.id.btnConfirm))
				.setOnClickListener(clickListener);

		// 图片方格
		photoGrid = (GridView) findViewById(R.id.gridView);
		photoGrid.setOnItemClickListener(new AlbumPhotoItemClickListener(this));
		// 列表适配器
		photoAdapter = new AlbumPhotoAdapter(this);
		photoGrid.setAdapter(photoAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 999) {
			switch (requestCode) {
				case 11:
					// 浏览相册中的照片
					// 设置返回码并返回
					setResult(999);
					finish();
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens the album list before finishing, so leaving the grid lands on the folder list
		// even if that list was not below this page in the stack.
		openActivity(AlbumFilesListActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_grid);
		// 获取相册索引
		Object param = TempObjectHolder.takeObject(11);
		// A missing index closes the page at once, without building any views.
		if (param == null) {
			finish();
		} else {
			// 获取浏览参数
			albumIndex = ((Integer) param).intValue();
			initView();
			initGestureDetector();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showDialogRes(R.string.please_wait);
		// 加载图片目录
		PhotoManager manager= PhotoManager.getInstance();
		Context context=getApplicationContext();
		ArrayList<PhotoFileInfo> folderList = manager.loadFolders(context);
		// An index past the end of the reloaded list gives null. For example, index 4 with only 3
		// folders left makes the page back out to the album list.
		currentPhoto = folderList.size() > albumIndex ? folderList.get(albumIndex) : null;
		if (currentPhoto == null) {
			// This onBackPressed also opens AlbumFilesListActivity.
			onBackPressed();
		} else {
			if (photoAdapter != null) {
				photoAdapter.notifyDataSetChanged();
			}
			initGestureDetector();
			((TextView) findViewById(R.id.tvTopTitle))
					.setText(currentPhoto.mFileName);
		}
		// The wait dialog is dismissed even after backing out.
		dismissDialog();
	}
}
