/*
 * Uploads a topic's local photos one at a time and reports each step to an Android Handler.
 * uploadPhoto takes the path at the head of mData, reads its disk-cached file from ImageLoader as
 * Base64 and passes it to uploadTask, which sends an UploadPicRequest. On a successful response,
 * the cached original file is moved into the disk-cache slot for the returned server URL, and
 * TopicPhotoCache is told to replace the path with that URL. Each outcome removes the head path
 * and posts a message through moveNextData. Nothing here starts the next upload, so the handler
 * must call uploadPhoto again.
 */
package com.torbedex.lift.view.model.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.request.UploadPicRequest;
import com.torbedex.lift.net.response.IUploadPicRes;
import com.torbedex.lift.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.torbedex.lift.view.model.TopicPhotoCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class UploadTopicPhoto {
    public int mTopicId;
    /**
     * Paths still to upload; index 0 is the one in progress, and the list shrinks as each upload
     * ends.
     */
    public ArrayList<String> mData;
    /**
     * The pending request, or null when idle. uploadTask sends nothing while it is set.
     */
    UploadPicRequest mTask;

    public UploadTopicPhoto(int Id, ArrayList<String> updatePhotos) {
        mTopicId = Id;
        mData = updatePhotos;
    }

    /**
     * what is 3 after a failure, 2 when no paths remain and 1 when more are queued. arg1 carries
     * the topic id, so one handler can tell uploads apart. Example: with two paths, a successful
     * first upload removes the head, leaving one path, so what is 1.
     */
    final void moveNextData(Handler handler, boolean isError) {
        Message msg = Message.obtain();
        if(isError) { // 上传失败
            msg.what = 3;
        }else {
            // 文件没有了
            if(mData == null || mData.size() == 0) {
                msg.what = 2;
            }else {
                msg.what = 1;
            }
        }
        msg.arg1 = mTopicId;
        handler.sendMessage(msg);
    }

    private void uploadTask(final String path, String file64,
                            final Context context, final Handler handler) {
        // A call made while a request is pending does nothing, and the Base64 data passed in is
        // not used.
        if(mTask == null) {
            if(mData != null && mData.size() != 0) {
                mTask = new UploadPicRequest(context, new IRequestCallback<IUploadPicRes>() {
                    @Override
                    public void OnCompleteData(String url, CallbackStatus status, IUploadPicRes resp) {
                        if (status == CallbackStatus.COMPLETED) {
                            if (resp != null && resp.isSuccess()) {
                                // The server returns a relative path in Value, and it is appended
                                // to ApiConstants.baseUrl to form the photo's URL.
                                String netUrl = new StringBuilder(ApiConstants.baseUrl)
                                        .append(resp.Value).toString();
                                //把本地缓存的原始大图文件移到网络地址对应的缓存位置，并清除内存缓存
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                File netFile = imageLoader.getDiskCache().get(netUrl);
                                // The file is moved only when the URL's cache slot holds no file
                                // yet and the local cached file exists. The memory-cache entry
                                // keyed by the local path at screen size is then removed.
                                if (netFile != null && !netFile.exists()) {
                                    File localFile = imageLoader.getDiskCache().get(path);
                                    if (localFile != null && localFile.exists()) {
                                        localFile.renameTo(netFile);
                                        DisplayMetrics displayMetrics = context
                                                .getResources().getDisplayMetrics();
                                        String memoryKey = MemoryCacheUtils.generateKey(path,
                                                new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels));
                                        imageLoader.getMemoryCache().remove(memoryKey);
                                    }
                                }
                                //更新话题图片缓存数据
                                TopicPhotoCache.getInstance().updatePhotoPath(context, mTopicId,
                                        path, netUrl, netUrl);

                                // Removing index 0 relies on the head of mData still being this
                                // request's path, so mData must not change while a request is
                                // pending.
                                mData.remove(0);
                                moveNextData(handler, false);

                            } else {
                                // A failed server response and a status other than COMPLETED both
                                // drop the path and report what=3; the photo is not retried.
                                mData.remove(0);
                                moveNextData(handler, true);
                            }
                        }else {
                            mData.remove(0);
                            moveNextData(handler, true);
                        }
                        // Cleared after the message is posted, so the next uploadTask call can
                        // send.
                        mTask = null;
                    }
                }, mTopicId, file64, path);
                mTask.execute();
            }
        }
    }

    /**上传话题图片*/
    public void uploadPhoto(Context context, Handler handler) {
        if(mData != null && mData.size() != 0) {
            String path = mData.get(0); //取第一个元素
            // A null head returns with no message and stays in mData, so nothing is reported for
            // this list.
            if(path == null) {
                return;
            }
            File input = ImageLoader.getInstance().getDiskCache().get(path);
            String base64Str = null;
            try {
                // An IOException leaves base64Str null and leads to the error branch below.
                base64Str = FileUtils.fileToBase64(input);
            }catch (IOException io) {
            }

            if(base64Str != null){
                uploadTask(path, base64Str, context, handler);
            }else{
                // Unreadable file: an error is reported and the path is removed from the head of
                // mData.
                mData.remove(0);
                moveNextData(handler, true);
            }
        }
    }
}
