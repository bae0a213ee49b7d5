/*
 * A screen for writing a new topic under a habit detail, with location text and selected photos.
 * onCreate needs a DetailId extra; it then builds the views and registers a location listener
 * under key 2. submitTopic sends a TopicsCreateRequest. uploadPhotos starts image loads for the
 * selected photos and records them in TopicPhotoCache, while onPhotoUploaded advances uploadIndex
 * and, after the last photo, starts the upload service and returns the topic with result 999.
 * Photos come from PhotoManager's shared selection or from the camera, and onDestroy clears that
 * shared state.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.TopicsCreateRequest;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.model.bean.PhotoInfo;
import com.torbedex.lift.view.model.bean.Topic;
import com.torbedex.lift.view.model.bean.UploadTopicPhoto;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.ResentGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 习惯详情 添加 话题 页面
 */
public class TopicAddActivity extends BaseActivity {

    static void submitTopic(TopicAddActivity activity) {
        // Cancels any earlier request first, so only one create request is held at a time.
        if (activity.addRequest != null) {
            activity.addRequest.cancelIfRunning();
            activity.addRequest = null;
        }
        String content = activity.contentEdit.getText().toString();
        String location = activity.locationView.getText().toString();
        // Empty content shows a toast and sends nothing. An empty location is allowed.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, R.string.please_input_context);
        } else {
            // The wait dialog is dismissed in onPhotoUploaded after the last photo.
            activity.showDialogRes(R.string.please_wait);
            activity.addRequest = new TopicsCreateRequest(activity.getApplicationContext(), new TopicAddRequestCallback(activity),
                    activity.detailId, location, content);
            activity.addRequest.execute();
        }
    }

    static void openCamera(TopicAddActivity activity) {
        // The timestamped file is created under "GDCamera" and kept in cameraFile, so
        // onActivityResult can check or delete it.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HHmmss");
        activity.cameraFile = FileUtils.getOrCreateFileIn(activity, "GDCamera",
                format.format(new Date(System.currentTimeMillis())) + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(activity.cameraFile));
        // 8041 is the request code matched in onActivityResult.
        activity.startActivityForResult(intent, 8041);
    }

    static void onPhotoUploaded(TopicAddActivity activity) {
        // Each call counts one photo. With 3 photos, the third call brings uploadIndex to 3 and
        // finishes; with no photos, the first call already meets the bound.
        activity.uploadIndex++;
        if (activity.uploadIndex >= activity.photos.size()) {
            activity.dismissDialog();
            ToastUtils.showToast(activity, R.string.add_topic_success);
            // The service start, the result and the close happen only for a positive topicId.
            if (activity.topicId > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("action", 1);
                bundle.putInt("topicId", activity.topicId);
                // Action 1 with the topicId goes to the upload service, with the package set
                // explicitly on the intent.
                Intent service = new Intent("com.torbedex.lift.local.service.upload").setPackage(activity.getPackageName());
                service.putExtras(bundle);
                activity.startService(service);
                Intent result = new Intent();
                // Rebuilds the topic from the current text fields, so the caller gets the new
                // topic without another request.
                result.putExtra("Topic",
                        Topic.copyTopic(activity.topicId, activity.contentEdit.getText().toString(),
                                activity.locationView.getText().toString(), null));
                activity.setResult(999, result);
                activity.onBackPressed();
            }
        }
    }

    static void showPhotoPicker(TopicAddActivity activity) {
        activity.hideInputMethodManager(activity.contentEdit);
        // The menu popup is built once and reused.
        if (activity.pickerPopup == null) {
            activity.pickerPopup = PopupUtils.createMenuPopup(activity, activity.clickListener, activity.getString(R.string.choose_picture), activity.getResources().getStringArray(R.array.picture_opt));
        }
        activity.pickerPopup.showAtLocation(activity.imageGrid, 80, 0, 0);
    }

    static void uploadPhotos(TopicAddActivity activity) {
        // Resets the counter that onPhotoUploaded advances. The rest runs only for a positive
        // topicId and at least one photo.
        activity.uploadIndex = 0;
        int size = activity.photos.size();
        if (activity.topicId > 0 && size > 0) {
            ArrayList<String> uris = new ArrayList<>(size);
            ArrayList<TopicPhotoEntry> items = new ArrayList<>(size);
            BitmapFactory.Options decodeParams = new BitmapFactory.Options();
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The disk copy of each photo is what UploadTopicPhoto reads and sends.
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            DisplayImageOptions.Builder displayerBuilder = builder.displayer(new SimpleBitmapDisplayer());
            displayerBuilder.decodingOptions(decodeParams);
            DisplayImageOptions options = displayerBuilder.build();
            for (int i = 0; i < size; i++) {
                PhotoInfo info = activity.photos.get(i);
                // Turns each local path into a file-scheme URI for the image loader.
                String uri = ImageDownloader.Scheme.FILE.wrap(info.mFilePath);
                ImageLoader loader = ImageLoader.getInstance();
                ImageLoadingListener listener = activity.imageLoadListener;
                // Loaded without a view, at the loader's maximum image size, so nothing is drawn.
                loader.loadImage(uri, options, listener);
                uris.add(uri);
                items.add(new TopicPhotoEntry(uri));
            }
            TopicPhotoCache store = TopicPhotoCache.getInstance();
            int topicId = activity.topicId;
            UploadTopicPhoto photo = new UploadTopicPhoto(topicId, uris);
            // Registers the photo URIs under topicId. Items are persisted only if the groupPhotos
            // map exists.
            store.uploadTasks.put(topicId, photo);
            TopicPhotoCache saveStore = TopicPhotoCache.getInstance();
            Context context = activity.getApplicationContext();
            int id = activity.topicId;
            if (saveStore.groupPhotos != null) {
                saveStore.groupPhotos.put(id, items);
                saveStore.saveGroupPhotos(context);
            }
        }
    }

    @Override
    protected final void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTopTitle);

        tvTitle.setText(getString(R.string.add_habit_annotction));

        TextView tv = (TextView) findViewById(R.id.tvContent);
        // Fills the photo-amount format with the value 9.
        tv.setText(getString(R.string.format_selected_photo_amount, Integer.valueOf(9)));

        View imgLeft = findViewById(R.id.ivTopLeftImg);
        imgLeft.setOnClickListener(clickListener);

        View save = findViewById(R.id.btnTopRightBtn);
        save.setOnClickListener(clickListener);

        locationView = (TextView) this.findViewById(R.id.tvLocation);
        locationView.setOnClickListener(clickListener);

        contentEdit = (EditText) this.findViewById(R.id.etInput);
        contentEdit.setOnEditorActionListener(new TopicAddEditorActionListener(this));

        imageGrid = (ResentGridView) this.findViewById(R.id.gridView);
        imageGrid.setOnItemClickListener(new TopicAddItemClickListener(this));

        imageAdapter = new TopicAddPhotoAdapter(this);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A result of 0 from any request deletes the pending camera file.
        if (0 == resultCode) {
            if (cameraFile != null) {
                cameraFile.delete();
            }
        } else if (8041 == requestCode && cameraFile != null) {
            // A zero-length file means no picture was written, so it is deleted instead.
            if (cameraFile.length() > 0) {
                FileUtils.insertImage(this, cameraFile.getPath());

                PhotoManager photoManager = PhotoManager.getInstance();

                // getLatestPhoto is read after the image is inserted.
                final PhotoInfo newPhotoInfo = photoManager.getLatestPhoto(this);
                if(newPhotoInfo != null) {
                    // add the new photo unless it is already selected
                    long photoId = newPhotoInfo.mId;
                    int size = photoManager.selectedPhotos.size();
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            photoManager.selectedPhotos.add(newPhotoInfo);
                            break;
                        }
                        if (photoId == photoManager.selectedPhotos.get(index).mId) {
                            break;
                        }
                        index++;
                    }
                    // onResume is called directly to copy the selection into photos and refresh
                    // the grid.
                    onResume();
                }
            } else {
                cameraFile.delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the create request so its callback does not act on a closing screen.
        if (addRequest != null) {
            addRequest.cancelIfRunning();
            addRequest = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_add);

        Bundle params = this.getIntent().getExtras();
        if (params != null) {
            this.detailId = params.getString("DetailId");
        }
        // A missing DetailId closes the screen before any view or listener is set up.
        if(detailId == null) {
            finish();
        } else {
            initView();
            // Key 2 matches the removeListener(2) call in onDestroy.
            LocationManager.getInstance(this.getApplicationContext()).addListener(2, new TopicAddLocationListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (addRequest != null) {
            addRequest.cancelIfRunning();
            addRequest = null;
        }
        super.onDestroy();

        LocationManager.getInstance(this.getApplicationContext()).removeListener(2);

        PhotoManager photoManager = PhotoManager.getInstance();
        // Clears PhotoManager's shared selection and indexes, so the next screen starts with an
        // empty selection.
        photoManager.selectedPhotos.clear();
        photoManager.photoById.clear();
        photoManager.recentOrder.clear();


        if (photos != null)
            photos.clear();
    }


    @Override
    protected void onResume() {
        super.onResume();

        final ArrayList<PhotoInfo> tempPhotos = PhotoManager.getInstance().selectedPhotos;

        if(tempPhotos != null)
        {
            // photos becomes the same list object as PhotoManager.selectedPhotos, so selection
            // changes appear here after notifyDataSetChanged.
            this.photos = tempPhotos;
        }
        else
        {
            photos.clear();
        }

        if (imageAdapter != null)
            imageAdapter.notifyDataSetChanged();
    }

    EditText contentEdit;

    ResentGridView imageGrid;

    TextView locationView;

    private TopicAddPhotoAdapter imageAdapter;

    //习惯id
    String detailId;
    //话题id
    int topicId;
    ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    /**
     * The pending camera output. It is deleted when capture is cancelled or the file is empty.
     */
    File cameraFile;

    PopupWindow pickerPopup;
    /**
     * Kept so it can be cancelled on resubmit, on back and on destroy.
     */
    TopicsCreateRequest addRequest;

    boolean uploading;
    /**
     * Counts photos reported to onPhotoUploaded against photos.size().
     */
    int uploadIndex = 0;

    View.OnClickListener clickListener = new TopicAddClickListener(this);
    ImageLoadingListener imageLoadListener = new TopicImageLoadListener(this);
}
