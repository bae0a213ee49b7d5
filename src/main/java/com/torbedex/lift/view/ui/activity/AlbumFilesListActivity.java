/*
 * Lists the device's photo folders so one can be picked. Every onResume reloads the adapter's
 * folder list from PhotoManager, so the list is fresh after returning from another screen. When a
 * child screen started with request 11 returns result 999, this screen passes 999 on to its caller
 * and closes, so a finished pick unwinds through it.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.adapter.AlbumFileAdapter;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * 相册列表
 *
 */
public class AlbumFilesListActivity extends BaseActivity {
	private ListView listView;
	private View.OnClickListener clickListener=new AlbumFilesListClickListener(this);
	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(this.clickListener);

		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.choose_album);

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(new AlbumFilesItemClickListener(this));

		// 相册列表
		albumAdapter = new AlbumFileAdapter(this);
		listView.setAdapter(albumAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result or request code leaves this screen open.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_list);
		initView();
	}

	/**
	 * 相册列表
	 */
	AlbumFileAdapter albumAdapter;

	@Override
	protected void onResume() {
		super.onResume();
		// 加载相册列表
		showDialogRes(R.string.please_wait);
		if (albumAdapter != null) {
			// 加载图片目录
			albumAdapter.photoFiles = PhotoManager.getInstance().loadFolders(getApplicationContext());
			albumAdapter.notifyDataSetChanged();
		}
		dismissDialog();
	}
}
