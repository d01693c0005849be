package com.norranor.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.norranor.core.Contonts;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Uploads images one at a time from a static queue. The head of imgList is the upload in flight,
 * and the next one starts from its callback, whether it succeeded or failed.
 */
public class UploadPicturesUtil {
    public static Bitmap bitmap = null;
    public static UpLoadPicBean bean = null;
    public static List<UpLoadPicBean> imgList = null;//上传图片队列
    public static OnUpLoadListener listener;

    public static void addUpLoadImges(Activity activity, int flag, Bitmap bitmap, OnUpLoadListener listener) {
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        // Only an idle queue starts an upload here; the one in flight starts the next from its
        // callback. A head whose activity is destroyed had its request cancelled with it and
        // never answers, so it is dropped and the queue starts again.
        boolean idle = imgList.isEmpty();
        while (!imgList.isEmpty() && imgList.get(0).getActivity() != null && imgList.get(0).getActivity().isDestroyed()) {
            imgList.remove(0);
            idle = true;
        }
        UpLoadPicBean bean = new UpLoadPicBean(activity, flag, bitmap, listener);
        imgList.add(bean);
        if (idle) {
            upIconImage();
        }
    }

    private static synchronized void upIconImage() {
        // Always sends the head of the queue, so imgList must be non-empty here.
        bean = imgList.get(0);
        listener = bean.getListener();
        bitmap = bean.getBitmap();
        HashMap<String, String> parame = new HashMap<>();
        parame.put("image", ImageUtils.bitmapToString(bitmap));
        parame.put("suffix", "jpg");
        Log.e("===========", "开始上传..............");
        Http.post(bean.getActivity(), Contonts.BASE_URL + "/api/biz/gl/upload/upLoadImages.htm", parame, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                Log.e("===========", "json=>" + json.toString());
                try {
                    // getString throws when imageUrl is absent. The catch then reports failure.
                    String iconUrl = json.getString("imageUrl");
                    if (!TextUtils.isEmpty(iconUrl)) {
                        if (bean.getActivity() == null) {
                            bean = null;
                        }
                        if (listener != null && bean != null) {
                            listener.upLoadListener(bean.getFlag(), true, iconUrl);
                        }
                    } else {
                        T.showToast(bean.getActivity(), "上传失败");
                        if (listener != null) {
                            listener.upLoadListener(bean.getFlag(), false, "");
                        }
                    }
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("===========", "json=>" + e.toString());
                    if (listener != null) {
                        // A failure reports the bean's flag with false and an empty url.
                        listener.upLoadListener(bean.getFlag(), false, "");//直接返回失败
                    }
                }

                // Whatever the answer, the queue moves on to the next image.
                uploadNext();
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                // A failed request is reported like a failed answer, and the queue goes on.
                if (listener != null) {
                    listener.upLoadListener(bean.getFlag(), false, "");
                }
                uploadNext();
            }
        });
    }

    /**
     * Removing the head and calling again drains the queue in order. When the queue is empty it
     * is set to null, so the next add creates a fresh list.
     */
    private static void uploadNext() {
        if (imgList != null && imgList.size() > 0) {
            imgList.remove(0);
            if (imgList.size() > 0) {
                upIconImage();
            } else {
                imgList = null;
            }
        }
    }

    public interface OnUpLoadListener {
        void upLoadListener(int flag, boolean success, String url);
    }
}
