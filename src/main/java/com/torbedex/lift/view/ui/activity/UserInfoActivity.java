package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ActionDataRequest;
import com.torbedex.lift.net.request.UploadPicRequest;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.MenuPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The signed-in user's profile: avatar, nickname, gender and signature, and the way to the
 * password screen. Nickname and signature are edited in EditInfoActivity; gender and avatar are
 * saved from here.
 */
public class UserInfoActivity extends BaseActivity {
	/** Request codes of the album and the camera. */
	private static final int REQUEST_ALBUM = 1;
	private static final int REQUEST_CAMERA = 2;
	/** Action of ActionDataRequest that saves the gender (1 nickname, 2 signature). */
	private static final int ACTION_GENDER = 3;
	/** Avatars are scaled down to at most this many pixels on the longer side. */
	private static final int AVATAR_SIZE = 480;

	private TextView nickNameView;
	TextView genderView;
	private TextView signatureView;
	/** The avatar. */
	ImageView displayOptions;
	MenuPopupWindow genderDialog;
	MenuPopupWindow photoDialog;
	/** The picture sent to the server; after the upload it becomes the cached avatar file. */
	File tempFile;
	/** The camera's output, read into tempFile. */
	File cropFile;

	private View.OnClickListener clickListener = new UserInfoClickListener(this);
	private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

	static void showGenderDialog(UserInfoActivity activity) {
		if (activity.genderDialog == null) {
			activity.genderDialog = PopupUtils.createMenuPopup(activity, activity.clickListener,
					activity.getString(R.string.gender), new String[] {
							activity.getString(R.string.man), activity.getString(R.string.woman) });
		}
		activity.genderDialog.showAtLocation(activity.genderView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Sends the gender shown in genderView as the server's value, "男" for man and "女" for woman;
	 * GenderCallback reads it the same way.
	 */
	static void saveGender(UserInfoActivity activity) {
		String gender = activity.getString(R.string.man).equals(activity.genderView.getText().toString())
				? "男" : "女";
		new ActionDataRequest(activity, new GenderCallback(activity, gender), ACTION_GENDER, gender)
				.execute();
	}

	static void showPhotoDialog(UserInfoActivity activity) {
		if (activity.photoDialog == null) {
			activity.photoDialog = PopupUtils.createMenuPopup(activity, activity.avatarClickListener,
					activity.getString(R.string.choose_picture),
					activity.getResources().getStringArray(R.array.picture_opt));
		}
		activity.photoDialog.showAtLocation(activity.displayOptions, Gravity.BOTTOM, 0, 0);
	}

	static void openAlbum(UserInfoActivity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	static void openCamera(UserInfoActivity activity) {
		activity.cropFile = FileUtils.getOrCreateFileIn(activity, "avatar", "camera.jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cropFile));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Shows the cached user; nothing is shown when no user is signed in. */
	final void refreshUserInfoView() {
		UserInfo user = UserSession.getInstance().userInfo;
		if (user == null) {
			return;
		}
		nickNameView.setText(user.NickName);
		genderView.setText(user.Gender == 0 ? R.string.man : R.string.woman);
		signatureView.setText(user.PersonalitySignature);
		ImageLoader.getInstance().displayImage(user.Photo, displayOptions, AppConstants.defaultOptions);
	}

	/** Scales the picked picture into tempFile as a JPEG and uploads it as the avatar. */
	private void uploadAvatar(Bitmap bitmap) throws IOException {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer > AVATAR_SIZE) {
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * AVATAR_SIZE / longer,
					bitmap.getHeight() * AVATAR_SIZE / longer, true);
		}
		tempFile = FileUtils.getOrCreateFileIn(this, "avatar", "0.jpg");
		FileOutputStream out = new FileOutputStream(tempFile);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		// GenId 0: the picture belongs to no topic; the server takes it as the caller's avatar.
		new UploadPicRequest(this, new UploadAvatarCallback(this), 0,
				FileUtils.fileToBase64(tempFile), tempFile.getName()).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} else if (requestCode == REQUEST_CAMERA && cropFile != null) {
				bitmap = BitmapFactory.decodeFile(cropFile.getPath());
			}
			if (bitmap != null) {
				uploadAvatar(bitmap);
				return;
			}
		} catch (IOException e) {
			// reported below
		}
		if (requestCode == REQUEST_ALBUM || requestCode == REQUEST_CAMERA) {
			ToastUtils.showToast(this, R.string.uploaded_image_fail);
		}
	}

	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.edit_profile);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout1).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout2).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout3).setOnClickListener(clickListener);
		findViewById(R.id.relativeLayout2).setOnClickListener(clickListener);
		findViewById(R.id.relativeLayout1).setOnClickListener(avatarClickListener);
		displayOptions = (ImageView) findViewById(R.id.ivAvatar);
		nickNameView = (TextView) findViewById(R.id.tvName);
		genderView = (TextView) findViewById(R.id.tvGender);
		signatureView = (TextView) findViewById(R.id.tvSign);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// EditInfoActivity changes the cached user, so the views are refreshed on every return.
		refreshUserInfoView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initView();
	}
}
