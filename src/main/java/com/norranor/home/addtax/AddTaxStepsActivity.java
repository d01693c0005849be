/*
 * Walks the user through a fixed number of photo steps, one per tax area in the MouldBean passed
 * in the intent, and then submits all of them together. initView builds one UpTaxBean per step and
 * shows that many step indicators. img_add opens a photo picker, and onActivityResult loads the
 * chosen bitmap and uploads it through either getOcrDate or UploadPicturesUtil; both completion
 * paths store the returned URL at index step - 1 and enable save. Save advances currentStep and
 * recolors the indicators. After the last step's upload, submit replaces save, and submitTaxInfo
 * posts every step's data as JSON. Barcode text arrives separately through EventBus and is stored
 * on the current step.
 */
package com.norranor.home.addtax;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norranor.R;
import com.norranor.core.App;
import com.norranor.core.Contonts;
import com.norranor.core.base.BaseActivity;
import com.norranor.core.bean.BarCodeEventBusBean;
import com.norranor.core.bean.MouldBean;
import com.norranor.core.bean.TaxAreaPosBean;
import com.norranor.core.bean.UpTaxBean;
import com.norranor.core.http.Http;
import com.norranor.core.http.JsonObjCallBack;
import com.norranor.core.util.CheckUtils;
import com.norranor.core.util.DialogUtil;
import com.norranor.core.util.GlideUtils;
import com.norranor.core.util.ImageUtils;
import com.norranor.core.util.JsonUtil;
import com.norranor.core.util.PhotoUtil;
import com.norranor.core.util.ReadClassAttrUtil;
import com.norranor.core.util.T;
import com.norranor.core.util.Tool;
import com.norranor.core.util.UploadPicturesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 填写退税单流程
 */
public class AddTaxStepsActivity extends BaseActivity implements UploadPicturesUtil.OnUpLoadListener {
    @Bind(R.id.ll_steps_text)
    LinearLayout ll_steps_text;
    @Bind(R.id.ll_steps)
    LinearLayout ll_steps;
    @Bind(R.id.img_add)
    ImageView img_add;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.view_blankleft)
    View viewBlankleft;
    @Bind(R.id.view_blankright)
    View viewBlankright;
    /**
     * One loading dialog is shared by photo uploads and the final submit; each path dismisses it
     * in its callbacks.
     */
    private Dialog dialog;
    private Bitmap photo = null;//相片
    /**
     * Current step, 1-based, so the step's entry in taxAreaPos and upTaxBeenList is at index
     * currentStep - 1.
     */
    private int currentStep = 1; //第一步
    /**
     * Equals taxAreaPos.size(); an upload for step stepNo is what reveals the submit button.
     */
    private int stepNo;//步骤数（总步骤数）
    /**
     * Sent with the final submit; taxId is taken from the first tax area only.
     */
    private String cateId,taxId;
    private MouldBean bean;
    private List<TaxAreaPosBean> taxAreaPos;
    /**
     * Parallel to taxAreaPos: entry i collects the tax area id, image URL and barcode for step i +
     * 1, and getUrls serializes the whole list.
     */
    private List<UpTaxBean> upTaxBeenList;
    /**
     * True from the moment a photo is handed to an upload until its callback finishes;
     * btn_saveClick refuses to advance while it is set.
     */
    private boolean isUping = false;//图片是否正在上传
    @Override
    public int getContentViewId() {
        return R.layout.activity_add_tax_steps;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        setFullScreen();
        setLeftBack();
        dialog = DialogUtil.createLoadingDialog(this, "图片上传中...", true);

        // The intent must carry a MouldBean under "bean" with at least one tax area, since taxId
        // is read from index 0 below.
        bean = getIntent().getParcelableExtra("bean");
        taxAreaPos = bean.getTaxAreaPos();

        upTaxBeenList = new ArrayList<>();
        // Save stays disabled until the first step's photo has uploaded.
        btnSave.setClickable(false);
        for (int i = 0; i < taxAreaPos.size(); i++) {
            UpTaxBean upTaxBean = new UpTaxBean();
            upTaxBean.setTaxAreaId(taxAreaPos.get(i).getId());
            upTaxBeenList.add(upTaxBean);
            Log.e("taxAreaPos--->", taxAreaPos.get(i).toString());
        }
        if (!CheckUtils.isEmpty(bean.getName())) {
            setCenterTxt(bean.getName());
        }
        stepNo =taxAreaPos.size();
        cateId=bean.getCateId();
        taxId=taxAreaPos.get(0).getTaxId();
        // Relies on the layout having enough step views for stepNo, because initSteps indexes the
        // children directly.
        initSteps(stepNo);
    }

    @OnClick(R.id.img_add)
    public void ViewClick(View view) {
        // The picked or captured photo comes back through onActivityResult.
        PhotoUtil.showPopWindow(rootView, this, null);
    }

    @OnClick(R.id.btn_submit)
    public void btn_submitClick(View view) {
        submitTaxInfo();
        // Disabled right after the request starts; the submit callbacks enable it again on every
        // outcome except a 200 status, which finishes the activity.
        btnSubmit.setClickable(false);
    }

    @OnClick(R.id.btn_save)
    public void btn_saveClick(View view) {
        if (isUping) {
            T.showToast(this, "请稍后...");
        } else {
            try {
                // If nextStep throws, the empty catch below skips the reset lines that follow.
                nextStep();
                img_add.setImageResource(R.mipmap.addphoto);
                // Every step, the last one too, waits for its photo: the upload callback enables save
                // again, or shows submit on the last step.
                btnSave.setClickable(false);
                // Dropping the reference lets the previous step's bitmap be collected before the
                // next photo is loaded.
                if (photo != null) {
                    photo = null;
                }
                System.gc();
            } catch (Exception e) {
            }
        }
    }

    //上传图片完成回调
    @Override
    public void upLoadListener(int flag, boolean isSccess, String url) {
        dialog.dismiss();
        if (isSccess) {
            GlideUtils.getInstance().LoadContextBitmap(this, Contonts.BASE_IMG_URL + url, img_add, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
            // flag is the 1-based step the upload was started for, so step 2 stores its URL at
            // index 1.
            upTaxBeenList.get(flag - 1).setImageUrl(url);
            btnSave.setClickable(true);
            // On the last step, for example flag 3 with stepNo 3, submit replaces save and the
            // method returns before isUping is reset.
            if (stepNo==flag){
                ll_steps.getChildAt(ll_steps.getChildCount() - 1).setBackgroundColor(getResources().getColor(R.color.main));
                btnSubmit.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                return;
            }
        } else {
           // On failure the step does not advance and save keeps its previous state, so the user
           // can pick another photo.
           T.showToast(this, "上传失败请重试!");
        }
        isUping = false;
    }

    //返回图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoUtil.PHOTO_REQUEST://相册
                if (data != null) {
                    try {
                        // Reads the full-size bitmap from the content URI returned by the gallery.
                        photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        // Runs before the upload, so a barcode step starts its scan on the same
                        // bitmap.
                        getScanCode(photo, currentStep, 0);
                        isUping = true;
                        // A step whose trimmed name is 商品信息 goes through the OCR upload, which can
                        // also return scan data; every other step uses the plain image upload.
                        if (!CheckUtils.isEmpty(taxAreaPos.get(currentStep - 1).getName())&&"商品信息".equals(taxAreaPos.get(currentStep - 1).getName().trim())){
                            getOcrDate(currentStep , photo);
                        }else{
                            UploadPicturesUtil.addUpLoadImges(this, currentStep, photo, this);
                        }
                        dialog.show();
                        PhotoUtil.popWindowDismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PhotoUtil.CAMERA_REQUEST://相机
                // Only RESULT_OK is handled; a cancelled capture leaves the step unchanged.
                switch (resultCode) {
                    case Activity.RESULT_OK://这个是用photo路径，而不用数据
                        // The camera writes to this fixed file, so the result Intent is not read;
                        // if the file is missing, nothing is uploaded.
                        File file = new File(Environment.getExternalStorageDirectory() + "/client_temp.jpg");
                        if (file.exists()) {
                            photo = BitmapFactory.decodeFile(file.getPath());
                            getScanCode(photo, currentStep, 0);
                            isUping = true;
                            if (!CheckUtils.isEmpty(taxAreaPos.get(currentStep - 1).getName())&&"商品信息".equals(taxAreaPos.get(currentStep - 1).getName().trim())){
                                getOcrDate(currentStep , photo);
                            }else{
                                UploadPicturesUtil.addUpLoadImges(this, currentStep, photo, this);
                            }
                            dialog.show();
                            PhotoUtil.popWindowDismiss();
                        }
                        break;
                }
                break;
        }
    }

    //获取条形码 或者二维码
    public String getScanCode(Bitmap photo, int flag, int step) {
        // Only a step whose trimmed name is 条形码 starts a scan; the method returns null in every
        // case, so no scan result is read from here.
        if (!CheckUtils.isEmpty(taxAreaPos.get(flag - 1).getName())&&"条形码".equals(taxAreaPos.get(flag - 1).getName().trim())){
            Tool.getScanCode(photo, flag, step);
        }
        return null;
    }

    /**
     * 最后的提交
     */
    public void submitTaxInfo() {
        dialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        params.put("groupId", App.groupId);
        params.put("taxId", taxId);
        // getUrls returns a JSON string, so the whole step list travels as one string parameter.
        params.put("taxUploadPos", getUrls());
        Log.e("==========", params.toString());
        Http.post(this, Contonts.BASE_URL + "/api/ec/site/v1/taxUploads/add.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                try {
                    dialog.dismiss();
                    // statusCode is compared as a string; only "200" counts as success and opens
                    // SubmitSuccessActivity.
                    if ("200".equals(json.optString("statusCode"))) {
                        startActivity(SubmitSuccessActivity.class);
                        finish();
                    } else {
                        // Any other status re-enables submit without showing a message.
                        btnSubmit.setClickable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showToast(AddTaxStepsActivity.this, "提交错误!");
                    btnSubmit.setClickable(true);
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                dialog.dismiss();
                T.showToast(AddTaxStepsActivity.this, msg);
                btnSubmit.setClickable(true);
            }
        });
    }

    //获取所需的Urls
    private String getUrls() {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < upTaxBeenList.size(); i++) {
            try {
                // A bean that fails to convert is logged and left out, so the list can be shorter
                // than the number of steps.
                list.add(ReadClassAttrUtil.readClassAttr(upTaxBeenList.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The steps are sent under the key taxUploadParams, in step order.
        map.put("taxUploadParams", list);
        return JsonUtil.jsonEnclose(map).toString();
    }

    //设置下一步
    public void nextStep() {
        //设置相对图标
        currentStep++;
        // Child 0 of ll_steps_text is not a step label, so step k's label sits at index k; after
        // moving to step 2, child 2 turns to the main color.
        TextView text = (TextView) ll_steps_text.getChildAt(currentStep - 1 + 1);
        text.setTextColor(getResources().getColor(R.color.main));
        View greenline = ll_steps.getChildAt((currentStep - 1) * 2);
        greenline.setBackgroundColor(getResources().getColor(R.color.main));
        //设置后面一个图标
        ImageView img = (ImageView) ll_steps.getChildAt((currentStep - 1) * 2 + 1);
        // Only steps 2 to 5 have a selected icon; a sixth or later step keeps its icon unchanged.
        switch (currentStep) {
            case 2:
                img.setImageResource(R.mipmap.select2);
                break;
            case 3:
                img.setImageResource(R.mipmap.select3);
                break;
            case 4:
                img.setImageResource(R.mipmap.select4);
                break;
            case 5:
                img.setImageResource(R.mipmap.select5);
                break;
        }
    }

    //初始化步骤条
    private void initSteps(int steps) {
        // Shows only the views of the first steps: with 3 steps, labels 1 to 3 and ll_steps
        // children 0 to 5 become visible, and the rest keep their layout visibility.
        for (int i = 0; i < steps; i++) {
            //设置图标文字说明
            TextView text = (TextView) ll_steps_text.getChildAt(i + 1);
            text.setVisibility(View.VISIBLE);
            text.setText(taxAreaPos.get(i).getName());
            View greenline = ll_steps.getChildAt(i * 2);
            greenline.setVisibility(View.VISIBLE);
            View img = ll_steps.getChildAt(i * 2 + 1);
            img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open photo popup and drops the EventBus registration made in initView.
        PhotoUtil.popWindowDismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open photo popup instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && PhotoUtil.isPopShow()) {
            PhotoUtil.popWindowDismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取OCR的识别结果
     */
    public void getOcrDate(final int flag , Bitmap bitmap) {
        dialog.show();
        isUping = true;
        HashMap<String, Object> params = new HashMap<>();
        // The image travels inline as a string in the request body, and isScan asks for scan data
        // in the response.
        params.put("image",ImageUtils.bitmapToString(bitmap));
        params.put("suffix", "jpg");
        params.put("isScan", "Y");
        Http.post(this, Contonts.BASE_URL + "/api/biz/gl/upload/upLoadImages.htm", params, new JsonObjCallBack<JSONObject>() {
            @Override
            public void onDataSuccess(JSONObject json) {
                dialog.dismiss();
                isUping = false;
                try {
                    // getString throws when imageUrl is missing; the catch only logs it, and the
                    // dialog and isUping were already reset above.
                    String iconUrl = json.getString("imageUrl");
                    String scanData = json.optString("scanData");
                    if (!TextUtils.isEmpty(iconUrl)) {
                        GlideUtils.getInstance().LoadContextBitmap(AddTaxStepsActivity.this, Contonts.BASE_IMG_URL + iconUrl, img_add, R.mipmap.def, R.mipmap.def, GlideUtils.LOAD_BITMAP);
                        upTaxBeenList.get(flag - 1).setImageUrl(iconUrl);
                        // A non-empty scanData overwrites any barcode set for this step by the
                        // EventBus event.
                        if (!CheckUtils.isEmpty(scanData)){
                            upTaxBeenList.get(flag - 1).setBarCode(scanData);
                        }
                        btnSave.setClickable(true);
                        // Same last-step handling as upLoadListener: submit replaces save.
                        if (stepNo==flag){
                            ll_steps.getChildAt(ll_steps.getChildCount() - 1).setBackgroundColor(getResources().getColor(R.color.main));
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSave.setVisibility(View.GONE);
                            return;
                        }
                    }else{
                        T.showToast(AddTaxStepsActivity.this, "上传失败请重试!");
                    }
                    System.gc();
                    isUping = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFailure(String msg) {
                super.onDataFailure(msg);
                dialog.dismiss();
                isUping = false;
                T.showToast(AddTaxStepsActivity.this, msg);
            }
        });
    }

    //回传条形码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BarCodeEventBusBean event) {
        // Empty codes are ignored, so an earlier barcode is not cleared.
        if (CheckUtils.isEmpty(event.getCode())){
            return;
        }
        // The code goes to whichever step is current when the event is delivered on the main
        // thread.
        upTaxBeenList.get(currentStep - 1).setBarCode(event.getCode());
    }
}
