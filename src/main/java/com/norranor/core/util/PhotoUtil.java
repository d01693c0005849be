/*
 * Offers a bottom popup for taking a photo, picking one from the gallery or viewing an existing
 * image, and starts the matching system activities. The popup and its view are static, so only one
 * exists per process and each showPopWindow call replaces the last. Camera, gallery and crop
 * results come back to the calling Activity's onActivityResult under the request codes declared
 * here. photoClip takes an image Uri and requests a square crop of it.
 */
package com.norranor.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norranor.R;
import com.norranor.core.Contonts;

import java.io.File;

public class PhotoUtil {
    /**
     * Request codes the caller's onActivityResult must match to tell camera, gallery and crop
     * results apart.
     */
    public final static int CAMERA_REQUEST = 100;
    public final static int PHOTO_REQUEST = 50;
    public final static int PHOTO_CLIP = 51;

    private static PopupWindow popupWindow = null;
    private static View popView = null;

    public static void showPopWindow(View root, final Activity activity, final String url) {
        // Any failure while building or showing the popup is swallowed, leaving nothing on screen.
        try {
            popView = LayoutInflater.from(activity).inflate(R.layout.widget_select_photo_pop, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            TextView tv_photograph = (TextView) popView.findViewById(R.id.tv_photograph);
            TextView tv_album = (TextView) popView.findViewById(R.id.tv_album);
            TextView tv_cancle = (TextView) popView.findViewById(R.id.tv_cancle);
            TextView tv_show = (TextView) popView.findViewById(R.id.tv_show);
            View line = popView.findViewById(R.id.line);

            tv_photograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera and gallery choices start the next activity without closing the
                    // popup.
                    openCamera(activity);
                }
            });

            tv_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlbum(activity);
                }
            });

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindowDismiss();
                }
            });

            // With no stored image, the view option and its separator are hidden; the click
            // handler checks the url again as well.
            if (CheckUtils.isEmpty(url)){
                tv_show.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            tv_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CheckUtils.isEmpty(url)){
                        Intent intent = new Intent(activity, ImageShowActivity.class);
                        // The stored url is appended to BASE_IMG_URL to form the address the
                        // viewer receives under the "url" extra.
                        intent.putExtra("url", Contonts.BASE_IMG_URL + url);
                        activity.startActivity(intent);
                    }
                }
            });

            popupWindow.showAtLocation(root, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {

        }
    }

    public static void popWindowDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
                // Dropping the reference makes isPopShow return false until the next
                // showPopWindow.
                popupWindow = null;
            } catch (Exception e) {

            }
        }
    }

    public static boolean isPopShow() {
        try {
            if (popupWindow != null) {
                return popupWindow.isShowing();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 打开图库
     */
    public static void openAlbum(Activity activity) {
        // Picks from the external image collection; the chosen item's Uri arrives as the data of
        // the result Intent under PHOTO_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PHOTO_REQUEST);
    }

    /**
     * 打开相机
     */
    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves the full-size photo to client_temp.jpg in the external storage root,
        // replacing any earlier capture, instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "client_temp.jpg")));
        activity.startActivityForResult(intent, CAMERA_REQUEST);

    }

    // 裁剪图片的方法
    public static void photoClip(Uri uri,Activity activity) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data asks for the cropped 150 by 150 bitmap to come back in the result Intent's
        // extras instead of a file.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, PHOTO_CLIP);
    }

}
